/*
 * Pages through image addresses full screen with a ViewPager2. Each page is a plain ImageView
 * filled by ImageUtils. The pager opens on the constructor's position, clamped into the list's
 * range, and the close icon dismisses the dialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils

/** Full-screen pictures, swiped through, opening at [position] of [images]. */
class ImageViewDialog(private val position: Int = 0, private val images: List<String?> = emptyList()) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        // A black, title-less, full-screen theme, set before the dialog is created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_image_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager2>(R.id.vpImages)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun getItemCount() = images.size

            // Here position is the page being bound, which shadows the opening position. Null
            // entries in images are passed to ImageUtils as they are.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                ImageUtils.load(requireContext(), images[position], holder.itemView as ImageView)
        }
        // coerceIn throws when max is below min, so maxOf keeps the upper bound at least 0. With 5
        // images, position 9 gives 4 and position -2 gives 0. An empty list gives 0..0, which is
        // 0. Passing false jumps to the page without scrolling through the ones before it.
        pager.setCurrentItem(position.coerceIn(0, maxOf(images.size - 1, 0)), false)
        view.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
