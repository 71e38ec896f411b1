/*
 * Drives the crop schedule tab. It observes the locally stored crops, fills the horizontal crop
 * strip, chooses one crop and shows its header. For a crop that has a farmer_crop_id, it then
 * observes that crop's phases and fills the phase list. The fields crops, adapter,
 * wantedCropInfoId and selectedCrop are shared by the list observer, by selectCrop calls from the
 * dashboard, by strip taps and by the buttons. onPostCreate must run once the fragment's binding
 * exists, because it dereferences it with !!. A crop requested before the list has arrived is
 * parked and applied when the list comes in.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.adapter.PhaseAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.adapter.ScheduleCropAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view.SubscribeCropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view.PestDiseaseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import timber.log.Timber

/**
 * Reads fragment.binding on every use instead of caching it, because the fragment sets it to null
 * in onDestroyView. Each asynchronous callback therefore returns early when the view is gone.
 */
class NewScheduleFragmentLogic(
    private val fragment: NewScheduleFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * Holds the last list delivered by the store; selectCrop searches it. It stays empty until the
     * first SUCCESS, so early selectCrop calls find nothing and are parked.
     */
    private var crops: List<FarmerAddedCrop> = emptyList()
    /**
     * Rebuilt on every list delivery and null before the first one; select() marks the chosen crop
     * through it.
     */
    private var adapter: ScheduleCropAdapter? = null
    /**
     * Holds a crop id asked for through selectCrop that was not in crops at the time. showCrops
     * consumes it on the next non-empty list and clears it.
     */
    private var wantedCropInfoId: Int? = null
    /**
     * Holds the crop whose schedule is on screen. The add and delete buttons act on it, and
     * fetchPhaseList compares against it by identity to drop results for a crop no longer shown.
     */
    var selectedCrop: FarmerAddedCrop? = null

    fun onPostCreate() {
        Timber.v("Success message from NewScheduleFragment")
        // Throws if called before onCreateView or after onDestroyView; the fragment calls this
        // from onViewCreated, when the binding is set.
        val binding = fragment.binding!!
        binding.selectedCropRecyclerView.layoutManager =
            LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
        binding.phaseScheduleRecyclerView.layoutManager = LinearLayoutManager(fragment.context)
        binding.cvUserHintCropAdd.setOnClickListener {
            fragment.startActivity(Intent(fragment.context, CropCultivateActivity::class.java))
        }
        // Does nothing until a crop has been shown, because selectedCrop is still null.
        binding.cvAddCropSelected.setOnClickListener { selectedCrop?.let { goToSubscribeCropCultivateActivity(it) } }
        binding.cvDeleteSuscribedCropSelected.setOnClickListener {
            selectedCrop?.let { CropDeletion.confirmAndDelete(fragment, userDashBoardViewModel, it) }
        }
        // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView and a new one
        // is registered when the view is recreated.
        findAllLocalCrop()
    }

    private fun findAllLocalCrop() {
        userDashBoardViewModel.findAllLocalCrop().observe(fragment.viewLifecycleOwner) {
            // A null response and any status other than SUCCESS or ERROR, such as loading, leave
            // the screen unchanged.
            when (it?.status) {
                LDResponse.Status.SUCCESS -> showCrops(it.ldData.orEmpty())
                LDResponse.Status.ERROR -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    private fun showCrops(list: List<FarmerAddedCrop>) {
        // The store may answer after the view is destroyed; returning here avoids touching a null
        // binding.
        val binding = fragment.binding ?: return
        crops = list
        // With an empty list, only the add-crop hint is visible; the top bar and the strip are
        // hidden together, since the strip copies llTop's visibility.
        binding.cvUserHintCropAdd.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.llTop.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.selectedCropRecyclerView.visibility = binding.llTop.visibility
        adapter = ScheduleCropAdapter(fragment.requireContext(), list, object : ScheduleCropAdapter.OnItemClick {
            override fun onItemClickData(item: FarmerAddedCrop) = showSchedule(item)

            override fun onDeleteClickData(item: FarmerAddedCrop) =
                CropDeletion.confirmAndDelete(fragment, userDashBoardViewModel, item)
        })
        binding.selectedCropRecyclerView.adapter = adapter
        // An empty list stops here, so nothing is selected and no phase request is made.
        if (list.isEmpty()) return
        // A crop just added (CROP_ADD_FLAG) is the one stored last.
        val first = when {
            wantedCropInfoId != null -> list.firstOrNull { it.cropInfoId == wantedCropInfoId }
            Constants.CROP_ADD_FLAG -> list.maxByOrNull { it.mId }
            else -> null
        } ?: list.first()
        // Both hints are cleared after every non-empty load, so a later delivery of the list falls
        // back to the first crop unless a new request arrives.
        Constants.CROP_ADD_FLAG = false
        wantedCropInfoId = null
        select(first)
    }

    /** Chooses the crop of this crop id in the strip, now or once the list is loaded. */
    fun selectCrop(cropInfoId: Int) {
        // Used when the request comes from outside the strip. If the list has not loaded or lacks
        // the crop, the id waits in wantedCropInfoId for showCrops.
        val crop = crops.firstOrNull { it.cropInfoId == cropInfoId }
        if (crop == null) wantedCropInfoId = cropInfoId else select(crop)
    }

    private fun select(crop: FarmerAddedCrop) {
        // check() only changes the adapter's state, so notifyDataSetChanged is what redraws every
        // row with the new mark.
        adapter?.check(crop)
        adapter?.notifyDataSetChanged()
        showSchedule(crop)
    }

    private fun showSchedule(crop: FarmerAddedCrop) {
        val binding = fragment.binding ?: return
        // Set before the phase request starts, so the observer's identity check at the callback
        // compares against this crop.
        selectedCrop = crop
        binding.cropNameSchedule.text = crop.name
        ImageUtils.load(fragment.context, crop.photo, binding.ivCrop)
        // A crop without a server id is only subscribed: it has no farm, area or plantation date yet.
        val subscribedOnly = crop.farmer_crop_id == null
        binding.llForOnlySuscribeCrop.visibility = if (subscribedOnly) View.VISIBLE else View.GONE
        binding.llDateDetails.visibility = if (subscribedOnly) View.GONE else View.VISIBLE
        // Both phase views are hidden until the phase observer answers, so the previous crop's
        // phases are not left showing meanwhile.
        binding.phaseScheduleRecyclerView.visibility = View.GONE
        binding.noPhase.visibility = View.GONE
        if (subscribedOnly) return
        // Prefers the Nepali date converted by DateUtils; without one, it shows the raw
        // plantationDate string.
        binding.plantationDate.text =
            crop.nepaliPlantationDate?.let { DateUtils.changeToNepaliFormatDate(it) } ?: crop.plantationDate
        binding.tvDateInfo.text = dateInfo(crop.plantationDate)
        fetchPhaseList(crop)
    }

    /** "N days since planting" or "planting in N days"; empty without a date. */
    private fun dateInfo(plantationDate: String?): String {
        if (plantationDate.isNullOrEmpty()) return ""
        // The difference between today and the plantation date is treated as milliseconds and
        // divided by 86,400,000 per day. Integer division truncates toward zero. For example,
        // 259,200,000 gives 3, shown as days since plantation. A date two days ahead gives -2,
        // shown as days to plantation with 2. Half a day either way gives 0, shown as 0 days since
        // plantation.
        val days = DateUtils.subtractDate(DateUtils.currentDate(), plantationDate) / (24 * 60 * 60 * 1000)
        return if (days >= 0) fragment.getString(R.string.days_since_plantation, days)
        else fragment.getString(R.string.days_to_plantation, -days)
    }

    private fun fetchPhaseList(crop: FarmerAddedCrop) {
        // farmer_crop_id is non-null here because showSchedule returns early for a null id. Each
        // call observes a new LiveData that stays registered until the view is destroyed, so
        // results for earlier crops can still arrive.
        userDashBoardViewModel.fetchPhaseList(crop.cropInfoId.toLong(), crop.farmer_crop_id!!.toLong())
            .observe(fragment.viewLifecycleOwner) {
                val binding = fragment.binding ?: return@observe
                // Drops a late result for a crop the user has moved away from. For example, if
                // crop A is tapped and then crop B, A's phases arriving after B's are ignored.
                if (selectedCrop !== crop) return@observe
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {
                        val phases = it.ldData.orEmpty()
                        // An empty phase list shows the noPhase view with its layout text and
                        // hides the list.
                        binding.noPhase.visibility = if (phases.isEmpty()) View.VISIBLE else View.GONE
                        binding.phaseScheduleRecyclerView.visibility = if (phases.isEmpty()) View.GONE else View.VISIBLE
                        binding.phaseScheduleRecyclerView.adapter =
                            PhaseAdapter(fragment.requireContext(), phases, object : PhaseAdapter.OnItemClick {
                                override fun onItemClickData(item: Phase) = openPhase(crop, item)
                            })
                    }
                    // On an error or no connection, the list stays hidden and noPhase shows the
                    // server's message, or the no_phase string when the message is null.
                    LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        binding.noPhase.visibility = View.VISIBLE
                        binding.noPhase.text = it.error ?: fragment.getString(R.string.no_phase)
                    }
                    else -> {}
                }
            }
    }

    private fun openPhase(crop: FarmerAddedCrop, phase: Phase) {
        // Pest and disease phases open the pest screen; every other phase opens the activity
        // detail screen. Both screens receive the same two extras.
        val screen = if (isPestPhase(phase)) PestDiseaseActivity::class.java else PhaseActivityDetailActivity::class.java
        val intent = Intent(fragment.context, screen)
        intent.putExtra(Constants.FARMER_ADDED_CROP, crop)
        intent.putExtra(Constants.PHASE_DB, phase)
        fragment.startActivity(intent)
    }

    private fun goToSubscribeCropCultivateActivity(crop: FarmerAddedCrop) {
        val intent = Intent(fragment.context, SubscribeCropCultivateActivity::class.java)
        intent.putExtra(Constants.FARMER_ADDED_CROP, crop)
        fragment.startActivity(intent)
    }

    /**
     * Put on the companion object so it can be called without an instance of this logic. A phase
     * with a null name counts as an empty name and is not a pest phase.
     */
    companion object {
        /** The pest and disease phase of a guide (its name says disease, रोग, or pest, कीरा) lists what to read, not tasks. */
        fun isPestPhase(phase: Phase): Boolean = phase.name.orEmpty().let { it.contains("रोग") || it.contains("कीरा") }
    }
}
