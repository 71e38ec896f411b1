/*
 * Drives the phase activity screen for a PhaseActivityFragment: it switches the thumb up and thumb
 * down icons, marks an activity completed and fills the step list. The two data methods each
 * observe a result from UserDashBoardViewModel and, on SUCCESS or ERROR, call back into the
 * fragment through showAndHideWidget, showErrorMessage or stepDetailRecyclerView. Every method
 * reads fragment.view or the recycler view with !!, so calls must come after the fragment's view
 * is created.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view

import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.dialog.ImageViewDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.adapter.LocalStepAdapter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import timber.log.Timber

class PhaseActivityFragmentLogic(
    var fragment: PhaseActivityFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * Installs a click listener. Tapping thumb up shows the blue up icon and the gray down icon,
     * so the pair acts as one exclusive choice. The only state kept is the drawables themselves.
     */
    fun clickThumpUpNotificationIcon() {
        val thumpUpIcon = fragment.view!!.findViewById<ImageView>(R.id.thumpUpPhaseActivity)
        thumpUpIcon.setOnClickListener {
            fragment.view!!.findViewById<ImageView>(R.id.thumpUpPhaseActivity)
                .setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_thumb_up_blue_24,
                        null
                    )
                )
            fragment.view!!.findViewById<ImageView>(R.id.thumpDownPhaseActivity)
                .setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_thumb_down_gray_24,
                        null
                    )
                )
        }
    }

    /**
     * Mirrors the thumb up listener. Tapping thumb down shows the red down icon and resets the up
     * icon to gray.
     */
    fun clickThumpDownNotificationIcon() {
        val thumpDownIcon =
            fragment.view!!.findViewById<ImageView>(R.id.thumpDownPhaseActivity)
        thumpDownIcon.setOnClickListener {
            fragment.view!!.findViewById<ImageView>(R.id.thumpUpPhaseActivity)
                .setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_thumb_up_gray_24,
                        null
                    )
                )
            fragment.view!!.findViewById<ImageView>(R.id.thumpDownPhaseActivity)
                .setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_thumb_down_red_24,
                        null
                    )
                )
        }
    }

    /**
     * Shows a progress dialog, then observes the view model's update. The dialog is dismissed only
     * on SUCCESS or ERROR, so any other status leaves it on screen.
     */
    fun updateActivityMarkCompleted(activityId: Long, date: String) {

        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        val progressBar = ProgressBar.newInstance(fragment.getString(R.string.maintaining_mark))
        // Not cancelable, so the user cannot close the dialog before a result arrives.
        progressBar.isCancelable = false
        progressBar.show(supportFragmentManager, null)

        // The fragment itself is the lifecycle owner here, while findAllStepByActivityId uses
        // viewLifecycleOwner.
        userDashBoardViewModel.updateActivityMarkCompleted(activityId, date)
            .observe(fragment, { response ->
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> {
                        progressBar.dismiss()
                        // The success payload must be a String; any other type makes this cast
                        // throw.
                        ToastUtils.showToastMessage(fragment.context, response.ldData as String)
                        fragment.showAndHideWidget()
                    }
                    LDResponse.Status.ERROR -> {
                        progressBar.dismiss()
                        fragment.showErrorMessage(response.error)
                    }
                    else -> {}
                }
            })
    }

    /**
     * Observes the steps of one activity for as long as the fragment's view lives. Each non-empty
     * result sets a vertical LinearLayoutManager and a new LocalStepAdapter. A null or empty list
     * leaves the recycler view unchanged.
     */
    fun findAllStepByActivityId(activityId: Long) {
        userDashBoardViewModel.findAllStepByActivityId(activityId)
            .observe(fragment.viewLifecycleOwner, { response ->
                when (response?.status) {
                    LDResponse.Status.SUCCESS -> {
                        if (response.ldData != null) {

                            // This cast requires the payload to be an ArrayList, so another List
                            // type would throw.
                            val stepList = response.ldData as ArrayList<Step>

                            // Logs the whole list as JSON at verbose level.
                            Timber.v("Activity Step List : ${GsonUtils.toString(response.ldData)}")
                            if (stepList.isNotEmpty()) {
                                fragment.stepDetailRecyclerView!!.layoutManager =
                                    LinearLayoutManager(
                                        fragment.context,
                                        RecyclerView.VERTICAL,
                                        false
                                    )
                                fragment.stepDetailRecyclerView!!.setHasFixedSize(true)

                                val adapter =
                                    LocalStepAdapter(
                                        fragment.requireContext(),
                                        stepList,
                                        object :
                                            LocalStepAdapter.OnItemClick {
                                            // Opens ImageViewDialog with a one-element list that
                                            // holds only this step's image. item.image!! throws if
                                            // the step has no image.
                                            override fun onStepImageClick(item: Step) {
                                                val imageList = ArrayList<String>()
                                                imageList.add(item.image!!)
                                                var imageViewDialog =
                                                    ImageViewDialog(0, imageList)
                                                // Shown through childFragmentManager, so the dialog
                                                // belongs to this fragment.
                                                imageViewDialog.show(
                                                    fragment.childFragmentManager,
                                                    imageViewDialog.tag
                                                )
                                            }

                                        })

                                fragment.stepDetailRecyclerView!!.adapter = adapter
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // Errors are passed to the fragment. No progress dialog is used on this path,
                    // so none needs dismissing.
                    LDResponse.Status.ERROR -> {
                        fragment.showErrorMessage(response.error)
                    }
                    else -> {}
                }
            })
    }
}
