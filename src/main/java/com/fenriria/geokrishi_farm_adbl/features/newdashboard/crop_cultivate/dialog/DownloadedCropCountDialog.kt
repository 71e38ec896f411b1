/*
 * Shows a non-cancellable, full-width dialog telling the user, in Nepali, how many crop downloads
 * are free and how many crops they have added. The counts come from the Subscription passed to the
 * constructor. onViewCreated converts each count to Devanagari digits and writes the two messages.
 * onStart sizes the window and blocks back-press and outside-touch dismissal, so the close icon is
 * the only way out. With no subscription, the text views keep whatever the layout defines.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.payment.dto.Subscription

/**
 * The subscription is held only as a constructor argument, not in the fragment arguments, which is
 * why onCreate closes a re-created instance.
 */
class DownloadedCropCountDialog(val subscription: Subscription? = null) : DialogFragment() {

    private var viewGroup: View? = null
    /**
     * Devanagari digits used to render counts from one to ten; there are no entries for zero or
     * for larger numbers.
     */
    private val nepaliOne = "१"
    private val nepaliTwo = "२"
    private val nepaliThree = "३"
    private val nepaliFour = "४"
    private val nepaliFive = "५"
    private val nepaliSix = "६"
    private val nepaliSeven = "७"
    private val nepaliEight = "८"
    private val nepaliNine = "९"
    private val nepaliTen = "१०"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is also kept in viewGroup, although onViewCreated looks its widgets up through
        // requireView().
        viewGroup = inflater.inflate(R.layout.dialog_crop_count_suggestion, container)

        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            this.dismiss()
        }
        if (subscription != null) {
            // Each count maps to a Devanagari string only within 1..10; zero, negatives or
            // anything above 10 fall to else and leave an empty gap in the sentence.
            val noOfFreeCrops = when (subscription.noOfFreeCrops) {
                1 -> nepaliOne
                2 -> nepaliTwo
                3 -> nepaliThree
                4 -> nepaliFour
                5 -> nepaliFive
                6 -> nepaliSix
                7 -> nepaliSeven
                8 -> nepaliEight
                9 -> nepaliNine
                10 -> nepaliTen
                else -> ""
            }

            val totalSlots = when (subscription.totalSlots) {
                1 -> nepaliOne
                2 -> nepaliTwo
                3 -> nepaliThree
                4 -> nepaliFour
                5 -> nepaliFive
                6 -> nepaliSix
                7 -> nepaliSeven
                8 -> nepaliEight
                9 -> nepaliNine
                10 -> nepaliTen
                else -> ""
            }

            val noOfAddedCrops = when (subscription.noOfAddedCrops) {
                1 -> nepaliOne
                2 -> nepaliTwo
                3 -> nepaliThree
                4 -> nepaliFour
                5 -> nepaliFive
                6 -> nepaliSix
                7 -> nepaliSeven
                8 -> nepaliEight
                9 -> nepaliNine
                10 -> nepaliTen
                else -> ""
            }

            // The sentence combines totalSlots and noOfAddedCrops; for example, totalSlots 3 and
            // noOfAddedCrops 2 are interpolated as ३ and २.
            requireView().findViewById<TextView>(R.id.totalCropCount).text = "पहिलो $totalSlots बालीहरू डाउनलोड गर्न निःशुल्क छन्। त्यस पछि शुल्क लाग्नेछ। तपाईंले $noOfAddedCrops ओटा बाली थप्नुभएको छ।"

            // More than one free crop selects the plural wording; exactly one, and also zero or
            // negative counts, use the singular sentence.
            if (subscription.noOfFreeCrops > 1) {
                requireView().findViewById<TextView>(R.id.freeCropCount).text =
                    "तपाईंसँग नि:शुल्क थप्नका लागि थप अझै $noOfFreeCrops अतिरिक्त बालीहरू छन्।"
            } else {
                requireView().findViewById<TextView>(R.id.freeCropCount).text =
                    "तपाईंसँग नि:शुल्क थप्नका लागि थप अझै $noOfFreeCrops अतिरिक्त बाली छ।"
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is embedded rather than shown as a dialog, in which
        // case the sizing is skipped.
        dialog?.let { dialog ->
            val window = dialog.window!!
            // This happens in onStart because the window exists only after the dialog is created;
            // width fills the screen and height wraps the text.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, // Width
                ViewGroup.LayoutParams.WRAP_CONTENT  // Height
            )
            // Back-press and outside touches no longer dismiss the dialog; only the ivClose
            // listener set in onViewCreated closes it.
            dialog.setCancelable(false)
        }
    }

}
