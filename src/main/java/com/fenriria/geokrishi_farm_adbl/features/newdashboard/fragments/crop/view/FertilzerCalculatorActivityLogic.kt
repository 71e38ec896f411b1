/*
 * Runs the fertilizer calculator screen for one farmer-added crop. The crop comes from the
 * launching intent's extra, or is looked up by the integer id query parameter of a deep link. The
 * crop's data fills the header and the three land-size fields. Pressing Calculate checks the
 * fields, folds the three units into one decimal area and hands it to the activity's adapter. That
 * adapter was first filled with the crop's fertilizer items, fetched by crop info id. The
 * Ropani/Biga radio group sets the isRopaniSelected flag, which picks the unit labels, the input
 * limits and the conversion.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view

import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.adapter.FertilizerAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.viewmodel.BusinessPlanVM
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.KeyboardUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

import timber.log.Timber

/**
 * Every LiveData below is observed with the activity as lifecycle owner, and every view is found
 * by id on that activity, so the activity must inflate all these ids.
 */
class FertilzerCalculatorActivityLogic(private var activity: FertilizerCalculatorActivity,
                                       private val userDashBoardViewModel: UserDashBoardViewModel,
                                       private val businessPlanVM: BusinessPlanVM){
    /**
     * The crop being calculated. It is set from the intent extra or, for deep links, when the
     * lookup succeeds; calculateAndGetfertilizerElements requires it to be non-null.
     */
    var farmerAddedCrop: FarmerAddedCrop? = null
    var ropani= 1
    /**
     * True for ropani/anna/paisa entry, false for bigha/kattha/dhur. onValid and the Calculate
     * click both read it, so switching the radio group changes the next calculation without
     * recalculating the current one.
     */
    var isRopaniSelected=true
    var cropInfoIdFromDeepLink:String?=null
    /**
     * initAdapter runs first because the Calculate click and getFertilizerCalcByCropId both
     * dereference activity.adapter with !!.
     */
    fun onPostCreate(){
        activity.setToolbar(activity.resources.getString(R.string.fertilizer_cal))
        activity.initAdapter()
        Timber.v("cropInfoIdFromDeepLink is arrived")

        // A crop passed as an extra takes priority; the deep link id is read only when no extra
        // exists.
        farmerAddedCrop = activity.intent.getSerializableExtra(BusinessPlanEstimationActivity.KEY_FARMER_ADDED_CROP) as FarmerAddedCrop?
        if(farmerAddedCrop==null){
            // For a launch without a data URI the id stays null and nothing is loaded.
            cropInfoIdFromDeepLink=activity.intent?.data?.getQueryParameter("id")
            Timber.v("cropInfoIdFromDeepLink id "+cropInfoIdFromDeepLink)
            // An id query parameter that is not an integer string loads nothing.
            if(!cropInfoIdFromDeepLink.isNullOrEmpty()) cropInfoIdFromDeepLink!!.toIntOrNull()?.let { findFarmerAddedCropForDeepLinkId(it) }
        }else{
            calculateAndGetfertilizerElements()
        }
    }

    /**
     * Shows the crop, preselects the unit system, prefills the fields and wires the Calculate
     * button and the radio group, then requests the crop's fertilizer items.
     */
    private fun calculateAndGetfertilizerElements(){
        // A null or any other unit string takes the bigha branch, because equals on a null
        // receiver returns false here. The flag is set by hand because the radio group listener is
        // attached further down, so checking the button here fires nothing.
        if(farmerAddedCrop?.landMeasurementUnit.equals("Ropani")){
            activity.findViewById<AppCompatRadioButton>(R.id.rbRopani).isChecked=true
            isRopaniSelected=true
            activity.findViewById<AppCompatTextView>(R.id.firstlandMeasurementUnit).text=activity.resources.getString(R.string.ropani)
            activity.findViewById<AppCompatTextView>(R.id.secondlandMeasurementUnit).text=activity.resources.getString(R.string.anna)
            activity.findViewById<AppCompatTextView>(R.id.thirdlandMeasurementUnit).text=activity.resources.getString(R.string.paisa)
        }else{
            activity.findViewById<AppCompatRadioButton>(R.id.rbBiga).isChecked=true
            isRopaniSelected=false
            activity.findViewById<AppCompatTextView>(R.id.firstlandMeasurementUnit).text=activity.resources.getString(R.string.biga)
            activity.findViewById<AppCompatTextView>(R.id.secondlandMeasurementUnit).text=activity.resources.getString(R.string.kattha)
            activity.findViewById<AppCompatTextView>(R.id.thirdlandMeasurementUnit).text=activity.resources.getString(R.string.dhurr)
        }
        ImageUtils.load(activity, farmerAddedCrop?.photo, activity.findViewById<AppCompatImageView>(R.id.ivCrop))
        activity.findViewById<AppCompatTextView>(R.id.tvCrop).text = farmerAddedCrop?.name

        activity.findViewById<AppCompatTextView>(R.id.tvPlantationDate).text = farmerAddedCrop?.nepaliPlantationDate!!

        // These are prefilled from the stored crop, but the click handler re-reads all three
        // fields before converting. Edits are therefore used, and repeated clicks never add onto
        // an earlier result.
        var totalArea:String="0"
        var convertSecondValue=0.0
        var convertThirdValue=0.0

        if (farmerAddedCrop?.a!= null){
            totalArea="${farmerAddedCrop?.a}"
            activity.findViewById<AppCompatEditText>(R.id.etFirstUnitLand).setText("${farmerAddedCrop?.a}")
        }

        if (farmerAddedCrop?.b!= null){
            convertSecondValue=farmerAddedCrop?.b!!.toDouble()
            activity.findViewById<AppCompatEditText>(R.id.etSecondUnitLand).setText("${farmerAddedCrop?.b}")
        }

        if (farmerAddedCrop?.c!= null){
            convertThirdValue=farmerAddedCrop?.c!!.toDouble()
            activity.findViewById<AppCompatEditText>(R.id.etThirdUnitLand).setText("${farmerAddedCrop?.c}")
        }

        var totalAnnaOrKatthaValue = 0.0
        var totalValueInRopaniOrBigha = 0.0

        activity.findViewById<AppCompatButton>(R.id.btnCalculate).setOnClickListener {
            if(onValid()){
                totalArea=activity.findViewById<AppCompatEditText>(R.id.etFirstUnitLand).text.toString()

                convertSecondValue=activity.findViewById<AppCompatEditText>(R.id.etSecondUnitLand).text.toString().toDouble()
                convertThirdValue=activity.findViewById<AppCompatEditText>(R.id.etThirdUnitLand).text.toString().toDouble()

                // Example: 2 ropani, 8 anna, 2 paisa gives 8 + 2/4 = 8.5 anna, then 8.5/16 =
                // 0.53125, so totalArea becomes 2.53125.
                if (isRopaniSelected){
                    // paisa -> anna -> ropani
                    totalAnnaOrKatthaValue = convertSecondValue + (convertThirdValue / 4)
                    totalValueInRopaniOrBigha = totalAnnaOrKatthaValue / 16
                    totalArea =( ((totalArea).toDouble() + totalValueInRopaniOrBigha)).toString()
                    Timber.v("TOTALAREAROPANI:"+totalArea)
                }else{
                    // dhur -> kattha -> bigha, then scaled by 13.31
                    totalAnnaOrKatthaValue =  convertSecondValue + (convertThirdValue / 20)
                    totalValueInRopaniOrBigha = (totalAnnaOrKatthaValue / 20) * 13.31
                    Timber.v("totalValueInRopaniOrBigha"+totalValueInRopaniOrBigha)
                    totalArea=((totalArea.toDouble()  * 13.31)+ totalValueInRopaniOrBigha).toString()
                    Timber.v("TOTALAREABIGHA:"+totalArea)

                }

                if(totalArea.isNotEmpty()){
                    // The list, which stays hidden after the items load, is shown only now. The
                    // adapter gets the combined area and is then redrawn with
                    // notifyDataSetChanged.
                    activity.findViewById<RecyclerView>(R.id.rvFertilizerCalc).visibility = View.VISIBLE
                    val landSizeBeforeConvert:Double=totalArea.toDouble()
                    Timber.v("LANDSIZEBEFORE:"+landSizeBeforeConvert)
                    val landSize:Double=if (isRopaniSelected){
                        totalArea.toDouble()
                    }
                    else{
                        totalArea.toDouble()
                    }
                    KeyboardUtils.hideKeyboardFrom(activity, activity.findViewById<AppCompatEditText>(R.id.etThirdUnitLand))
                    activity.adapter!!.setRopani(landSize)
                    activity.adapter!!.notifyDataSetChanged()
                }
            }
        }
        // This only swaps the unit labels and the flag. Numbers already typed stay in the fields
        // and are read in the new units on the next Calculate.
        activity.findViewById<RadioGroup>(R.id.rgRopaniOrBiga).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rbRopani -> {
                    isRopaniSelected=true
                    activity.findViewById<AppCompatTextView>(R.id.firstlandMeasurementUnit).text=activity.resources.getString(R.string.ropani)
                    activity.findViewById<AppCompatTextView>(R.id.secondlandMeasurementUnit).text=activity.resources.getString(R.string.anna)
                    activity.findViewById<AppCompatTextView>(R.id.thirdlandMeasurementUnit).text=activity.resources.getString(R.string.paisa)
                }

                R.id.rbBiga -> {
                    isRopaniSelected=false
                    activity.findViewById<AppCompatTextView>(R.id.firstlandMeasurementUnit).text=activity.resources.getString(R.string.biga)
                    activity.findViewById<AppCompatTextView>(R.id.secondlandMeasurementUnit).text=activity.resources.getString(R.string.kattha)
                    activity.findViewById<AppCompatTextView>(R.id.thirdlandMeasurementUnit).text=activity.resources.getString(R.string.dhurr)


                }
            }
        }


        // Runs last, after both listeners are in place; farmerAddedCrop is non-null on both paths
        // that reach this point.
        getFertilizerCalcByCropId(farmerAddedCrop!!.cropInfoId)
    }
    /**
     * Returns false after one toast on the first rule that fails. The rules are: any empty field,
     * all three fields summing to zero, or a second or third unit above its limit. The limits are
     * anna over 15 or paisa over 3 for ropani, and kattha or dhur over 19 for bigha. The empty
     * checks come first so the toInt parses below never see empty text.
     */
    private fun onValid():Boolean{
        when{
            TextUtils.isEmpty(activity.findViewById<AppCompatEditText>(R.id.etFirstUnitLand).text)->{
                ToastUtils.showToastMessage(activity,activity.resources.getString(R.string.do_not_leave_empty))
                return false
            }

            TextUtils.isEmpty(activity.findViewById<AppCompatEditText>(R.id.etSecondUnitLand).text)->{
                ToastUtils.showToastMessage(activity,activity.resources.getString(R.string.do_not_leave_empty))
                return false
            }

            TextUtils.isEmpty(activity.findViewById<AppCompatEditText>(R.id.etThirdUnitLand).text)->{
                ToastUtils.showToastMessage(activity,activity.resources.getString(R.string.do_not_leave_empty))
                return false
            }
            (activity.findViewById<AppCompatEditText>(R.id.etFirstUnitLand).text.toString().toInt() + activity.findViewById<AppCompatEditText>(
                R.id.etSecondUnitLand
            ).text.toString().toInt() + activity.findViewById<AppCompatEditText>(R.id.etThirdUnitLand).text.toString().toInt())==0->{
                ToastUtils.showToastMessage(activity,"कृपया तपाईको खेतको क्षेत्रफल राख्नुहोस्")
                return false
            }
            isRopaniSelected ->{
               when{
                 (activity.findViewById<AppCompatEditText>(R.id.etSecondUnitLand).text.toString().toInt() > 15) ->{
                      ToastUtils.showToastMessage(activity,activity.getString(R.string.anna_validate))
                     return false
                  }
                 (activity.findViewById<AppCompatEditText>(R.id.etThirdUnitLand).text.toString().toInt() > 3) ->{
                     ToastUtils.showToastMessage(activity,activity.getString(R.string.paisa_validate))
                     return false
                 }
               }
            }

            else ->{
                when{
                    (activity.findViewById<AppCompatEditText>(R.id.etSecondUnitLand).text.toString().toInt() > 19) ->{
                        ToastUtils.showToastMessage(activity,activity.getString(R.string.kattha_validate))
                        return false
                    }
                    (activity.findViewById<AppCompatEditText>(R.id.etThirdUnitLand).text.toString().toInt() > 19) ->{
                        ToastUtils.showToastMessage(activity,activity.getString(R.string.dhur_validate))
                        return false
                    }
                }
            }
        }
        return true
    }


     /**
      * On success with a non-empty list, the items go to the adapter but the list stays hidden
      * until Calculate shows it. A null or empty list leaves the adapter unchanged. An error shows
      * the no-records text and a toast; no internet is only logged.
      */
     fun getFertilizerCalcByCropId(cropId:Int){
        businessPlanVM.getFertilizerCalcByCropId(cropId).observe(activity){
            it?.let{ response->
                when(response.status){
                    LDResponse.Status.SUCCESS ->{
                        Timber.v("Where You are before")
                        if(!(response.ldData as Collection<*>?).isNullOrEmpty()){
                            Timber.v("Where You are after if")
                            activity.adapter!!.submitList(response.ldData as ArrayList<FertilizerCalcItem>)
                            activity.findViewById<RecyclerView>(R.id.rvFertilizerCalc).visibility = View.GONE
                        }else{
                            Timber.v("Where You are after else")
                        }

                    }
                    LDResponse.Status.ERROR ->{
                        activity.findViewById<AppCompatTextView>(R.id.noFertilizerRecordsFound).visibility = View.VISIBLE
                        activity.findViewById<RecyclerView>(R.id.rvFertilizerCalc).visibility = View.GONE
                        ToastUtils.showToastMessage(activity,response.error)
                        Timber.v("error "+response.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE ->{
                        Timber.v("error no internet"+response.error)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * On success, fills the given adapter with the per-phase rows of one fertilizer item. A null
     * list, an error or no internet leaves that adapter unchanged apart from a log line.
     */
    fun findFertilizerPerPhaseByFertilizerCalcItemIdAndSubmitAdapter(fertilizerCalcItemId:Long,adapter:FertilizerAdapter){
        businessPlanVM.findFertilizerPerPhaseByFertilizerCalcItemId(fertilizerCalcItemId).observe(activity){
            it?.let{response->
                when(response.status){
                    LDResponse.Status.SUCCESS ->{
                        response.ldData?.let{
                            adapter.submitList(response.ldData as ArrayList<FertilizerPerPhase>)
                        }
                    }
                    LDResponse.Status.ERROR ->{
                        Timber.v("error "+response.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE ->{
                        Timber.v("error no internet"+response.error)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Deep-link path: on success with a crop, it stores the crop and builds the screen as the
     * extra path does. A null result does nothing and an error only shows a toast, leaving the
     * screen with just its toolbar and an empty adapter.
     */
    private fun findFarmerAddedCropForDeepLinkId(cropInfoId:Int){
        userDashBoardViewModel.findFarmerAddedCropByCropInfoId(cropInfoId).observe(activity){
            it?.let{
                when(it.status){
                    LDResponse.Status.SUCCESS ->{
                        it.ldData?.let {
                            Timber.v("cropInfoIdFromDeepLink FarmerAddedCrop :  "+GsonUtils.toString(it))
                            farmerAddedCrop=it
                            calculateAndGetfertilizerElements()
                        }
                    }

                    LDResponse.Status.ERROR ->{
                        ToastUtils.showToastMessage(activity,it.error)
                    }

                    else -> {}
                }
            }
        }
    }
}
