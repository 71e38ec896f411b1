/*
 * Drives the area form: it wires the unit radio buttons, date row and add-farm card, fills crop
 * and farm labels, validates input and builds an Area. onPostCreate wires listeners and zeroes the
 * three fields, and setCropDetails fills labels from the host's crop and farm. The fragment also
 * stores the farm id and unit type in farmNewId and farmMeasurementUnitType. Picking a date sets
 * the Nepali date at once and the English date later from an IO coroutine. clickSetBtn runs
 * onValid, builds the Area from the fields and both dates, and passes it to the fragment's
 * listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.dto.Area
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class AreaFragmentLogic constructor(
    private val fragment: AreaFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * Null until displayReceivedData supplies a farm; onValid rejects the form while it is null.
     */
    var farmNewId: Int? = null
    /**
     * Compared with "Ropani" to choose the sub-unit limits in onValid; any other value, null
     * included, gets the Biga limits.
     */
    var farmMeasurementUnitType: String? = null

    /**
     * Empty until a date is picked; set on the picker callback's thread, so onValid can rely on it
     * right after picking.
     */
    private var nepaliPlantationDate:String=""
    /**
     * Written from an IO coroutine after conversion, so it can still be empty just after picking;
     * onValid treats empty as "conversion still running".
     */
    private var englishPlantationDate:String=""







    /**
     * Every helper dereferences fragment.view!!, so this must run after the view exists;
     * initialize runs last so all three fields start at "0".
     */
    fun onPostCreate() {
        Timber.v("Success message from AreaFragment")

        clickBigaButton()
        clickRopaniButton()

        clickDate()

        clickAddFarmButton()

        initialize()
    }

    private fun pickUpDate() {

        // The picker gives a zero-based month, hence the +1; e.g. year 2080, monthOfYear 0, day 5
        // is converted as 2080-1-5, and the converted month is also incremented before formatting.
        val datePickerDialog = DatePickerDialog.newInstance { view, year, monthOfYear, dayOfMonth ->

            try {

                // Conversion runs off the main thread, so the English date lags the Nepali one;
                // exceptions thrown inside the launched body are not caught by the surrounding
                // try.
                CoroutineScope(Dispatchers.IO).launch {
                    val date = DateConverter().getEnglishDate(
                        year,
                        monthOfYear + 1,
                        dayOfMonth
                    )
                    englishPlantationDate = DateUtils.formatToDoubleDigitOfMonthAndDay(
                        date.year,
                        date.month + 1,
                        date.day
                    )
                }
            } catch (e: Exception) {
                Timber.v("Coroutine Exception : " + e.message)
            }
            // Set synchronously and shown on the plantationDate label through
            // changeToNepaliFormatDate.
            nepaliPlantationDate =
                DateUtils.formatToDoubleDigitOfMonthAndDay(year, monthOfYear + 1, dayOfMonth)
            fragment.view!!.findViewById<AppCompatTextView>(R.id.plantationDate)
                .text =
                DateUtils.changeToNepaliFormatDate(nepaliPlantationDate)
        }
        datePickerDialog.show(fragment.requireActivity().supportFragmentManager, datePickerDialog.tag)

    }

    /**
     * Plain string comparison after trimming, so today's date and the stored English date must
     * share one text format; an empty date on either side gives false.
     */
    private fun checkIfTodayIsPlantationDay(): Boolean {
        val todaysDate = DateUtils.getFormattedDate()
        return todaysDate != null && todaysDate.isNotEmpty() && englishPlantationDate.isNotEmpty()
                && todaysDate.trim() == englishPlantationDate.trim()
    }


    private fun clickAddFarmButton() {
        fragment.view!!.findViewById<CardView>(R.id.addNewFarm).setOnClickListener {
            goToFarmerDashBoardActivity()
        }
    }
    /**
     * Opens the farmer dashboard with SHOW_FARM set and finishes the host, leaving the crop flow
     * so a farm can be added.
     */
    private fun goToFarmerDashBoardActivity() {
        val intent = Intent(fragment.context, FarmerDashboardActivity::class.java)
        intent.putExtra(FarmerDashboardActivity.SHOW_FARM, true)
        fragment.requireContext().startActivity(intent);
        fragment.activityLocal?.finish()
    }

    /**
     * A null crop leaves the name and image untouched; the image URL is NetworkModule.API_PIC_URL
     * followed by the stored photo path.
     */
    fun setCropDetails(cropCultivate: CropCultivate?, farm: Farm) {

        if (cropCultivate != null) {
            fragment.view!!.findViewById<TextView>(R.id.cropName).text = cropCultivate.name
            // Set Photo to Crop
            if (cropCultivate.photo != null) {
                Picasso.get().load(NetworkModule.API_PIC_URL + cropCultivate.photo)
                    .into(fragment.view!!.findViewById<AppCompatImageView>(R.id.selectedCropImage))
            }
        }
        // Exact, case-sensitive match on "Ropani" picks Ropani/Anna/Paisa labels; any other type,
        // including null, shows Biga/Kattha/Dhurr.
        if (farm.landMeasurementType == "Ropani") {
            fragment.view!!.findViewById<AppCompatTextView>(R.id.landMeasurementUnit).text =
                fragment.resources.getString(R.string.ropani)
            fragment.view!!.findViewById<AppCompatTextView>(R.id.secondLandMeasurementUnit).text =
                fragment.resources.getString(R.string.anna)
            fragment.view!!.findViewById<AppCompatTextView>(R.id.thirdLandMeasurementUnit).text =
                fragment.resources.getString(R.string.paisa)
        } else {
            fragment.view!!.findViewById<AppCompatTextView>(R.id.landMeasurementUnit).text =
                fragment.resources.getString(R.string.biga)
            fragment.view!!.findViewById<AppCompatTextView>(R.id.secondLandMeasurementUnit).text =
                fragment.resources.getString(R.string.kattha)
            fragment.view!!.findViewById<AppCompatTextView>(R.id.thirdLandMeasurementUnit).text =
                fragment.resources.getString(R.string.dhurr)
        }
        fragment.view!!.findViewById<TextView>(R.id.selectFarmName).text = farm.locationName
        // Same choice as above, applied to the field hints so the inputs match the farm's unit.
        if (farm.landMeasurementType == "Ropani") {
            fragment.view!!.findViewById<EditText>(R.id.firstArea).hint =
                fragment.resources.getString(R.string.ropani)
            fragment.view!!.findViewById<EditText>(R.id.secondArea).hint =
                fragment.resources.getString(R.string.anna)
            fragment.view!!.findViewById<EditText>(R.id.thirdArea).hint =
                fragment.resources.getString(R.string.paisa)
        } else {
            fragment.view!!.findViewById<EditText>(R.id.firstArea).hint =
                fragment.resources.getString(R.string.biga)
            fragment.view!!.findViewById<EditText>(R.id.secondArea).hint =
                fragment.resources.getString(R.string.kattha)
            fragment.view!!.findViewById<EditText>(R.id.thirdArea).hint =
                fragment.resources.getString(R.string.dhurr)
        }
    }

    /**
     * Values are parsed again after onValid has checked them; e.g. a Ropani farm with fields 2, 5,
     * 1 yields areaFirst 2, areaSecond 5, areaThird 1.
     */
    fun clickSetBtn() {

        if(onValid()){
            val isTodayIsPlantationDate=checkIfTodayIsPlantationDay()

            fragment.area=  Area(
                farmNewId = farmNewId,
                measurement = farmMeasurementUnitType,
                areaFirst = fragment.view!!.findViewById<EditText>(R.id.firstArea).text.toString().toInt(),
                areaSecond = fragment.view!!.findViewById<EditText>(R.id.secondArea).text.toString().toInt(),
                areaThird = fragment.view!!.findViewById<EditText>(R.id.thirdArea).text.toString().toInt(),
                nepaliPlantationDate =  nepaliPlantationDate,
                plantationDate = englishPlantationDate,isTodayIsPlantationData = isTodayIsPlantationDate
            )

            // Requires a host implementing OnAreaPass, since listener is dereferenced with !!.
            fragment.listener!!.passArea(fragment.area!!)
        }

    }
    /**
     * Only the hints change; validation and Area.measurement still follow farmMeasurementUnitType,
     * not the selected radio button.
     */
    private fun clickBigaButton() {
        fragment.view!!.findViewById<RadioButton>(R.id.biga).setOnClickListener {
            fragment.view!!.findViewById<EditText>(R.id.firstArea).hint =
                fragment.requireContext().getString(R.string.biga)
            fragment.view!!.findViewById<EditText>(R.id.secondArea).hint =
                fragment.requireContext().getString(R.string.kattha)
            fragment.view!!.findViewById<EditText>(R.id.thirdArea).hint =
                fragment.requireContext().getString(R.string.dhurr)
        }
    }

    /**
     * Like clickBigaButton, this affects hints only, not the unit used for limits.
     */
    private fun clickRopaniButton() {
        fragment.view!!.findViewById<RadioButton>(R.id.ropani).setOnClickListener {
            fragment.view!!.findViewById<EditText>(R.id.firstArea).hint =
                fragment.requireContext().getString(R.string.ropani)
            fragment.view!!.findViewById<EditText>(R.id.secondArea).hint =
                fragment.requireContext().getString(R.string.anna)
            fragment.view!!.findViewById<EditText>(R.id.thirdArea).hint =
                fragment.requireContext().getString(R.string.paisa)
        }
    }

    private fun clickDate() {
        fragment.view!!.findViewById<RelativeLayout>(R.id.rlPlantationDate).setOnClickListener {
            pickUpDate()
        }
    }
    /**
     * Zeroed fields let a user fill just one unit, while onValid still rejects an all-zero total.
     */
    private fun initialize(){
        //Initialize area fields to zero
        fragment.view!!.findViewById<EditText>(R.id.firstArea).setText("0")
        fragment.view!!.findViewById<EditText>(R.id.secondArea).setText("0")
        fragment.view!!.findViewById<EditText>(R.id.thirdArea).setText("0")
    }

    // Validation
    private fun onValid():Boolean{

        // check if farm is selected or not!
        if (farmNewId == null )  {
            // Checks run in order and stop at the first failure, each showing a single toast and
            // returning false.
            ToastUtils.showToastMessage(
                fragment.requireContext(),
                fragment.requireContext().resources.getString(R.string.select_farm)
            )
            return false
        }
        // check if the plantation date is put or not;
        if(nepaliPlantationDate.isEmpty())  {
            ToastUtils.showToastMessage(
                fragment.requireContext(),
                fragment.resources.getString(R.string.put_plantation_date)
            )
            return false
        }

        //check if the English date conversion has finished
        if(englishPlantationDate.isEmpty())  {
            ToastUtils.showToastMessage(
                fragment.requireContext(),
                fragment.resources.getString(R.string.english_date_is_converting_please_wait)
            )
            return false
        }



        //Check if first area has value
        if (TextUtils.isEmpty(fragment.view!!.findViewById<EditText>(R.id.firstArea).text)) {
            ToastUtils.showToastMessage(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.do_not_leave_empty)
            )
            return false
        }
        //Check if second area has value
        if (TextUtils.isEmpty(fragment.view!!.findViewById<EditText>(R.id.secondArea).text)) {
            ToastUtils.showToastMessage(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.do_not_leave_empty)
            )
            return false
        }
        //Check if third area has value
        if (TextUtils.isEmpty(fragment.view!!.findViewById<EditText>(R.id.thirdArea).text)) {
            ToastUtils.showToastMessage(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.do_not_leave_empty)
            )
            return false
        }
        //Check whether area is zero/if zero return false
        if ((fragment.view!!.findViewById<EditText>(R.id.firstArea).text.toString()
                .toInt() + fragment.view!!.findViewById<EditText>(
                R.id.secondArea
            ).text.toString().toInt()
                    + fragment.view!!.findViewById<EditText>(R.id.thirdArea).text.toString()
                .toInt() == 0)
        ) {
            // E.g. fields 0, 0, 0 sum to 0 and are rejected here, while 0, 0, 1 passes this check.
            ToastUtils.showToastMessage(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.total_area_no_zero)
            )
            return false
        }
        //Ropani check of Anna and Paisa
        if (farmMeasurementUnitType.equals("Ropani")) {
            // Ropani limits: Anna at most 15 and Paisa at most 3; e.g. 16 Anna is rejected with
            // anna_validate.
            if (fragment.view!!.findViewById<EditText>(R.id.secondArea).text.toString()
                    .toInt() > 15
            ) {
                ToastUtils.showToastMessage(
                    fragment.requireContext(),
                    fragment.requireContext().getString(R.string.anna_validate)
                )
                return false
            }
            if (fragment.view!!.findViewById<EditText>(R.id.thirdArea).text.toString()
                    .toInt() > 3
            ) {
                ToastUtils.showToastMessage(
                    fragment.requireContext(),
                    fragment.requireContext().getString(R.string.paisa_validate)
                )
                return false
            }
        } else {
            //Biga check of Kattha and Dhurr
            if (fragment.view!!.findViewById<EditText>(R.id.secondArea).text.toString()
                    .toInt() > 19
            ) {
                // Biga limits: Kattha and Dhurr each at most 19; e.g. 20 Kattha is rejected with
                // kattha_validate.
                ToastUtils.showToastMessage(
                    fragment.requireContext(),
                    fragment.requireContext().getString(R.string.kattha_validate)
                )
                return false
            }
            if (fragment.view!!.findViewById<EditText>(R.id.thirdArea).text.toString()
                    .toInt() > 19
            ) {
                ToastUtils.showToastMessage(
                    fragment.requireContext(),
                    fragment.requireContext().getString(R.string.dhur_validate)
                )
                return false
            }
        }
        // Reached only when the farm, both dates, non-empty fields, a non-zero total and the unit
        // limits have all passed.
        return true
    }
}
