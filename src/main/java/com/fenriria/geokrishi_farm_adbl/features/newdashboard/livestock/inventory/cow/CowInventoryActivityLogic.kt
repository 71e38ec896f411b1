/*
 * Runs the add and edit form for a cow inside CowInventoryActivity. It reads edit mode and any
 * existing Cow from the launching intent, then wires click listeners for the calving date, breed,
 * age unit, done and previous controls, and loads the cattle breed list. Picker and dialog choices
 * are kept in this class's fields, while the text fields are read directly at save time. Done
 * first runs onValid, then either builds a new Cow or changes the passed one, and sends it through
 * LivestockVM while a non-cancelable progress dialog shows. On success the user can add another
 * cow or go to the cattle tab of LiveStockDashActivity.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.cow

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValue
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValueDialog
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValueRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.BreedDialog
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.BreedRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.CowInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import com.galaxie.nepalicalendar.picker.view.NepaliDatePicker
import com.galaxie.nepalicalendar.utils.NepaliCalendar
import timber.log.Timber

/**
 * Holds form state between listener callbacks. onPostCreate must run once the activity's views
 * exist, because every method here looks views up with findViewById.
 */
class CowInventoryActivityLogic(
    var activity: CowInventoryActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {

    /**
     * The English and Nepali calving dates are set together, by the picker or by initDate. Both
     * stay null if neither runs, and save and update send them as they are, so a cow can be stored
     * with no calving date.
     */
    var selectedCalvingDateEnglish: String? = null
    var selectedCalvingDateNepali: String? = null
    /**
     * Only the breed dialog sets this. onValid rejects null, and only its id is copied into the
     * Cow.
     */
    var selectedBreed: Breed? = null
    /**
     * The key, a localized label, is shown in tvAgeUnit. The value ("year", "month" or "day") is
     * what gets stored in ageUnit.
     */
    var selectedAgeUnit: KeyValue? = null
    /**
     * Starts empty and is replaced as a whole when the breed list loads. The breed dialog receives
     * whichever list this field holds at the moment of the click.
     */
    var breedList = arrayListOf<Breed>()
    var isEdit = false
    /**
     * Non-null only in edit mode. updateCow dereferences it with !!, so it depends on isEdit
     * having been true here.
     */
    var cow: Cow? = null
    fun onPostCreate() {

        activity.setToolbar(activity.resources.getString(R.string.inventory))


        isEdit = activity.intent.getBooleanExtra(CowInventoryActivity.KEY_EDIT, false)

        if (isEdit) {
            // Edit mode expects the KEY_COW extra to hold a serialized Cow. The cast does not
            // allow null.
            cow = activity.intent.getSerializableExtra(CowInventoryActivity.KEY_COW) as Cow
            // Runs before any listener below is attached and before the breed list starts loading.
            activity.onEdit()

        }
        activity.findViewById<CardView>(R.id.cvCalvingSelector).setOnClickListener {
            // A new picker is built on every click, so it opens at the last chosen date instead of
            // holding its own state.
            val picker = NepaliDatePicker()
            picker.setDateListener(object : NepaliDatePicker.DateListener {
                override fun onDateSelected(nepaliDate: String?, englishDate: String?) {
                    selectedCalvingDateNepali = nepaliDate
                    selectedCalvingDateEnglish = englishDate
                    // Relies on the picker always passing an English date. The label shows the
                    // formatted Nepali date derived from it.
                    showNepaliFormatDateFromEnglishDate(englishDate!!)
                }
            })
            picker.arguments = Bundle().apply {
                // Opens at the earlier Nepali selection if there is one, otherwise at today
                // converted with a "-" splitter. If that conversion returns null, the argument is
                // null.
                putString(NepaliDatePicker.KEY_NEPALI_DATE,
                    selectedCalvingDateNepali ?: NepaliCalendar().convertEnglishToNepali(DateUtils.currentDate(), "-")?.displayNepaliDate)
                putString(NepaliDatePicker.KEY_DATE_SPLITTER, "-")
            }
            picker.show(activity.supportFragmentManager, "picker")
        }
        // One button serves both modes. isEdit, fixed once in onPostCreate, decides whether the
        // Cow is updated or created.
        activity.findViewById<AppCompatTextView>(R.id.btnDone).setOnClickListener {
            if (isEdit) {
                updateCow()
            } else {
                saveCow()
            }
        }
        activity.findViewById<AppCompatTextView>(R.id.btnPrevious).setOnClickListener {
            activity.finish()
        }

        activity.findViewById<CardView>(R.id.cvBreedSelection).setOnClickListener {
            // The listener only records the breed and shows its name; nothing else in the form
            // changes.
            val dialog = BreedDialog(breedList, object : BreedRVAdapter.BreedListener {
                override fun onSelection(position: Int, breed: Breed) {
                    selectedBreed = breed
                    activity.findViewById<AppCompatTextView>(R.id.tvBreedSelected).text =
                        selectedBreed!!.name
                }

            })
            dialog.show(activity.supportFragmentManager, dialog.tag)
        }

        activity.findViewById<AppCompatImageView>(R.id.ivAgeUnitSelection).setOnClickListener {
            // The unit list is rebuilt on each click. In each KeyValue the first argument is the
            // shown label and the second is the stored value.
            val keyValueList = arrayListOf<KeyValue>()
            keyValueList.add(KeyValue(activity.resources.getString(R.string.year), "year"))
            keyValueList.add(KeyValue(activity.resources.getString(R.string.month), "month"))
            keyValueList.add(KeyValue(activity.resources.getString(R.string.day), "day"))
            val dialog = KeyValueDialog(keyValueList, object : KeyValueRVAdapter.KeyValueListener {
                override fun onSelection(position: Int, keyValue: KeyValue) {
                    selectedAgeUnit = keyValue
                    activity.findViewById<AppCompatTextView>(R.id.tvAgeUnit).text =
                        selectedAgeUnit!!.key
                }

            })
            dialog.show(activity.supportFragmentManager, dialog.tag)
        }

        // Called last, after all listeners are set. Its observer is tied to the activity's
        // lifecycle.
        loadBreedList()
    }

    fun showNepaliFormatDateFromEnglishDate(selectedEnglishDate: String) {
        // If formatting returns null, the raw English date string is shown instead.
        activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateNepali)
            .text = DateUtils.getFormattedNepaliDateFromEnglishDate(NepaliCalendar(), selectedEnglishDate) ?: selectedEnglishDate
    }

    /**
     * Checks run in this fixed order and stop at the first failure, so only one message is shown.
     * For example, with no breed and an empty age, only the breed message appears. The age is
     * checked for emptiness only, and saveCow later parses it with toInt.
     */
    fun onValid(): Boolean {
        if (selectedBreed == null) {
            activity.showMessage(activity.resources.getString(R.string.please_selectbreed))
            return false
        }
        if (activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString().isEmpty()) {
            activity.showMessage(activity.resources.getString(R.string.please_provideage))
            return false
        }
        if (selectedAgeUnit == null) {
            activity.showMessage(activity.resources.getString(R.string.please_selectageunit))
            return false
        }
        if (activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString().isEmpty()) {
            activity.showMessage(activity.resources.getString(R.string.please_providenameorcode))
            return false
        }
        if (activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDoubleOrNull() == null) {
            activity.showMessage(activity.resources.getString(R.string.please_provideweight))
            return false
        }
        // The weight must not exceed 100.0; a value of exactly 100 passes and 100.5 is rejected.
        // The number check above means this line only runs on a field that holds a number.
        if (activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().isNotEmpty() &&
            activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble() > 100.0
        ) {
            activity.showMessage(activity.resources.getString(R.string.please_provideweightlessthan100))
            return false
        }
        return true
    }

    fun loadBreedList() {
        // Asks only for the "cattle" type. On ERROR the user sees a toast; on no internet the
        // event is only logged. In both cases breedList keeps its earlier contents.
        livestockVM.getBreedListByType("cattle").observe(
            activity
        )
        {
            when (it?.status) {

                LDResponse.Status.SUCCESS -> {
                    if (it.ldData != null) {
                        // An unchecked cast. It assumes the data of a successful response is an
                        // ArrayList of Breed.
                        breedList = it.ldData as ArrayList<Breed>

                    }
                }

                LDResponse.Status.ERROR -> {
                    Timber.v("error ${it.error}")
                    activity.showToast("error :${it.error}")

                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {

                    Timber.v("error no internet${it.error}")

                }

                else -> {

                }
            }
        }
    }

    /**
     * Runs only after onValid passes, so the !! on selectedAgeUnit and selectedBreed below hold.
     */
    fun saveCow() {
        if (onValid()) {
            // A non-cancelable dialog blocks the form while the request is pending. Only the
            // SUCCESS, ERROR and NO_INTERNET_AVAILABLE branches dismiss it; any other status
            // leaves it showing.
            val progressDialog = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            progressDialog.isCancelable = false
            progressDialog.show(activity.supportFragmentManager, progressDialog.tag)
            // A fresh Cow is filled from the form, and nothing from an earlier save is reused.
            val cowPojo = Cow()
            cowPojo.age = activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString().toInt()
            cowPojo.ageUnit = selectedAgeUnit!!.value
            cowPojo.name = activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString()
            cowPojo.weight = activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble()
            cowPojo.lastCalvingDate = selectedCalvingDateEnglish
            cowPojo.lastCalvingDateNepali = selectedCalvingDateNepali
            cowPojo.breed = selectedBreed!!.id
            // Each Done tap adds a new observer on a new LiveData, so repeated taps produce
            // separate requests and separate result dialogs.
            livestockVM.saveCow(cow = cowPojo).observe(
                activity
            )
            {
                when (it?.status) {

                    LDResponse.Status.SUCCESS -> {

                        progressDialog.dismiss()
                        if (it.ldData != null) {
                            // The dialog only appears when the response carries data. A SUCCESS
                            // with null data closes the progress dialog and shows nothing more.
                            AlertDialogUtils.show(
                                activity,
                                activity.resources.getString(R.string.ok),
                                activity.resources.getString(R.string.no),
                                activity.resources.getString(R.string.addagain_message),
                                object : AlertDialogUtils.AlertDialogListener {
                                    // Choosing to add again keeps this activity open and clears
                                    // the form through resetForm.
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        activity.resetForm()
                                        dialog.dismiss()
                                    }

                                    override fun onNegativeButtonClick(dialog: AlertDialog) {
                                        // The flags reuse an existing dashboard instance and clear
                                        // the activities above it, this form among them. The
                                        // extras select the plan page and the cattle type.
                                        val intent = Intent(activity, LiveStockDashActivity::class.java)
                                        intent.putExtra(
                                            LiveStockDashActivity.KEY_LS_VIEWPAGER_INDEX,
                                            LiveStockDashActivity.VPAGER_PLAN_INDEX
                                        )
                                        intent.putExtra(LiveStockDashActivity.KEY_SHIFT_TO_LSTYPE, "cattle")
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        activity.startActivity(intent)
                                        dialog.dismiss()
                                    }
                                })

                        }
                    }

                    LDResponse.Status.ERROR -> {
                        progressDialog.dismiss()
                        Timber.v("error ${it.error}")
                        // Assumes every ERROR response carries a message, because of the !!.
                        activity.showMessage(it.error!!)

                    }

                    // Closes the progress dialog but tells the user nothing; the event is only
                    // logged.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressDialog.dismiss()
                        Timber.v("error no internet${it.error}")

                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Changes the Cow taken from the intent in place, field by field, and sends that same object,
     * so its identifying data is kept.
     */
    fun updateCow() {
        if (onValid()) {
            val progressDialog = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            progressDialog.isCancelable = false
            progressDialog.show(activity.supportFragmentManager, progressDialog.tag)

            cow!!.age = activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString().toInt()
            cow!!.ageUnit = selectedAgeUnit!!.value
            cow!!.name = activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString()
            cow!!.weight = activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble()
            cow!!.lastCalvingDate = selectedCalvingDateEnglish
            cow!!.lastCalvingDateNepali = selectedCalvingDateNepali

            cow!!.breed = selectedBreed!!.id
            livestockVM.updateCow(cow = cow!!).observe(
                activity
            )
            {
                when (it?.status) {

                    LDResponse.Status.SUCCESS -> {

                        progressDialog.dismiss()
                        if (it.ldData != null) {
                            // No negative label is given, and the negative handler is empty. The
                            // only way out is the positive button, which goes to the dashboard.
                            AlertDialogUtils.show(
                                activity,
                                activity.resources.getString(R.string.ok),
                                null,
                                activity.resources.getString(R.string.update_message),
                                object : AlertDialogUtils.AlertDialogListener {
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        val intent = Intent(activity, LiveStockDashActivity::class.java)
                                        intent.putExtra(
                                            LiveStockDashActivity.KEY_LS_VIEWPAGER_INDEX,
                                            LiveStockDashActivity.VPAGER_PLAN_INDEX
                                        )
                                        intent.putExtra(LiveStockDashActivity.KEY_SHIFT_TO_LSTYPE, "cattle")
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        activity.startActivity(intent)
                                        dialog.dismiss()
                                    }

                                    override fun onNegativeButtonClick(dialog: AlertDialog) {

                                    }
                                })

                        }
                    }

                    LDResponse.Status.ERROR -> {
                        progressDialog.dismiss()
                        Timber.v("error ${it.error}")
                        // Like saveCow, this assumes an error message is present.
                        activity.showMessage(it.error!!)

                    }

                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressDialog.dismiss()
                        Timber.v("error no internet${it.error}")

                    }

                    else -> {

                    }
                }
            }
        }

    }

    /**
     * Fills both calving date fields from an English date written with "-" separators, for example
     * to pre-fill the form when editing. If the conversion returns null, nothing changes and no
     * date is shown.
     */
    fun initDate(date: String) {
        NepaliCalendar().convertEnglishToNepali(date, "-")?.let {
            selectedCalvingDateNepali = it.displayNepaliDate
            // The English date stored is the calendar's displayEnglishDate, while the label is
            // built from the date string passed in.
            selectedCalvingDateEnglish = it.displayEnglishDate
            showNepaliFormatDateFromEnglishDate(date)
        }
    }

}
