/*
 * Lists the crops stored in the app's ObjectBox database whose notifyMessage is set. Each crop
 * becomes a two-line row showing its name and its message. A placeholder text appears only when no
 * crop qualifies.
 */
package com.fenriria.geokrishi_farm_adbl.features.setting.view.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication

/** The notifications of the farmer's crops (each crop's reminder), from the crops stored on the phone. */
class CropNotificationDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_crop_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { dismiss() }
        }
        // Reads the database through MainApplication, so the host activity's application must be
        // that class or the cast throws. Crops whose message is null or "" are dropped.
        val crops = (requireActivity().application as MainApplication).objectBoxDB.returnCropDao().findAll()
            .filter { !it.notifyMessage.isNullOrEmpty() }
        val list = view.findViewById<LinearLayout>(R.id.llCropNotification)
        for (crop in crops) {
            // The row is inflated with attachToRoot false and then added with addView, so it takes
            // the layout parameters of llCropNotification.
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_2, list, false)
            row.findViewById<TextView>(android.R.id.text1).text = crop.name
            row.findViewById<TextView>(android.R.id.text2).text = crop.notifyMessage
            list.addView(row)
        }
        // Tests the filtered list, so crops that exist but have no message still bring up the "no
        // notification" text.
        view.findViewById<TextView>(R.id.tvNoCropNotification).visibility = if (crops.isEmpty()) View.VISIBLE else View.GONE
    }
}
