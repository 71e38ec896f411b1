/*
 * Shows a full-screen dialog that edits one FarmerAddedCrop in place: its three-part land area,
 * its plantation date picked on a Nepali calendar, and the farm it belongs to. init fills the
 * views from the crop and wires up the date row and the save button. getFarmNameList observes the
 * farm list from the view model to label the current farm and to open a FarmDialog for choosing
 * another. Picking a date writes the Nepali date at once and the English date from a background
 * coroutine. On save, onValid copies the area fields into the crop and checks them and the date;
 * only when it passes is the same crop object handed to listener.onEdit and the dialog closed.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import com.hornet.dateconverter.DateConverter
import com.hornet.dateconverter.DatePicker.DatePickerDialog
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.adapter.FarmRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.dialog.FarmDialog
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.ImageUtils
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes the crop to edit and the view model that supplies farms. The date picker, the farm chooser
 * and onValid all change the crop directly, so the caller's own object carries these changes even
 * when save is refused or the dialog is closed. userDashBoardViewModel must be non-null before the
 * view is created, and listener must be set before save is pressed.
 */
class BusinessPlanEditDialog(
    var farmerAddedCrop: FarmerAddedCrop = FarmerAddedCrop(),
    var userDashBoardViewModel: UserDashBoardViewModel? = null
) : DialogFragment() {
    private var viewGroup: View? = null
    private var selectedFarm: Farm? = null
    var listener: EditListener? = null
    /**
     * Nepali date last picked in this dialog, built from year, month and day. It stays null until
     * the picker is used, so onValid skips its date check.
     */
    var userSelectedNepaliDate: String? = null
    /**
     * Starts at 0, then takes the crop's farm_id or the sid of the farm picked in FarmDialog.
     */
    var selectedFarmId: Int? = 0
    /**
     * Copied from the crop in init. Only the exact value "Ropani" selects the Ropani limits and
     * labels; any other value is handled as bigha.
     */
    var selectedLandType: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewGroup = inflater.inflate(R.layout.business_plan_edit, container)
        return viewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without what it was built with: it closes.
        if (savedInstanceState != null) dismiss()
        // This full-screen style, together with the MATCH_PARENT window size set in onStart, makes
        // the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back arrow dismisses without saving, but any date or farm already picked has been
        // written into the crop by then.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setTitle(requireContext().resources.getString(R.string.bp_edit))
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)

        // Set the back button click listener
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()  // Close the dialog when the back button is clicked
        }


        init()
        // Logged before any edit so it can be compared with the "after" log in the save handler.
        Timber.v("SELECTEDFARMERADDEDCROP Before: " + GsonUtils.toString(farmerAddedCrop))
        getFarmNameList()


        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
        }
    }

    fun init() {
        selectedLandType = farmerAddedCrop.landMeasurementUnit
        requireView().findViewById<AppCompatTextView>(R.id.tvCrop).text = farmerAddedCrop.name

        // Any unit other than "Ropani" is labelled as bigha.
        val unit: String
        if (farmerAddedCrop.landMeasurementUnit == "Ropani") {
            unit = getString(R.string.ropani)
        } else {
            unit = getString(R.string.biga)
        }

        // The summary shows the stored parts with a fixed trailing 0. For example, a=2, b=5, c=1
        // in Ropani gives "2-5-1-0" followed by the ropani label.
        var area = "${farmerAddedCrop.a}-${farmerAddedCrop.b}-${farmerAddedCrop.c}-0 $unit"
        requireView().findViewById<AppCompatTextView>(R.id.tvArea).text = area
        if (farmerAddedCrop.photo != null && farmerAddedCrop.photo!!.isNotEmpty()) {
            ImageUtils.load(
                requireActivity(),
                farmerAddedCrop.photo,
                requireView().findViewById<AppCompatImageView>(R.id.ivCrop)
            )
        }

        requireView().findViewById<EditText>(R.id.firstArea)
            .setText(farmerAddedCrop.a.toString())
        requireView().findViewById<EditText>(R.id.secondArea)
            .setText(farmerAddedCrop.b.toString())
        requireView().findViewById<EditText>(R.id.thirdArea)
            .setText(farmerAddedCrop.c.toString())

        // Forces landMeasurementUnit, so the crop must carry a non-null unit.
        setUnitDetails(selectedLandType!!)

        // A stored Nepali date takes priority. Otherwise the English plantation date is shown with
        // an A.D suffix, and with neither date the label keeps its layout text.
        if (farmerAddedCrop.nepaliPlantationDate != null && farmerAddedCrop.nepaliPlantationDate!!.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNepaliDate)
                .text = DateUtils.changeToNepaliFormatDate(
                farmerAddedCrop.nepaliPlantationDate!!
            )
        } else if (farmerAddedCrop.plantationDate != null && farmerAddedCrop.plantationDate!!.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvNepaliDate).text =
                "${
                    farmerAddedCrop.plantationDate
                }A.D"
        }


        requireView().findViewById<RelativeLayout>(R.id.rlDate).setOnClickListener {
            // The picker opens at the crop's stored Nepali date; a crop shown with only an
            // A.D. date has none, so the picker opens at today.
            pickUpDate(farmerAddedCrop.nepaliPlantationDate)
        }

        // onValid also writes the area fields into the crop. The dialog closes only after onEdit
        // has received the crop.
        requireView().findViewById<CardView>(R.id.cvSave).setOnClickListener {
            if (onValid()) {
                Timber.v("SELECTEDFARMERADDEDCROP after " + GsonUtils.toString(farmerAddedCrop))
                listener!!.onEdit(farmerAddedCrop)
                dismiss()
            }
        }
    }

    /**
     * Copies the three area fields into the crop, treating an empty field as 0. It then refuses
     * save with a toast when all three are 0 or a part exceeds its unit limit: Ropani allows at
     * most 15 in b and 3 in c, other units at most 19 in each, so Ropani 1-16-0 fails on b. If a
     * picked Nepali date differs from the crop's stored one after trimming, it stores that date,
     * shows a please-wait toast and returns false; a second press then passes once the two match.
     * Fields are written before any check, so a refused save still leaves them in the crop.
     */
    private fun onValid(): Boolean {
        if (requireView().findViewById<EditText>(R.id.firstArea).text.isNullOrEmpty()) {
            farmerAddedCrop.a = 0
        } else {
            farmerAddedCrop.a =
                requireView().findViewById<EditText>(R.id.firstArea).text.toString().toInt()
        }
        if (requireView().findViewById<EditText>(R.id.secondArea).text.isNullOrEmpty()) {
            farmerAddedCrop.b = 0
        } else {
            farmerAddedCrop.b =
                requireView().findViewById<EditText>(R.id.secondArea).text.toString().toInt()
        }
        if (requireView().findViewById<EditText>(R.id.thirdArea).text.isNullOrEmpty()) {
            farmerAddedCrop.c = 0
        } else {
            farmerAddedCrop.c =
                requireView().findViewById<EditText>(R.id.thirdArea).text.toString().toInt()
        }
        // a, b and c were all assigned just above, so these forced reads cannot be null here.
        if ((farmerAddedCrop.a!! + farmerAddedCrop.b!! + farmerAddedCrop.c!!) == 0) {
            showToast(requireContext().resources.getString(R.string.total_area_no_zero))
            return false
        }
        if (selectedLandType.equals("Ropani")) {
            if (farmerAddedCrop.b!! > 15) {
                showToast(requireContext().resources.getString(R.string.anna_validate))
                return false
            }
            if (farmerAddedCrop.c!! > 3) {
                showToast(requireContext().resources.getString(R.string.paisa_validate))
                return false
            }
        } else {
            if (farmerAddedCrop.b!! > 19) {
                showToast(requireContext().resources.getString(R.string.kattha_validate))
                return false
            }
            if (farmerAddedCrop.c!! > 19) {
                showToast(requireContext().resources.getString(R.string.dhur_validate))
                return false
            }
        }
        Timber.v("BusinessPlanDate English selected first " + userSelectedNepaliDate + " and farmeradded " +
                "${farmerAddedCrop.nepaliPlantationDate}")

        if (userSelectedNepaliDate != null) {
            Timber.v("BusinessPlanDate English selected before " + userSelectedNepaliDate + " and farmeradded " +
                    "${farmerAddedCrop.nepaliPlantationDate}")


            if (userSelectedNepaliDate?.trim() != farmerAddedCrop.nepaliPlantationDate?.trim()) {
                Timber.v("BusinessPlanDate English selected after " + userSelectedNepaliDate + " and farmeradded " +
                        "${farmerAddedCrop.nepaliPlantationDate}")

                farmerAddedCrop.nepaliPlantationDate = userSelectedNepaliDate
                showToast(requireContext().getString(R.string.english_date_is_converting_please_wait))
                return false
            }
        }
        return true
    }

    /**
     * Opens the Nepali date picker at the given date, or at the picker's default position when it
     * is null. On a pick it formats the chosen date with the zero-based month moved to one-based:
     * for example, year 2080, monthOfYear 0, day 5 is passed as 2080, 1, 5. It then shows the date
     * in the label and stores it both in userSelectedNepaliDate and in the crop. The matching
     * English date is worked out on an IO coroutine and written to plantationDate later, off the
     * main thread.
     */
    private fun pickUpDate(nepaliDate: String?) {
        // Year, month and day for the initial picker position come from the stored Nepali date
        // string, when there is one.
        val getData = nepaliDate?.let { DateUtils.splitNepaliDateForHornet(it) }
        val listener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            // Convert the picked Nepali date to English
            try {
                // Only the English conversion runs here. The Nepali fields below are set on the
                // main thread right away, without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    val temp = DateConverter().getEnglishDate(
                        year, monthOfYear + 1, dayOfMonth
                    )
                    // The converter's month is also moved up by one before formatting.
                    farmerAddedCrop.plantationDate = DateUtils.formatToDoubleDigitOfMonthAndDay(
                        temp.year, temp.month + 1, temp.day
                    )


                }
            } catch (e: Exception) {
                Timber.v("Coroutine Exception : ${e.message}")
            }

            userSelectedNepaliDate =
                DateUtils.formatToDoubleDigitOfMonthAndDay(year, monthOfYear + 1, dayOfMonth)



            requireView().findViewById<AppCompatTextView>(R.id.tvNepaliDate).text =
                DateUtils.changeToNepaliFormatDate(userSelectedNepaliDate!!)
            farmerAddedCrop.nepaliPlantationDate = userSelectedNepaliDate
        }
        val datePickerDialog = if (getData != null)
            DatePickerDialog.newInstance(listener, getData.year, getData.month, getData.day)
        else DatePickerDialog.newInstance(listener)
        datePickerDialog.show(requireActivity().supportFragmentManager, datePickerDialog.tag)
    }

    fun showToast(message: String) {
        ToastUtils.showToastMessage(context, message)
    }

    /**
     * Observes the view model's farm list. Each SUCCESS emission with a non-empty list labels the
     * crop's current farm, found by matching sid against farm_id, and re-wires the farm dropdown
     * to open a FarmDialog over that list. Other statuses, null data or an empty list leave the
     * label and the dropdown untouched. userDashBoardViewModel is forced here, so it must be set.
     */
    private fun getFarmNameList() {
        // Observed with the dialog's view lifecycle as owner, so updates stop once its view is
        // destroyed.
        userDashBoardViewModel!!.fetchFarmsList().observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == LDResponse.Status.SUCCESS) {
                    Timber.v("FarmList: " + GsonUtils.toString(it.ldData))
                    if (it.ldData != null) {
                        // The data is cast to ArrayList<Farm>, and this list is later serialised
                        // to JSON for the FarmDialog arguments.
                        val mArrayList: ArrayList<Farm> = it.ldData as ArrayList<Farm>
                        if (mArrayList.isNotEmpty()) {
                            if (farmerAddedCrop.farm_id != null) {
                                selectedFarmId = farmerAddedCrop.farm_id
                                Timber.v("selectedFarmId" + selectedFarmId)
                                // When no farm has a matching sid, no farm is selected and the
                                // label is left as it is.
                                selectedFarm =
                                    mArrayList.filter { farm -> farm.sid == selectedFarmId!!.toLong() }
                                        .firstOrNull()
                                val farmFromList = selectedFarm?.name
                                setFarm(farmFromList)
                            }
                            // Each new emission replaces the click listener, so the chooser opens
                            // with the latest list.
                            requireView().findViewById<LinearLayoutCompat>(R.id.llFarmNameDropdown)
                                .setOnClickListener {
                                    val farmnameDialog = FarmDialog()

                                    val bundle = Bundle()
                                    val json: String = GsonUtils.toString(mArrayList)
                                    bundle.putString(FarmDialog.KEY_KEYVALUE, json)
                                    farmnameDialog.arguments = bundle
                                    farmnameDialog.setDialogTitle(
                                        requireContext().resources.getString(R.string.select_farm)
                                    )
                                    // A choice updates the local selection, the crop's farm_id and
                                    // the label, then closes the chooser. The crop keeps this farm
                                    // even if save is later refused.
                                    farmnameDialog.listener = object : FarmRVAdapter.FarmListener {
                                        override fun onFarmSelected(farm: Farm) {
                                            selectedFarm = farm
                                            selectedFarmId = farm.sid.toInt()
                                            farmerAddedCrop.farm_id = selectedFarmId
                                            setFarm(farm.name)
                                            farmnameDialog.dismiss()
                                        }
                                    }
                                    // A back press or an outside touch does not cancel the
                                    // chooser.
                                    farmnameDialog.isCancelable = false
                                    farmnameDialog.show(requireActivity().supportFragmentManager, null)
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null or empty name is ignored, keeping whatever the label showed before.
     */
    fun setFarm(farm: String?) {
        if (!farm.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectedFarm).text = farm
        }
    }

    /**
     * Receives the edited crop once onValid passes. It is the same object the dialog was given,
     * not a copy.
     */
    interface EditListener {
        fun onEdit(farmerAddedCrop: FarmerAddedCrop)
    }

    /**
     * Sets the three unit labels beside the area fields: ropani, anna and paisa for "Ropani", and
     * biga, kattha and dhurr for any other value. These match the limits onValid applies to each
     * part.
     */
    fun setUnitDetails(landType: String) {
        Timber.v("UNITLANDTYPE :" + landType)
        if (landType == "Ropani") {
            requireView().findViewById<AppCompatTextView>(
                R.id.landMeasurementUnit
            ).text = requireContext().resources.getString(R.string.ropani)
            requireView().findViewById<AppCompatTextView>(
                R.id.secondLandMeasurementUnit
            ).text = requireContext().resources.getString(R.string.anna)

            requireView().findViewById<AppCompatTextView>(
                R.id.thirdLandMeasurementUnit
            ).text = requireContext().resources.getString(R.string.paisa)
        } else {
            requireView().findViewById<AppCompatTextView>(
                R.id.landMeasurementUnit
            ).text = requireContext().resources.getString(R.string.biga)

            requireView().findViewById<AppCompatTextView>(
                R.id.secondLandMeasurementUnit
            ).text = requireContext().resources.getString(R.string.kattha)

            requireView().findViewById<AppCompatTextView>(
                R.id.thirdLandMeasurementUnit
            ).text = requireContext().resources.getString(R.string.dhurr)
        }
    }

}
