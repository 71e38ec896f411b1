/*
 * Runs the add/edit form for a buffalo record. It reads an edit flag and, in edit mode, an
 * existing Buffalo from the launching intent. It wires click listeners for calving date, breed,
 * age unit, done and previous, then starts loading the buffalo breed list from LivestockVM. Dialog
 * choices are kept in the public fields, while text fields are read only when Done is pressed.
 * saveBuffalo and updateBuffalo each validate through onValid, then build or change a Buffalo,
 * send it and observe the returned LiveData to dismiss a blocking progress dialog and show the
 * outcome.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer

import com.galaxie.nepalicalendar.picker.view.NepaliDatePicker
import com.galaxie.nepalicalendar.utils.NepaliCalendar
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValue
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValueDialog
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValueRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.BreedDialog
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.BreedRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils

import timber.log.Timber

/**
 * Holds the form state for the activity: dialog callbacks write the selected fields, and
 * saveBuffalo or updateBuffalo read them when building the request.
 */
class BuffaloInventoryActivityLogic(var activity: BuffaloInventoryActivity, private val userDashBoardViewModel: UserDashBoardViewModel, private val livestockVM: LivestockVM) {
    var selectedAgeUnit: KeyValue? = null
    var selectedBreed: Breed? = null
    /**
     * Both calving date strings stay null until a date is picked or initDate converts one, and
     * null values are sent as they are.
     */
    var selectedCalvingDateNepali: String? = null
    var selectedCalvingDateEnglish: String? = null
    /**
     * Created again on each date-picker click and in initDate; showNepaliFormatDateFromEnglishDate
     * dereferences it with !!, so one of those must have run first.
     */
    var nepaliCalendar:NepaliCalendar?= null

    /**
     * Set only in edit mode; updateBuffalo dereferences it with !!, so it depends on isEdit having
     * been true in onPostCreate.
     */
    var buffalo: Buffalo? = null
    /**
     * Starts empty and is reassigned when loadBreedList succeeds, so a breed dialog opened before
     * the load finishes receives the empty list.
     */
    var breedList = ArrayList<Breed>()
    var isEdit = false


    fun onPostCreate() {

        activity.setToolbar(activity.resources.getString(R.string.inventory))
        // A missing extra defaults to false, which means add mode.
        isEdit = activity.intent.getBooleanExtra(BuffaloInventoryActivity.KEY_EDIT, false)
        if (isEdit) {
            // Edit mode expects a Buffalo under KEY_BUFFALO; the cast throws if that extra is
            // absent.
            buffalo = activity.intent.getSerializableExtra(BuffaloInventoryActivity.KEY_BUFFALO) as Buffalo
            activity.onEdit()

        }

        activity.findViewById<CardView>(R.id.cvCalvingSelector).setOnClickListener {
            nepaliCalendar = NepaliCalendar()
            // Today's date is converted to Nepali only to seed the picker when no calving date has
            // been chosen yet.
            val currentNepaliDate=nepaliCalendar!!.convertEnglishToNepali(DateUtils.currentDate(),"-")
            val datePicker = NepaliDatePicker()
            datePicker.setDateListener(object:NepaliDatePicker.DateListener {
                // Stores and shows both dates as the picker gives them, then replaces the Nepali
                // text with the formatted version when one is available.
                override fun onDateSelected(selectedNepaliDate: String?, selectedEnglishDate: String?) {
                    Timber.v("selected nepaliDate $selectedNepaliDate")
                    Timber.v("selected englishDate $selectedEnglishDate")
                    selectedCalvingDateNepali=selectedNepaliDate
                    selectedCalvingDateEnglish=selectedEnglishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateEnglish).text=selectedEnglishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateNepali).text=selectedNepaliDate
                    showNepaliFormatDateFromEnglishDate(selectedEnglishDate!!)

                }
            })
            val bundle = Bundle()
            // The picker opens on the previous choice, otherwise on today; if today's conversion
            // returns null, the click ends here and no picker is shown.
            if (selectedCalvingDateNepali!=null){
                bundle.putString(NepaliDatePicker.KEY_NEPALI_DATE,selectedCalvingDateNepali)
            }else{
                if(currentNepaliDate!=null){
                    bundle.putString(NepaliDatePicker.KEY_NEPALI_DATE,currentNepaliDate.displayNepaliDate)
                }else{
                    return@setOnClickListener
                }

            }

            // Uses the same "-" splitter as the conversion above, so the seeded date and the
            // picker agree on the format.
            bundle.putString(NepaliDatePicker.KEY_DATE_SPLITTER, "-")
            datePicker.arguments = bundle
            datePicker.show(activity.supportFragmentManager, "picker")
        }

        // One button serves both modes, and isEdit decides whether the record is created or
        // updated.
        activity.findViewById<AppCompatTextView>(R.id.btnDone)!!.setOnClickListener {
            if (isEdit) {
                updateBuffalo()

            } else {
                saveBuffalo()
            }
        }
        activity.findViewById<AppCompatTextView>(R.id.btnPrevious)!!.setOnClickListener {
            activity.finish()
        }
        activity.findViewById<CardView>(R.id.cvBreedSelection).setOnClickListener {
            // The breed's name is only displayed; its id is what later goes into buffalo.breed.
            val dialog = BreedDialog(breedList, object : BreedRVAdapter.BreedListener {
                override fun onSelection(position: Int, t: Breed) {
                    selectedBreed = t
                    activity.findViewById<AppCompatTextView>(R.id.tvBreedSelected).text = t.name
                }
            })
            dialog.show(activity.supportFragmentManager, dialog.tag)
        }
        activity.findViewById<AppCompatImageView>(R.id.ivAgeUnitSelection)!!.setOnClickListener {
            // Each KeyValue pairs a localized label (key, shown in tvAgeUnit) with a fixed token
            // (value, stored in ageUnit). For example, picking the month entry stores "month"
            // whatever the display language.
            val ageUnitList = ArrayList<KeyValue>()
            ageUnitList.add(KeyValue(activity.resources.getString(R.string.year), "year"))
            ageUnitList.add(KeyValue(activity.resources.getString(R.string.month), "month"))
            ageUnitList.add(KeyValue(activity.resources.getString(R.string.day), "day"))

            val dialog = KeyValueDialog(ageUnitList, object : KeyValueRVAdapter.KeyValueListener {
                override fun onSelection(position: Int, t: KeyValue) {
                    selectedAgeUnit = t
                    activity.findViewById<AppCompatTextView>(R.id.tvAgeUnit).text = t.key


                }
            })
            dialog.show(activity.supportFragmentManager, dialog.tag)
        }
        // Started after every listener is wired; the result arrives later through the observer.
        loadBreedList()
    }

    /**
     * Converts a given English date with the "-" splitter and fills both stored dates and both
     * views from the result. If the conversion returns null, the earlier selection and views stay
     * as they were.
     */
    fun initDate(date: String) {
        nepaliCalendar = NepaliCalendar()
        val currentNepaliDate=nepaliCalendar!!.convertEnglishToNepali(date,"-")
        if (currentNepaliDate!=null){
            selectedCalvingDateNepali=currentNepaliDate.displayNepaliDate
            selectedCalvingDateEnglish=currentNepaliDate.displayEnglishDate
            activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateNepali)!!.text = currentNepaliDate.displayNepaliDate.toString()
            activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateEnglish)!!.text = currentNepaliDate.displayEnglishDate.toString()
            showNepaliFormatDateFromEnglishDate(currentNepaliDate.displayEnglishDate!!)
        }


    }

    /**
     * Changes only the Nepali text view, and only when DateUtils returns non-null;
     * selectedCalvingDateNepali keeps the picker's or converter's form.
     */
    fun showNepaliFormatDateFromEnglishDate(selectedEnglishDate:String){
        val nepaliDate = DateUtils.getFormattedNepaliDateFromEnglishDate(nepaliCalendar!!, selectedEnglishDate)
        if (nepaliDate!= null) {
            activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateNepali).text = nepaliDate
        }


    }

    fun onValid(): Boolean {
        when {
            selectedBreed == null -> activity.showMessage(activity.resources.getString(R.string.please_selectbreed))
            selectedAgeUnit == null -> activity.showMessage(activity.resources.getString(R.string.please_selectageunit))
            activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString().isEmpty() -> activity.showMessage(activity.resources.getString(R.string.please_providenameorcode))
            activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDoubleOrNull() == null -> activity.showMessage(activity.resources.getString(R.string.please_provideweight))
            activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().isNotEmpty()&&activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble()>100 -> activity.showMessage(activity.resources.getString(R.string.please_provideweightlessthan100))

            // Age is only checked for being non-empty.
            activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString().isEmpty() -> activity.showMessage(activity.resources.getString(R.string.please_provideage))

            else -> return true
        }
        // Reached after any message branch, so a shown message always means false.
        return false
    }

    fun loadBreedList() {

        // Observed with the activity as lifecycle owner. No-internet is only logged, an error is
        // logged and toasted, and success replaces breedList only when data is present.
        livestockVM.getBreedListByType("buffalo").observe(activity, Observer { response ->
            when (response?.status) {
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    Timber.v("error no internet${response.error}")

                }
                LDResponse.Status.ERROR -> {
                    Timber.v("error ${response.error}")
                    activity.showToast("error :${response.error}")
                }
                LDResponse.Status.SUCCESS -> {
                    if (response.ldData != null) {
                        breedList = response.ldData as ArrayList<Breed>

                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Does nothing beyond showing the validation message when onValid fails.
     */
    fun saveBuffalo() {
        if (onValid()) {

            val dialog = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            // Not cancelable, so back presses and outside touches cannot dismiss the progress
            // dialog; only the branches of the observer below close it.
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, dialog.tag)
            // A new local Buffalo that shadows the field, so add mode never touches the intent's
            // record.
            val buffalo = Buffalo()
            buffalo.age = activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString().toInt()
            buffalo.ageUnit = selectedAgeUnit!!.value
            buffalo.name = activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString()
            buffalo.weight = activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble()
            buffalo.lastCalvingDate = selectedCalvingDateEnglish
            buffalo.lastCalvingDateNepali = selectedCalvingDateNepali
            // The breed is sent as its id and the age unit as its token, not as display text.
            buffalo.breed = selectedBreed!!.id

            livestockVM.saveBuffalo(buffalo).observe(activity, Observer { response ->
                when (response?.status) {
                    // Every status branch dismisses the progress dialog first; no-internet is only
                    // logged, with nothing shown to the user.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        dialog.dismiss()
                        Timber.v("error no internet${response.error}")
                    }
                    LDResponse.Status.ERROR -> {
                        dialog.dismiss()
                        Timber.v("error ${response.error}")
                        activity.showMessage(response.error!!)

                    }
                    LDResponse.Status.SUCCESS -> {
                        dialog.dismiss()
                        // Success with null data only closes the progress dialog. With data, the
                        // user may add another buffalo (a fresh activity without extras, so it
                        // opens in add mode) or finish.
                        if (response.ldData != null) {
                            AlertDialogUtils.show(activity, activity.resources.getString(R.string.ok), activity.resources.getString(R.string.no), activity.resources.getString(R.string.addagain_message), object : AlertDialogUtils.AlertDialogListener {
                                override fun onPositiveButtonClick(dialog: AlertDialog) {
                                    activity.startActivity(Intent(activity, BuffaloInventoryActivity::class.java))
                                    activity.finish()
                                }

                                override fun onNegativeButtonClick(dialog: AlertDialog) {
                                    activity.finish()
                                }
                            })

                        }
                    }
                    else -> {}
                }
            })

        }

    }

    /**
     * Mirrors saveBuffalo but writes the form values into the Buffalo received from the intent, so
     * its other properties travel unchanged to livestockVM.updateBuffalo.
     */
    fun updateBuffalo() {

        if (onValid()) {


            val dialog = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, dialog.tag)
            buffalo!!.age = activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString().toInt()
            buffalo!!.ageUnit = selectedAgeUnit!!.value
            buffalo!!.name = activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString()
            buffalo!!.weight = activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble()
            buffalo!!.lastCalvingDate = selectedCalvingDateEnglish
            buffalo!!.lastCalvingDateNepali = selectedCalvingDateNepali
            buffalo!!.breed = selectedBreed!!.id
            livestockVM.updateBuffalo(buffalo!!).observe(activity, androidx.lifecycle.Observer { response ->
                when (response?.status) {
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        // Closes the progress dialog before logging; as in saveBuffalo, no message
                        // is shown for no-internet.
                        dialog.dismiss()
                        Timber.v("error no internet${response.error}")

                    }
                    LDResponse.Status.ERROR -> {
                        dialog.dismiss()
                        Timber.v("error ${response.error}")
                        activity.showMessage(response.error!!)

                    }
                    LDResponse.Status.SUCCESS -> {
                        dialog.dismiss()
                        if (response.ldData != null) {
                            // Passes null for the negative label. Only the positive handler
                            // finishes the activity, and the negative handler does nothing.
                            AlertDialogUtils.show(activity, activity.resources.getString(R.string.ok), null, activity.resources.getString(R.string.update_message), object : AlertDialogUtils.AlertDialogListener {
                                override fun onPositiveButtonClick(dialog: AlertDialog) {

                                    activity.finish()
                                }

                                override fun onNegativeButtonClick(dialog: AlertDialog) {
                                }
                            })

                        }
                    }
                    else -> {}
                }
            })

        }


    }

}
