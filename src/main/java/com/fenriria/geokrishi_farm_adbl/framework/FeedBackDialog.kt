/*
 * Shows modal feedback dialogs and passes the entered text back through fields shared in the
 * companion object. Each init method inflates its own layout and adds two buttons. The send button
 * copies the text boxes into the companion fields and then calls the listener. The cancel button
 * only closes the dialog. Callers read the fields inside onPositiveButtonClick. The fields are
 * static, so they keep their values across dialogs until a later send overwrites them.
 */
package com.fenriria.geokrishi_farm_adbl.framework

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import com.fenriria.geokrishi_farm_adbl.R
import timber.log.Timber

class FeedBackDialog {

    companion object {
        /**
         * company starts non-null while the others start null; initAnyFeedBackDialog never writes
         * it, so it keeps whatever the first dialog last stored.
         */
        var company: String? = ""
        var title: String? = null

        var feedback: String? = null
        var name: String? = null
        var mobileNo: String? = null
        fun initFeedBackDialog(context: Context, listener: AlertDialogListener) {
            val builder = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_feed_back, null, false)
            // Back press and outside taps can't close the dialog, so only the two buttons end it.
            builder.setCancelable(false)
            builder.setTitle("Write your Feedback")
                    .setPositiveButton(
                            "Send Feedback"
                    ) { dialog, which ->
                        val placeView = view.findViewById<View>(R.id.place) as AutoCompleteTextView
                        val companyView = view.findViewById<View>(R.id.company) as AutoCompleteTextView
                        val feedBackView = view.findViewById<View>(R.id.feedBack) as AutoCompleteTextView
                        title = placeView.text.toString()
                        company = companyView.text.toString()
                        feedback = feedBackView.text.toString()
                        Timber.v("Text from feedback" + title + company + feedback)

                        // Runs after the fields are set, so the listener can read them.
                        listener.onPositiveButtonClick()
                    }
                    .setNegativeButton(
                            "Cancel"
                    ) { dialog, which -> dialog.dismiss() }

            builder.create()
            // The view is set after create(); show() builds a fresh dialog from the builder, so
            // the view is included.
            builder.setView(view)
            builder.show()
        }

        fun initAnyFeedBackDialog(context: Context, listener: AlertDialogListener) {
            val builder = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_feed_back_any, null, false)
            builder.setCancelable(false)
            builder.setTitle("Write your FeedBack")
                    .setPositiveButton(
                            "Send FeedBack"
                    ) { dialog, which ->
                        val placeView = view.findViewById<View>(R.id.place) as AutoCompleteTextView
                        val feedBackView = view.findViewById<View>(R.id.feedBack) as AutoCompleteTextView
                        val customerName = view.findViewById<View>(R.id.customer_name) as AutoCompleteTextView
                        val customerNo = view.findViewById<View>(R.id.mobile_no) as AutoCompleteTextView
                        // Same flow as the first dialog, plus customer name and mobile number.
                        title = placeView.text.toString()
                        feedback = feedBackView.text.toString()
                        name = customerName.text.toString()
                        mobileNo = customerNo.text.toString()
                        Timber.v("Text from feedback" + title + company + feedback)

                        listener.onPositiveButtonClick()
                    }
                    .setNegativeButton(
                            "Cancel"
                    ) { dialog, which -> dialog.dismiss() }

            builder.create()
            builder.setView(view)
            builder.show()
        }
    }

    /**
     * Called only for the send button; cancel gives no callback.
     */
    interface AlertDialogListener {
        fun onPositiveButtonClick()
    }

}
