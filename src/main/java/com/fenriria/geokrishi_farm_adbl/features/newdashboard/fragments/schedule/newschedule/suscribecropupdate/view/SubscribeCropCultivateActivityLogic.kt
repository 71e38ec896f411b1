/*
 * Runs the screen where a farmer schedules a crop: it reads the crop passed in the launching
 * intent, shows its name and photo, lets the user pick a farm from a dialog, enter an area in
 * three fields and pick a Nepali plantation date. The picked date is converted to an English date
 * in the background. Saving validates the inputs, builds a CropCultivateReq and sends it through
 * UserDashBoardViewModel. A successful reply is turned into a FarmerAddedCrop and persisted, its
 * phase list is fetched, and only then does the screen open the dashboard and finish. onPostCreate
 * must run first, because later steps dereference the crop it loads.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivateReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.dialog.FarmDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Holds no views of its own: every widget is looked up through activity.findViewById, and every
 * LiveData is observed with the activity as lifecycle owner.
 */
class SubscribeCropCultivateActivityLogic(
    val activity: SubscribeCropCultivateActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
) {

    /**
     * Last request built by saveUpdateCrop; it stays null until the first save passes validation.
     */
    private var request: CropCultivateReq? = null

    /**
     * Public, and never assigned in this class, so it stays null until something outside sets it;
     * onValid refuses to save while it is null.
     */
    var selectedFarm: Farm? = null

    /**
     * Loaded from the intent in onPostCreate; saveUpdateCrop later dereferences it with !!.
     */
    @Suppress("PrivatePropertyName")
    private var selectedFarmerAddedCrop: FarmerAddedCrop? = null
    /**
     * Set right after a date is picked; it stays empty until then.
     */
    private var nepaliPlantationDate: String = ""
    /**
     * Written by the background conversion in pickUpDate, so it can lag behind the Nepali date;
     * empty means no date was picked or the conversion has not finished.
     */
    var englishPlantationDate: String = ""

    fun onPostCreate() {
        // The launching intent must carry a FarmerAddedCrop under Constants.FARMER_ADDED_CROP; the
        // non-null cast throws otherwise.
        @Suppress("DEPRECATION")
        selectedFarmerAddedCrop =
            activity.intent.getSerializableExtra(Constants.FARMER_ADDED_CROP) as FarmerAddedCrop
        // The title is the crop name followed by a fixed escaped text suffix.
        activity.setToolbar("${selectedFarmerAddedCrop!!.name}\u0915\u094b \u092f\u094b\u091c\u0928\u093e \u092c\u0928\u093e\u0909\u0928\u0941\u0939\u094b\u0938\u094d")
        Timber.v("selectedFarmerAddedCrop" + GsonUtils.toString(selectedFarmerAddedCrop))
        selectedFarmerAddedCrop?.let { setCropDetails(it) }
        // Date picking, zeroed area fields and the farm dropdown are wired before the save button,
        // so a save can only reach validation after the fields hold "0".
        clickDate()
        initialize()
        fetchFarmsList()

        activity.findViewById<AppCompatButton>(R.id.btnSaveCrop).setOnClickListener {
            saveUpdateCrop()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast is shown per
     * save attempt.
     */
    private fun onValid(): Boolean {
        return when {
            selectedFarm == null -> {
                ToastUtils.showToastMessage(
                    activity,
                    activity.resources.getString(R.string.select_farm)
                )
                false
            }
            // The fields start at "0" from initialize, so they can be empty only if the user
            // cleared them.
            TextUtils.isEmpty(activity.findViewById<EditText>(R.id.firstArea).text) -> {
                ToastUtils.showToastMessage(
                    activity,
                    activity.resources.getString(R.string.do_not_leave_empty)
                )
                false
            }
            TextUtils.isEmpty(activity.findViewById<EditText>(R.id.secondArea).text) -> {
                ToastUtils.showToastMessage(
                    activity,
                    activity.resources.getString(R.string.do_not_leave_empty)
                )
                false
            }
            TextUtils.isEmpty(activity.findViewById<EditText>(R.id.thirdArea).text) -> {
                ToastUtils.showToastMessage(
                    activity,
                    activity.resources.getString(R.string.do_not_leave_empty)
                )
                false
            }
            (Integer.parseInt(activity.findViewById<EditText>(R.id.firstArea).text.toString()) +
                    Integer.parseInt(activity.findViewById<EditText>(R.id.secondArea).text.toString()) +
                    Integer.parseInt(activity.findViewById<EditText>(R.id.thirdArea).text.toString())) == 0 -> {
                // Worked example: inputs 0, 0 and 0 sum to 0 and show this toast, while 1, 0 and 0
                // sum to 1 and pass.
                ToastUtils.showToastMessage(
                    activity,
                    activity.resources.getString(R.string.total_area_no_zero)
                )
                false
            }
            // One check covers two cases: no date picked yet, and a picked date whose background
            // conversion has not yet finished.
            englishPlantationDate.isEmpty() -> {
                ToastUtils.showToastMessage(
                    activity, activity.resources.getString(R.string.english_date_is_converting_please_wait)
                )
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * The !! dereferences below rely on onValid having rejected a null farm and on onPostCreate
     * having loaded the crop; the area text is parsed again because onValid keeps no parsed
     * values.
     */
    fun saveUpdateCrop() {
        val isValidInput = onValid()
        if (!isValidInput) return
        val cropInfoId = selectedFarmerAddedCrop!!.cropInfoId
        val landMeasurementType = selectedFarm!!.landMeasurementType
        val farmId = selectedFarm!!.sid
        val firstArea = activity.findViewById<EditText>(R.id.firstArea).text.toString().toInt()
        val secondArea = activity.findViewById<EditText>(R.id.secondArea).text.toString().toInt()
        val thirdArea = activity.findViewById<EditText>(R.id.thirdArea).text.toString().toInt()

        // Arguments are positional: crop info id, measurement type, farm id as Int, the three area
        // parts, then the English date before the Nepali date.
        this.request = CropCultivateReq(
            cropInfoId,
            landMeasurementType,
            farmId.toInt(),
            firstArea,
            secondArea,
            thirdArea,
            englishPlantationDate,
            nepaliPlantationDate
        )
        Timber.v("CropCultivateReq " + GsonUtils.toString(request))
        // Non-null because it was assigned just above; the network round trip continues in
        // getCropInfoGuideList.
        getCropInfoGuideList(request!!)
    }

    /**
     * The name is always set, but the image is loaded with Picasso only when photo is non-null;
     * otherwise the image view keeps whatever the layout gives it.
     */
    fun setCropDetails(farmerAddedCrop: FarmerAddedCrop) {
        activity.findViewById<TextView>(R.id.selectCropName).text = farmerAddedCrop.name
        farmerAddedCrop.let {
            if (it.photo != null) {
                Timber.v("farmerAddedCrop.photo" + it.photo)
                val link = it.photo!!
                Timber.v("Test for Link: $link")
                Picasso
                    .get()
                    .load(link)
                    .into(activity.findViewById<AppCompatImageView>(R.id.selectedNewScheduleCropImage))
            }
        }
    }

    /**
     * Labels the three area fields. Only an exact, case-sensitive "Ropani" gives
     * ropani/anna/paisa; every other value takes the else branch and gives biga/kattha/dhurr.
     */
    fun setUnitDetails(farm: Farm) {
        if (farm.landMeasurementType.equals("Ropani")) {
            activity.findViewById<AppCompatTextView>(R.id.landMeasurementUnit).text =
                activity.resources.getString(R.string.ropani)
            activity.findViewById<AppCompatTextView>(R.id.secondLandMeasurementUnit).text =
                activity.resources.getString(R.string.anna)
            activity.findViewById<AppCompatTextView>(R.id.thirdLandMeasurementUnit).text =
                activity.resources.getString(R.string.paisa)
        } else {
            activity.findViewById<AppCompatTextView>(R.id.landMeasurementUnit).text =
                activity.resources.getString(R.string.biga)
            activity.findViewById<AppCompatTextView>(R.id.secondLandMeasurementUnit).text =
                activity.resources.getString(R.string.kattha)
            activity.findViewById<AppCompatTextView>(R.id.thirdLandMeasurementUnit).text =
                activity.resources.getString(R.string.dhurr)
        }
    }

    /**
     * The picker's monthOfYear is zero-based, so each use adds 1. For example, year 2080,
     * monthOfYear 0 and day 5 are passed on as 2080, 1, 5. The Nepali date is formatted and shown
     * at once, while the English date arrives later from the IO coroutine.
     */
    private fun pickUpDate() {
        val datePickerDialog =
            DatePickerDialog.newInstance { view, year, monthOfYear, dayOfMonth ->
                try {
                    // The picked Nepali date is converted to its English date in the background
                    CoroutineScope(Dispatchers.IO).launch {
                        // getEnglishDate is given a 1-based month, and the month it returns is
                        // incremented again before formatting, so the result month is treated as
                        // zero-based.
                        val convertedEngDate =
                            DateConverter().getEnglishDate(year, monthOfYear + 1, dayOfMonth)
                        englishPlantationDate = DateUtils.formatToDoubleDigitOfMonthAndDay(
                            convertedEngDate.year,
                            convertedEngDate.month + 1,
                            convertedEngDate.day
                        )
                    }
                } catch (e: Exception) {
                    Timber.v("Coroutine Exception : " + e.message)
                }
                // This runs on the callback's thread without waiting for the coroutine, so the
                // Nepali date can be set while englishPlantationDate is still empty or still holds
                // a previous value.
                nepaliPlantationDate =
                    DateUtils.formatToDoubleDigitOfMonthAndDay(year, monthOfYear + 1, dayOfMonth)
                activity.findViewById<AppCompatTextView>(R.id.plantationDate).text =
                    nepaliPlantationDate
            }
        // Each tap builds and shows a new picker instance.
        datePickerDialog.show(activity.supportFragmentManager, datePickerDialog.tag)
    }

    private fun clickDate() {
        activity.findViewById<RelativeLayout>(R.id.rlPlantationDate).setOnClickListener {
            pickUpDate()
        }
    }

    /**
     * Prefilling "0" lets the empty checks pass by default, so the sum check in onValid is what
     * blocks an all-zero area.
     */
    private fun initialize() {
        activity.findViewById<EditText>(R.id.firstArea).setText("0")
        activity.findViewById<EditText>(R.id.secondArea).setText("0")
        activity.findViewById<EditText>(R.id.thirdArea).setText("0")
    }

    /**
     * The dropdown's click listener is installed only on SUCCESS with a non-null list, so no
     * listener is set by this class before then. Each later SUCCESS emission replaces the listener
     * with one that captures the newer list.
     */
    fun fetchFarmsList() {
        userDashBoardViewModel.fetchFarmsList().observe(
            activity
        ) { listLDResponse ->
            when (listLDResponse?.status) {
                LDResponse.Status.SUCCESS -> {
                    listLDResponse.ldData?.let { farms ->
                        Timber.v("TEstnumberOfFarm = " + farms.size)
                        activity.findViewById<LinearLayoutCompat>(R.id.llFarmDropdown)
                            .setOnClickListener {
                                // A fresh dialog is built on every tap, with the captured farms
                                // passed as a JSON string in its arguments.
                                val farmsList = FarmDialog()

                                val farmBundle = Bundle()
                                farmBundle.putString(
                                    FarmDialog.KEY_KEYVALUE,
                                    GsonUtils.toString(farms)
                                )
                                farmsList.arguments = farmBundle

                                farmsList.setDialogTitle(activity.resources.getString(R.string.select_farm))
                                // The listener is handed both this logic object and the dialog it
                                // serves.
                                farmsList.setListener(SubscribeCropFarmListener(this, farmsList))
                                // Not cancelable, so back presses and outside taps do not close
                                // it.
                                farmsList.isCancelable = false
                                farmsList.show(activity.supportFragmentManager, null)
                            }
                    }
                }
                LDResponse.Status.LOADING -> {

                }
                // Errors and missing network are only logged here, which leaves the dropdown
                // without a click listener.
                LDResponse.Status.ERROR -> {
                    Timber.v("numberOfFarm error = ")
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    Timber.v("numberOfFarm error no internet = ")
                }
                else -> {
                }
            }
        }
    }

    /**
     * One progress dialog is created per call; it is shown on LOADING and dismissed on
     * LOADING_FINISHED. On SUCCESS, the reply's cropDetail is mapped into a FarmerAddedCrop and
     * handed to insertNewCrop.
     */
    private fun getCropInfoGuideList(request: CropCultivateReq) {
        val progressDialog = ProgressBar.newInstance(activity.getString(R.string.loading_crop_guide))
        progressDialog.isCancelable = false

        userDashBoardViewModel.sendCropInfoGuideListRequest(request).observe(
            activity
        ) { listLDResponse ->
            when (listLDResponse?.status) {
                LDResponse.Status.SUCCESS -> {
                    listLDResponse.ldData?.let {
                        val cropDetail = (it).cropDetail
                        // Positional mapping; farmerCropId, id, categoryId and categoryName must
                        // all be present in the reply because of the !! operators, and the last
                        // argument is always false.
                        val crop = FarmerAddedCrop(
                            cropDetail!!.farmerCropId!!,
                            cropDetail.id!!,
                            cropDetail.categoryId!!,
                            cropDetail.categoryName!!,
                            cropDetail.name,
                            cropDetail.farm,
                            cropDetail.farmName,
                            cropDetail.cropArea,
                            cropDetail.a,
                            cropDetail.b,
                            cropDetail.c,
                            cropDetail.plantationDate,
                            cropDetail.plantationDateNepali,
                            cropDetail.photo,
                            cropDetail.landMeasurementType,
                            cropDetail.notifyMessage,
                            cropDetail.sources,
                            cropDetail.fertilizerBaseUnit,
                            false
                        )
                        Timber.v("CroptoInsert : " + GsonUtils.toString(crop))
                        insertNewCrop(crop)
                    }
                }
                LDResponse.Status.LOADING -> {
                    progressDialog.show(activity.supportFragmentManager, null)
                }
                LDResponse.Status.LOADING_FINISHED -> {
                    progressDialog.dismiss()
                }
                LDResponse.Status.ERROR -> {
                    // ERROR is shown to the user, whereas NO_INTERNET_AVAILABLE below is only
                    // logged.
                    activity.showErrorMessage(listLDResponse.error)
                    Timber.v("error ${listLDResponse.error}")
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    Timber.v("error no internet${listLDResponse.error}")
                }
                else -> {
                }
            }
        }
    }

    /**
     * Unlike getCropInfoGuideList, the progress dialog is shown at once rather than on LOADING. It
     * is dismissed on SUCCESS or ERROR, and other statuses leave it up.
     */
    private fun insertNewCrop(farmerAddedCrop: FarmerAddedCrop) {
        val progressHUD = ProgressBar.newInstance(activity.getString(R.string.inserting_new_crop))
        progressHUD.isCancelable = false
        progressHUD.show(activity.supportFragmentManager, null)

        userDashBoardViewModel.persistCrop(farmerAddedCrop).observe(
            activity
        ) { listLDResponse ->
            when (listLDResponse?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressHUD.dismiss()
                    // On success, ldData is the message shown to the user.
                    ToastUtils.showToastMessage(activity, listLDResponse.ldData)
                    // Both ids come from the crop that was just built from the server reply,
                    // converted to Long for the phase request.
                    fetchPhaseList(
                        farmerAddedCrop.cropInfoId!!.toLong(),
                        farmerAddedCrop.farmer_crop_id!!.toLong()
                    )

                }
                LDResponse.Status.ERROR -> {
                    progressHUD.dismiss()
                    activity.showErrorMessage(listLDResponse.error)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Navigation happens only on SUCCESS with non-null data; ERROR shows a toast, and every other
     * status is ignored, so the screen stays open.
     */
    fun fetchPhaseList(cropInfoId: Long, farmerCropId: Long) {
        userDashBoardViewModel.fetchPhaseList(
            cropInfoId,
            farmerCropId
        ).observe(
            activity
        ) { phaseLDResponse ->
            when (phaseLDResponse?.status) {
                LDResponse.Status.SUCCESS -> {
                    if (phaseLDResponse.ldData != null) {
                        goToNewDashBoardActivity()
                    }
                }
                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(activity, phaseLDResponse.error)
                }
                else -> {
                }
            }
        }
    }

    private fun goToNewDashBoardActivity() {
        // Set on the shared Constants object before the dashboard starts.
        Constants.CROP_ADD_FLAG = true
        val intent = Intent(activity, NewDashBoardActivity::class.java)
        intent.putExtra(CropCultivateActivity.MOVE_TO_SCHEDULE, true)
        // CLEAR_TOP removes activities above an existing dashboard in the task, and NEW_TASK lets
        // the intent start the dashboard in its own task; this activity is then finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }


}
