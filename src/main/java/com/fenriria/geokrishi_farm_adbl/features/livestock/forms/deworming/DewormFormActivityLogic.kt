/*
 * Runs the deworming form for one cow or buffalo. onPostCreate reads the edit flag, any existing
 * Deworm and the animal from the launching intent, fills the labels and wires the date card, Done
 * and Previous buttons. The chosen Nepali and English dates live in shared fields: the picker
 * callback and initVaccineDate write them, and onValid and the two send methods read them. Done
 * calls updateVaccine in edit mode and saveVaccine otherwise. Both validate, show a blocking
 * progress dialog, send through LivestockVM and observe the reply. A success dialog then leads to
 * gotoDewormListActivity.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.galaxie.nepalicalendar.picker.view.NepaliDatePicker
import com.galaxie.nepalicalendar.utils.NepaliCalendar
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import java.io.Serializable
import timber.log.Timber

/**
 * Holds the form's state and behaviour for DewormFormActivity. onPostCreate must run first,
 * because it creates nepaliCalendar and loads the intent data that every other method relies on.
 */
class DewormFormActivityLogic(
    var activity: DewormFormActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {

     /**
      * Created in onPostCreate before initVaccineDate uses it, which dereferences it with !!.
      */
     var nepaliCalendar: NepaliCalendar? = null
     /**
      * Kept in step with selectedDewormDateEnglish: both are set together by the picker callback
      * and by initVaccineDate, and onValid rejects the form if either is null.
      */
     var selectedDewormDateNepali: String? = null
     var selectedDewormDateEnglish: String? = null
     var isEdit = false
     /**
      * Set only in edit mode; updateVaccine changes this same object in place and sends it.
      */
     var deworm: Deworm? = null
     var isCattle = false
     var cow: Cow? = null
     var buffalo: Buffalo? = null
     /**
      * Starts at 0 and is replaced in onPostCreate by the animal's farmerLivestock. This is the id
      * written into every saved or updated record.
      */
     var farmerLivestockId: Int? = 0

    fun onPostCreate() {
        val name = activity.resources.getString(R.string.deworm)
        activity.setToolbar(name)
        nepaliCalendar = NepaliCalendar()
        // In edit mode the intent must carry a Deworm under KEY_DEWORM, or the cast throws. Edit
        // mode also skips the current-date default, so the date fields stay null until something
        // else fills them.
        isEdit = activity.intent.getBooleanExtra(DewormFormActivity.KEY_EDIT, false)
        if (isEdit) {
            deworm = activity.intent.getSerializableExtra(DewormFormActivity.KEY_DEWORM) as Deworm
            activity.onEdit()
        } else {
            initVaccineDate(DateUtils.currentDate())
        }
        // false means the KEY_LIVESTOCK extra is treated as a Buffalo. An animal of the other type
        // makes the cast throw.
        isCattle = activity.intent.getBooleanExtra(DewormFormActivity.KEY_ISCATTLE, false)
        if (isCattle) {
            cow = activity.intent.getSerializableExtra(DewormFormActivity.KEY_LIVESTOCK) as Cow
            farmerLivestockId = cow!!.farmerLivestock
            // The label reads " (livestockName) name ", for example " (Cow) Kali ".
            activity.findViewById<AppCompatTextView>(R.id.tvLivestock)
                .setText(" (" + cow!!.livestockName.toString() + ") " + cow!!.name + " ")
        } else {
            buffalo = activity.intent.getSerializableExtra(DewormFormActivity.KEY_LIVESTOCK) as Buffalo
            farmerLivestockId = buffalo!!.farmerLivestock
            activity.findViewById<AppCompatTextView>(R.id.tvLivestock)
                .setText(" (" + buffalo!!.livestockName.toString() + ") " + buffalo!!.name + " ")
        }
        activity.findViewById<CardView>(R.id.cvDewormDateSelector).setOnClickListener { v ->
            val picker = NepaliDatePicker()
            picker.setDateListener(object : NepaliDatePicker.DateListener {
                // Overwrites both date fields and both labels at once, so the Nepali and English
                // values always describe the same day.
                override fun onDateSelected(selectedNepaliDate: String?, selectedEnglishDate: String?) {
                    Timber.v("selected nepaliDate ${selectedNepaliDate}")
                    Timber.v("selected englishDate ${selectedEnglishDate}")
                    selectedDewormDateNepali = selectedNepaliDate
                    selectedDewormDateEnglish = selectedEnglishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvDewormDateEnglish)
                        .setText(selectedEnglishDate)
                    activity.findViewById<AppCompatTextView>(R.id.tvDewormDateNepali)
                        .setText(selectedNepaliDate)
                }
            })
            val bundle = Bundle()
            // Passes the current Nepali selection so the picker can open on it. In edit mode this
            // may still be null.
            bundle.putString(NepaliDatePicker.KEY_NEPALI_DATE, selectedDewormDateNepali)
            bundle.putString(NepaliDatePicker.KEY_DATE_SPLITTER, "-")
            picker.setArguments(bundle)
            picker.show(activity.getSupportFragmentManager(), "picker")
        }
        // Each tap validates and sends a fresh request, so repeated taps can send more than once.
        activity.findViewById<AppCompatTextView>(R.id.btnDone).setOnClickListener { v ->
            if (isEdit) {
                updateVaccine()
            } else {
                saveVaccine()
            }
        }
        //back button
        activity.findViewById<AppCompatTextView>(R.id.btnPrevious).setOnClickListener { v -> activity.finish() }
    }

    /**
     * Converts an English date with "-" as the splitter into a pair of Nepali and English display
     * strings. If the conversion returns null, neither the fields nor the labels change, and
     * onValid will later report the date as missing.
     */
    fun initVaccineDate(date: String) {
        val selectedVaccineDate = nepaliCalendar!!.convertEnglishToNepali(date, "-")
        if (selectedVaccineDate != null) {
            selectedDewormDateNepali = selectedVaccineDate.displayNepaliDate
            selectedDewormDateEnglish = selectedVaccineDate.displayEnglishDate
            activity.findViewById<AppCompatTextView>(R.id.tvDewormDateNepali)
                .setText(selectedVaccineDate.displayNepaliDate.toString())
            activity.findViewById<AppCompatTextView>(R.id.tvDewormDateEnglish)
                .setText(selectedVaccineDate.displayEnglishDate.toString())
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. The medicine
     * name only has to be non-empty, so whitespace alone passes.
     */
    fun onValid(): Boolean {
        if (selectedDewormDateNepali == null || selectedDewormDateEnglish == null) {
            val msg = activity.resources.getString(R.string.please_provide_deworm_date)
            activity.showMessage(msg)
            return false
        }
        if (activity.findViewById<AppCompatEditText>(R.id.etMedicineName).getText().toString().length == 0
        ) {
            val msg = activity.resources.getString(R.string.please_type_medicinename)
            activity.showMessage(msg)
            return false
        }
        return true
    }

    /**
     * Builds a new Deworm from the form and sends it. Each call adds a new observer to the result
     * it gets back.
     */
    fun saveVaccine() {
        if (onValid()) {
            val msg = activity.getString(R.string.sending_request)
            val progressBar: ProgressBar = ProgressBar.newInstance(msg)
            progressBar.isCancelable = false;
            progressBar.show(activity.supportFragmentManager, progressBar.getTag());
            val deworm = Deworm()
            deworm.dateNepali = selectedDewormDateNepali
            deworm.date = selectedDewormDateEnglish
            deworm.medicine = activity.findViewById<AppCompatEditText>(R.id.etMedicineName)
                .getText().toString()
            deworm.farmerLivestock = farmerLivestockId
            livestockVM.saveDeworm(deworm).observe(activity, Observer { rsp ->
                when (rsp?.status) {
                    LDResponse.Status.SUCCESS -> {
                        progressBar.dismiss()
                        // A success with null ldData only closes the progress dialog and leaves
                        // the user on the form. Otherwise ldData is shown as the dialog's message.
                        if (rsp.ldData != null) {
                            AlertDialogUtils.show(
                                activity,
                                false,
                                activity.resources.getString(R.string.yes),
                                null,
                                rsp.ldData as String?,
                                object : AlertDialogUtils.AlertDialogListener {
                                    override fun onNegativeButtonClick(dialog: AlertDialog) {}
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        gotoDewormListActivity()
                                    }
                                }
                            )
                        }
                    }
                    LDResponse.Status.ERROR -> {
                        progressBar.dismiss()
                        Timber.v("error ${rsp?.error}")
                        // Assumes an ERROR response always carries an error text; a null one
                        // throws here.
                        activity.showMessage(rsp.error!!)
                    }
                    // With no connection the progress dialog closes and the case is only logged,
                    // so the user sees no message.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar.dismiss()
                        Timber.v("error no internet${rsp?.error}")
                    }
                    else -> {}
                }
            })
        }
    }

    /**
     * Needs deworm from edit mode, or the !! below throws. The object's date, medicine and animal
     * id are overwritten before it is sent.
     */
    fun updateVaccine() {
        if (onValid()) {
            val msg = activity.getString(R.string.sending_request)
            val progressBar: ProgressBar = ProgressBar.newInstance(msg)
            progressBar.isCancelable = false;
            progressBar.show(activity.supportFragmentManager, progressBar.getTag());
            deworm!!.dateNepali = selectedDewormDateNepali
            deworm!!.date = selectedDewormDateEnglish
            deworm!!.medicine = activity.findViewById<AppCompatEditText>(R.id.etMedicineName)
                .getText().toString()
            deworm!!.farmerLivestock = farmerLivestockId
            livestockVM.updateDeworm(deworm!!).observe(activity, Observer { rsp ->
                when (rsp?.status) {
                    LDResponse.Status.SUCCESS -> {
                        progressBar.dismiss()
                        // Needs non-null ldData, but shows a fixed success text instead of the
                        // server's reply.
                        if (rsp.ldData != null) {
                            AlertDialogUtils.show(
                                activity,
                                false,
                                activity.resources.getString(R.string.yes),
                                null ,
                                activity.getString(R.string.deworm_updated_successfully),
                                object : AlertDialogUtils.AlertDialogListener {
                                    override fun onNegativeButtonClick(dialog: AlertDialog) {}
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        gotoDewormListActivity()
                                    }
                                }
                            )
                        }
                    }
                    LDResponse.Status.ERROR -> {
                        progressBar.dismiss()
                        Timber.v("error ${rsp?.error}")
                        activity.showMessage(rsp.error!!)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar.dismiss()
                        Timber.v("error no internet${rsp?.error}")
                    }
                    else -> {}
                }
            })
        }
    }

    /**
     * Reopens the list for the same animal type and object that this form received.
     * FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing list instance in the task, and
     * finish closes this form.
     */
    fun gotoDewormListActivity() {
        val intent = Intent(activity, DewormListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(DewormListActivity.KEY_ISCATTLE, isCattle)
        if (isCattle) {
            intent.putExtra(DewormListActivity.KEY_LIVESTOCK, cow as Serializable?)
        } else {
            intent.putExtra(
                DewormListActivity.KEY_LIVESTOCK,
                buffalo as Serializable?
            )
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
