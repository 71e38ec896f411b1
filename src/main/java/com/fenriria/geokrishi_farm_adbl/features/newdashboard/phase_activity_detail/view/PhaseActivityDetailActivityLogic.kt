/*
 * Loads one or more farming activities for a detail screen from whatever launched it, then shows
 * them as pages in a tabbed ViewPager. onPostCreate reads two intent flags and picks a source: a
 * serialized Activity, a FarmerAddedCrop with a Phase, a deeplink "id" query parameter, or a
 * notification activity id. Each source ends in a view-model lookup whose LiveData is observed
 * with the host activity as lifecycle owner. On success, results collect in listOfActivity and
 * setupViewPager wires the adapter, tab sync and step indicator. title and activityDb are filled
 * before the lookups that depend on them run.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.CropInfoGuide
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.adapter.PhaseActivityFragmentAdapter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import devmike.jade.com.PageStepIndicator
import timber.log.Timber

/**
 * Holds no views of its own: every view is looked up on the host activity at each use, and every
 * LiveData is observed with that activity as owner.
 */
class PhaseActivityDetailActivityLogic(
    private val activity: PhaseActivityDetailActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    /**
     * Pages for the pager; findActivityListByPhaseId replaces it with a whole phase, while
     * findAllStepByActivityId appends the single activityDb.
     */
    private var listOfActivity: ArrayList<Activity> = arrayListOf()
    var fragmentManager: FragmentManager? = null
    var farmerAddedCrop: FarmerAddedCrop? = null

    /**
     * The single activity being shown; findAllStepByActivityId reads it when its result arrives,
     * so it must be set before that call.
     */
    var activityDb: Activity? = null
    var phase: Phase? = null
    /**
     * Built as "phase, crop", e.g. phase_name "Sowing" and crop_name "Rice" give "Sowing, Rice".
     */
    var title: String = ""

    fun onPostCreate() {
        Timber.v("Success message from PhaseActivityDetailActivity")

        // Both flags default to false, so a plain launch with neither extra takes the
        // non-notification, non-local-db branch.
        val isFromNotification = activity.intent.getBooleanExtra(PhaseActivityDetailActivity.NOTIFICATION_FLAG, false)
        val isFromLocalDb = activity.intent.getBooleanExtra(PhaseActivityDetailActivity.IS_FROM_LOCAL_DB, false)
        when {
            !isFromNotification -> {
                if (isFromLocalDb) { // local db
                    // This path requires the DB_ACTIVITY extra with non-null phase_name and
                    // activity, because the cast and the !! calls below throw otherwise.
                    activityDb = activity.intent.getSerializableExtra(Constants.DB_ACTIVITY) as Activity

                    title = "${activityDb!!.phase_name!!}, ${activityDb!!.crop_name}"
                    findAllStepByActivityId(activityDb!!.activity!!.toLong())
                } else {
                    // Read as nullable, so a missing crop extra falls through to the deeplink
                    // branch instead of throwing.
                    farmerAddedCrop = activity.intent.getSerializableExtra(Constants.FARMER_ADDED_CROP) as FarmerAddedCrop?
                    if (farmerAddedCrop != null) {
                        phase = activity.intent.getSerializableExtra(Constants.PHASE_DB) as Phase
                        title = "${phase!!.name!!}, ${phase!!.cropName}"
                        // Sources hold HTML; it is flattened to plain text in compact mode,
                        // trimmed and prefixed with the label, so "<b>X</b> " shows as the label
                        // followed by ": X".
                        if (!farmerAddedCrop!!.sources.isNullOrEmpty()) {
                            activity.findViewById<AppCompatTextView>(R.id.tvContentSources).text =
                                "${activity.resources.getString(R.string.content_sources)}: ${HtmlCompat.fromHtml(farmerAddedCrop?.sources!!, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()}"
                        } else {
                            // With no sources the line is removed from the layout rather than left
                            // blank.
                            activity.findViewById<AppCompatTextView>(R.id.tvContentSources).visibility = View.GONE
                        }

                        // Shows every activity of the phase as its own page.
                        findActivityListByPhaseId(phase!!.sPhaseId!!.toLong())
                    } else {

                        /*Handling deeplink case*/
                        val data = activity.intent.data
                        // A deeplink carries the activity id as the "id" query parameter. A
                        // non-numeric value is ignored and nothing is loaded.
                        activity.deeplinkActivityId = data?.getQueryParameter("id")

                        if (!activity.deeplinkActivityId.isNullOrEmpty()) {
                            Timber.v("DeeplinkId and id is ${activity.deeplinkActivityId}")
                            activity.deeplinkActivityId!!.toLongOrNull()?.let { findActivityById(it) }
                        }
                    }
                }
            }

            else -> { // notification
                if (isFromLocalDb) { // local db
                    farmerAddedCrop = activity.intent.getSerializableExtra(Constants.FARMER_ADDED_CROP) as FarmerAddedCrop?
                    activityDb = activity.intent.getSerializableExtra(Constants.DB_ACTIVITY) as Activity
                    // Unlike the non-notification local path, the crop part of the title comes
                    // from the FarmerAddedCrop extra, not from the activity.
                    title = "${activityDb!!.phase_name!!}, ${farmerAddedCrop!!.name}"
                    if (farmerAddedCrop != null) {
                        if (!farmerAddedCrop!!.sources.isNullOrEmpty()) {
                            activity.findViewById<AppCompatTextView>(R.id.tvContentSources).text =
                                "${activity.resources.getString(R.string.content_sources)}: ${HtmlCompat.fromHtml(farmerAddedCrop?.sources!!, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()}"
                        } else {
                            activity.findViewById<AppCompatTextView>(R.id.tvContentSources).visibility = View.GONE
                        }
                    }
                    // The pager then shows only this one activity.
                    findAllStepByActivityId(activityDb!!.activity!!.toLong())
                } else {
                    try {
                        // The default of 0 means a missing extra, like any id of zero or below,
                        // ends in the "not available" message.
                        val id = activity.intent.getLongExtra(PhaseActivityDetailActivity.ACTIVITY_ID, 0)
                        if (id > 0) {
                            /*Search activity by id*/
                            findActivityById(id)
                        } else {
                            activity.showErrorMessage("The data is not available")
                        }
                    } catch (e: Exception) {
                        // Any exception from reading the extra or starting the lookup is shown to
                        // the user with its text appended.
                        activity.showErrorMessage("Exception : Cant retrieve activity id from server in notification. \n $e")
                    }
                }
            }
        }
    }

    /**
     * The adapter takes its page count hint from the layout's TabLayout. Pager swipes move the tab
     * and tab taps move the pager, so both stay in step.
     */
    private fun setupViewPager(list: ArrayList<Activity>) {
        fragmentManager = activity.supportFragmentManager
        val adapter = PhaseActivityFragmentAdapter(fragmentManager!!, list, activity.findViewById<TabLayout>(R.id.tab).tabCount)
        activity.findViewById<ViewPager>(R.id.pager).adapter = adapter
        activity.findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(activity.findViewById<TabLayout>(R.id.tab)))
        // Keeps one neighbouring page on each side alive.
        activity.findViewById<ViewPager>(R.id.pager).offscreenPageLimit = 1
        activity.findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                activity.findViewById<ViewPager>(R.id.pager).currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        /*Setup viewpager indicator*/
        if (list.size > 1) {
            activity.findViewById<PageStepIndicator>(R.id.page_stepper).setupWithViewPager(activity.findViewById<ViewPager>(R.id.pager))
        } else {
            hideStepIndicator()
        }
    }

    private fun hideStepIndicator() {
        activity.findViewById<PageStepIndicator>(R.id.page_stepper).visibility = View.GONE
    }


    /**
     * On success, appends activityDb to listOfActivity and builds the pager; the step entities are
     * mapped to CropInfoGuide step objects along the way.
     */
    private fun findAllStepByActivityId(activityId: Long) {
        userDashBoardViewModel.findAllStepByActivityId(activityId).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    // Unchecked cast: ldData is assumed to be an ArrayList of Step.
                    val arrayListOfStep = it.ldData as ArrayList<Step>
                    Timber.v("ArrayLIstOfStep: ${GsonUtils.toString(arrayListOfStep)}")
                    val listOfStep: ArrayList<CropInfoGuide.Phase.Activity.Step> = arrayListOf()
                    if (arrayListOfStep.isNotEmpty()) {
                        for (step: Step in arrayListOfStep) {
                            listOfStep.add(
                                CropInfoGuide.Phase.Activity.Step(
                                    step.id.toInt(), step.name, step.description, step.order, step.image, step.voice
                                )
                            )
                        }
                    }
                    listOfActivity.add(activityDb!!)
                    /*Setup viewpager*/
                    if (listOfActivity.isNotEmpty()) {
                        setupViewPager(listOfActivity)
                    }
                }

                // Errors show a message; any other status, or a null response, is ignored.
                LDResponse.Status.ERROR -> activity.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    /*Get existing activity by id*/
    fun findActivityById(activityId: Long) {
        userDashBoardViewModel.findActivityById(activityId).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    if (it.ldData != null) {
                        activityDb = it.ldData
                        Timber.v("LocalActivity : ${GsonUtils.toString(activityDb)}")
                        title = "${activityDb!!.phase_name!!}, ${activityDb!!.crop_name}"
                        activity.setToolBar()
                        findAllStepByActivityId(activityId)
                    }
                }

                LDResponse.Status.ERROR -> {
                    hideStepIndicator()
                    activity.showErrorMessage(it.error)
                }

                else -> {}
            }
        }
    }

    /*Search Activity by phase id*/
    private fun findActivityListByPhaseId(phaseId: Long) {
        // Success replaces listOfActivity with the result, and ldData must be non-null there; an
        // empty list leaves the pager without an adapter.
        userDashBoardViewModel.findActivityListByPhaseId(phaseId).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    listOfActivity = it.ldData!! as ArrayList<Activity>
                    Timber.v("listOfActivity ${GsonUtils.toString(listOfActivity)}")
                    /*Setup viewpager*/
                    if (listOfActivity.isNotEmpty()) {
                        setupViewPager(listOfActivity)
                    }
                }

                LDResponse.Status.ERROR -> {
                    // The error text comes straight from the response and is shown unchanged.
                    activity.showErrorMessage(it.error)
                }

                else -> {}
            }
        }
    }
}
