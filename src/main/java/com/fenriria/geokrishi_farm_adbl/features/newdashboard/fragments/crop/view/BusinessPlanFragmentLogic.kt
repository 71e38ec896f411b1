/*
 * Runs the business-plan crop screen for BusinessPlanFragment. It wires the add-crop button, shows
 * locally stored farmer crops, starts a background sync, and handles update and delete requests.
 * Each operation calls a view model, observes the returned LiveData with the fragment as lifecycle
 * owner, and branches on the LDResponse status. onPostCreate must run once the fragment's view
 * exists, because most steps read fragment.view with !!. An update refreshes one list row and asks
 * the first pager page to reload. A delete goes to the server first, then to local storage, then
 * reopens the dashboard.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view

import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVM
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import timber.log.Timber

class BusinessPlanFragmentLogic(
    private val fragment:BusinessPlanFragment,
    var userDashBoardViewModel: UserDashBoardViewModel,
    private val businessPlanVM: BusinessPlanVM
) {

    /**
     * Holds the last filtered crop list given to the adapter; each successful load replaces it
     * rather than changing it in place.
     */
    private var list=ArrayList<FarmerAddedCrop>()

    fun onPostCreate(){
        Timber.v("Success message from BusinessPlanFragment")
        // The adapter has to exist before the findAllLocalCrop observer calls submitList on it
        // through !!.
        fragment.initAdapter()
        findAllLocalCrop()
        syncBusinessPlanFarmerAddedCrop()
        clickFabAddNewCrop()
    }

    private fun clickFabAddNewCrop(){
        // fragment.view is null before the view is created or after it is destroyed, and the !!
        // would then throw.
        fragment.view!! .findViewById<FloatingActionButton>(R.id.fabAddNewCrop)
            .setOnClickListener {
                goToCropCultivateActivity()
            }
    }

    fun goToCropCultivateActivity(){
        val intent=Intent(fragment.context,CropCultivateActivity::class.java)
        fragment.requireContext().startActivity(intent)
    }

    private fun findAllLocalCrop(){
        userDashBoardViewModel.findAllLocalCrop().observe(fragment,{
            when(it?.status){
                LDResponse.Status.SUCCESS -> {

                    if(it.ldData!=null && it.ldData.isNotEmpty()){
                      // Crops without a farmer_crop_id are dropped, so the delete path can assert
                      // that id later. For example, three stored crops with one missing its id
                      // give a two-item list.
                      list= (it.ldData as ArrayList<FarmerAddedCrop>).filter { it.farmer_crop_id!=null } as ArrayList<FarmerAddedCrop>
                        fragment.adapter!!.submitList(list)
                        fragment.view!! .findViewById<CardView>(R.id.cvUserHint).visibility=View.GONE
                        fragment.view!! .findViewById<RecyclerView>(R.id.rvFarmerAddedCrop).visibility= View.VISIBLE

                        // If every crop lacked an id, the filter leaves an empty list. The hint
                        // card then shows again and the list hides, undoing the two lines above.
                        if(list.isEmpty()){
                            fragment.view!! .findViewById<CardView>(R.id.cvUserHint).visibility=View.VISIBLE
                            fragment.view!! .findViewById<RecyclerView>(R.id.rvFarmerAddedCrop).visibility=View.GONE
                        }
                    } else {
                        // Null or empty data shows the hint card instead of the list.
                        fragment.view!! .findViewById<CardView>(R.id.cvUserHint).visibility=View.VISIBLE
                        fragment.view!! .findViewById<RecyclerView>(R.id.rvFarmerAddedCrop).visibility=View.GONE
                    }
                }
                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(fragment.context,it.error)
                }
                else -> {}
            }
        })
    }

    fun updateBusinessPlan(position:Int, farmerAddedCrop: FarmerAddedCrop){
        val parentFragmentManager=fragment.requireActivity().supportFragmentManager
        val progressDialog =
            ProgressBar.newInstance(fragment.requireContext().getString(R.string.updating_crop))
        // The user cannot dismiss the dialog while the request runs; the SUCCESS, ERROR and
        // NO_INTERNET_AVAILABLE branches each dismiss it.
        progressDialog.isCancelable = false
        progressDialog.show(parentFragmentManager, progressDialog.tag)

        businessPlanVM.saveFarmerAddedCropFromBusinessPlanUpdate(farmerAddedCrop).observe(fragment){
            when(it?.status){
                LDResponse.Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if(it.ldData!=null) {

                        // Update businessPlanList and notify
                        fragment.adapter!!.notifyChange(position,farmerAddedCrop)

                        // Update homeFragmentList and notify
                        val adapter= fragment.activityLocal!!.activityLogic.pagerFragmentAdapter
                        val fragments= adapter?.fragments
                        // Treats the pager's first fragment as HomeFragment, reloads its cultivate
                        // list and selects the updated crop there.
                        val homeFragment= fragments!![0] as HomeFragment
                        homeFragment.fragmentLogic.sendCropCultivateListRequest()
                        homeFragment.fragmentLogic.onFarmerAddedCropSelection(farmerAddedCrop)

                    }
                }

                LDResponse.Status.ERROR -> {
                    progressDialog.dismiss()
                    ToastUtils.showToastMessage(fragment.context,it.error)
                }

                // With no connection the dialog closes and no message is shown.
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressDialog.dismiss()
                }

                else -> {}
            }
        }
    }

    /**
     * The sync result is only logged. SUCCESS is expected to carry data and ERROR an error, since
     * both are read with !!.
     */
    fun syncBusinessPlanFarmerAddedCrop(){
        businessPlanVM.syncBusinessPlanFarmerAddedCrop().observe(fragment){
            when(it?.status){
                LDResponse.Status.SUCCESS -> {
                    Logger.verbose("${it.ldData!!}")
                }

                LDResponse.Status.ERROR -> {
                    Logger.verbose("${it.error!!}")
                }


                else -> {}
            }
        }
    }

    //region delete farmer added crop
    fun sendDeleteUserCropCultivateRequest(farmerCrop: FarmerAddedCrop){
        val parentFragmentManager=fragment.requireActivity().supportFragmentManager
        val progressDialog =
            ProgressBar.newInstance(fragment.requireContext().getString(R.string.deleting_crop))
        progressDialog.isCancelable = false
        progressDialog.show(parentFragmentManager, progressDialog.tag)

        // The id is asserted non-null, which the filter in findAllLocalCrop provides for listed
        // crops. The local copy is removed only after the server reports success.
        userDashBoardViewModel.sendDeleteUserCropCultivateRequest(farmerCrop.farmer_crop_id!!).observe(fragment){
            when(it?.status){
                LDResponse.Status.SUCCESS ->{
                    progressDialog.dismiss()
                    deleteCropLocally(farmerCrop)
                }

                LDResponse.Status.ERROR -> {
                    progressDialog.dismiss()
                    fragment.showErrorMessage(it.error)
                    Logger.verbose("error ${it.error}")
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressDialog.dismiss()
                    fragment.showErrorMessage(it.error)
                    Logger.verbose("error no internet${it.error}")
                }
                else -> {}
            }
        }


    }

    fun deleteCropLocally(farmerCrop: FarmerAddedCrop){
        userDashBoardViewModel.deleteCrop(farmerCrop).observe(fragment){
            when(it?.status){
                LDResponse.Status.SUCCESS -> {
                    // ldData is expected to be a String message, which is shown as a toast.
                    ToastUtils.showToastMessage(fragment.context,it.ldData as String)
                    val intent= Intent(fragment.context,NewDashBoardActivity::class.java)
                    // Together these flags bring the dashboard to the front in a task and finish
                    // any activities above an existing instance once the crop is gone.
                    intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

                    fragment.startActivity(intent)
                }
                LDResponse.Status.ERROR -> {
                    fragment.showErrorMessage(it.error)
                }
                else -> {}
            }
        }
    }

}
