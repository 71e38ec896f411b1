/*
 * Runs the form for recording or editing one vaccination of a cow or buffalo. onPostCreate reads
 * the intent extras and wires the date card, vaccine card, done and previous buttons. The chosen
 * dates, vaccine and animal id are kept in mutable fields, and saveVaccine or updateVaccine send
 * them through LivestockVM. onPostCreate has to run first, because it creates nepaliCalendar,
 * which initVaccineDate dereferences, and it sets the animal and farmerLivestockId that submitting
 * and navigation rely on. Both submit paths validate with onValid, block the screen with a
 * non-cancelable progress dialog, and observe the LiveData result; on success a dialog leads on to
 * VaccineListActivity.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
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
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import timber.log.Timber

/**
 * Holds the form state for the activity it is given and reaches every view through
 * activity.findViewById, so it must be used after the activity's layout is set.
 */
class VaccineFormActivityLogic(var activity: VaccineFormActivity, private val userDashBoardViewModel: UserDashBoardViewModel, private val livestockVM: LivestockVM){

    /**
     * Starts at 0. onPostCreate replaces it with the farmerLivestock of the cow or buffalo from
     * the intent, and both submit paths copy it onto the Vaccine they send.
     */
    var farmerLivestockId: Int? = 0

    //nepali date time
    var nepaliCalendar:NepaliCalendar? = null

    //date for vaccine
    var selectedVaccineDateNepali: String? = null
    var selectedVaccineDateEnglish: String? = null

    //for vaccine list
    var vaccineInjectionList: ArrayList<VaccineInjection>? = null
    /**
     * Set only by the selection callback in showVaccineInjDialog. onValid refuses to submit while
     * it is null.
     */
    var selectedVaccine: VaccineInjection? = null

    var cow: Cow? = null
    var buffalo: Buffalo? = null
    /**
     * Decides whether KEY_LIVESTOCK is read as a Cow or a Buffalo, which list type ("cattle" or
     * "buffalo") is requested, and which animal is handed back to the list screen.
     */
    var isCattle = false
    var isEdit = false
    /**
     * The record being edited, read from the intent only in edit mode. updateVaccine changes this
     * same object in place and sends it.
     */
    var vaccine: Vaccine? = null

    fun onPostCreate() {
        activity.setToolbar(activity.resources.getString(R.string.vaccine))

        nepaliCalendar = NepaliCalendar()

        // Only the create path seeds the date, using today's date. The edit path leaves the date
        // fields for activity.onEdit() to handle and does not set them here.
        if(activity.intent.getBooleanExtra(VaccineFormActivity.KEY_EDIT,false)){
            vaccine = activity.intent.getSerializableExtra(VaccineFormActivity.KEY_VACCINE) as Vaccine
            isEdit = true
            activity.onEdit()
        }else{
            isEdit = false
            initVaccineDate(DateUtils.currentDate())
        }

        // The KEY_LIVESTOCK extra is cast to Cow or Buffalo by this flag, so an extra of the other
        // type, or a missing one, makes the cast throw.
        isCattle  = activity.intent.getBooleanExtra(VaccineFormActivity.KEY_ISCATTLE, false)
        if(isCattle){
            cow = activity.intent.getSerializableExtra(VaccineFormActivity.KEY_LIVESTOCK) as Cow
            farmerLivestockId = cow!!.farmerLivestock
            activity.findViewById<AppCompatTextView>(R.id.tvLivestock).text = " (${cow!!.livestockName.toString()}) ${cow!!.name} "
        }else{
            buffalo = activity.intent.getSerializableExtra(VaccineFormActivity.KEY_LIVESTOCK) as Buffalo
            farmerLivestockId = buffalo!!.farmerLivestock
            activity.findViewById<AppCompatTextView>(R.id.tvLivestock).text = " (${buffalo!!.livestockName.toString()}) ${buffalo!!.name} "
        }

        activity.findViewById<CardView>(R.id.cvVaccineDateSelector).setOnClickListener {
            // A new picker is built on each tap. It is seeded with the current Nepali date and the
            // "-" splitter so it opens on the day already chosen. Its listener overwrites both
            // date fields and both labels together.
            val nepaliDatePicker = NepaliDatePicker()

            //implement listener
            nepaliDatePicker.setDateListener(object: NepaliDatePicker.DateListener{
                override fun onDateSelected(selectedNepaliDate: String?, selectedEnglishDate: String?) {
                    Timber.v("selected nepaliDate $selectedNepaliDate")
                    Timber.v("selected englishDate $selectedEnglishDate")

                    selectedVaccineDateNepali = selectedNepaliDate
                    selectedVaccineDateEnglish = selectedEnglishDate

                    activity.findViewById<AppCompatTextView>(R.id.tvVaccineDateEnglish).text=selectedEnglishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvVaccineDateNepali).text=selectedNepaliDate
                }
            })

            val bundle= Bundle()
            bundle.putString(NepaliDatePicker.KEY_NEPALI_DATE,selectedVaccineDateNepali)
            bundle.putString(NepaliDatePicker.KEY_DATE_SPLITTER,"-")
            nepaliDatePicker.arguments=bundle


            nepaliDatePicker.show(activity.supportFragmentManager,"picker")
        }

        activity.findViewById<CardView>(R.id.cvVaccineSelection).setOnClickListener {
            // The fetched list is cached, so later taps reuse it. An empty result is never cached,
            // so the next tap fetches again.
            if(vaccineInjectionList.isNullOrEmpty()){
                if(isCattle){
                    getVaccineTypeList("cattle")
                }else{
                    getVaccineTypeList("buffalo")
                }
            }else{
                showVaccineInjDialog(vaccineInjectionList!!)
            }
        }

        activity.findViewById<AppCompatTextView>(R.id.btnDone).setOnClickListener {
            if(isEdit){
                updateVaccine()
            }else{
                saveVaccine()
            }
        }

        activity.findViewById<AppCompatTextView>(R.id.btnPrevious).setOnClickListener {
            activity.finish()
        }

    }

    /**
     * Expects an English date in "-" separated form, as from DateUtils.currentDate(). If
     * conversion returns null, the fields and labels stay unchanged. Calling this before
     * onPostCreate has created nepaliCalendar throws.
     */
    fun initVaccineDate(date:String){
        //convert the English date to Nepali and show both
        val nepaliDate = nepaliCalendar!!.convertEnglishToNepali(date, "-")

        nepaliDate?.let {

            selectedVaccineDateNepali = it.displayNepaliDate
            selectedVaccineDateEnglish = it.displayEnglishDate

            activity.findViewById<AppCompatTextView>(R.id.tvVaccineDateNepali).text = it.displayNepaliDate.toString()
            activity.findViewById<AppCompatTextView>(R.id.tvVaccineDateEnglish).text = it.displayEnglishDate.toString()
        }
    }

    /**
     * The date is checked before the vaccine, so only the message for the first missing item is
     * shown.
     */
    fun onValid():Boolean{
        if(selectedVaccineDateNepali == null || selectedVaccineDateEnglish == null){
            activity.showMessage(activity.resources.getString(R.string.please_provide_vaccine_date))
            return false
        }

        if(selectedVaccine == null){
            activity.showMessage(activity.resources.getString(R.string.please_select_vaccine_name))
            return false
        }

        return true
    }

    /**
     * Builds a new Vaccine from the form fields. On success the dialog text is the server's
     * ldData. When ldData is null, no dialog appears and the user stays on the form.
     */
    fun saveVaccine(){
        if(onValid()) {
            val progressBar = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            progressBar.isCancelable = false
            progressBar.show(activity.supportFragmentManager, progressBar.tag)
            val vaccine = Vaccine()

            vaccine.dateNepali = selectedVaccineDateNepali
            vaccine.date = selectedVaccineDateEnglish
            vaccine.vaccine =  selectedVaccine!!.id
            vaccine.farmerLivestock = farmerLivestockId

            // Each submit observes a new LiveData with the activity as lifecycle owner. ERROR
            // shows the error text and throws if it is null. NO_INTERNET_AVAILABLE only dismisses
            // the progress dialog and logs, with nothing shown to the user.
            livestockVM.saveVaccine(vaccine).observe(activity, Observer { ldResponse ->
                when (ldResponse?.status) {

                    LDResponse.Status.SUCCESS -> {
                        progressBar.dismiss()
                        if(ldResponse.ldData != null){
                            AlertDialogUtils.show(activity, false,
                            activity.resources.getString(R.string.yes), null, ldResponse.ldData, object : AlertDialogUtils.AlertDialogListener {
                                override fun onPositiveButtonClick(dialog: AlertDialog) {
                                    gotoVaccineListActivity()
                                }

                                override fun onNegativeButtonClick(dialog: AlertDialog) {
                                }
                            })
                        }
                    }

                    LDResponse.Status.ERROR -> {
                        progressBar.dismiss()
                        Timber.v("error ${ldResponse.error}")
                        activity.showMessage(ldResponse.error!!)
                    }

                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar.dismiss()
                        Timber.v("error no internet${ldResponse.error}")
                    }
                    else -> {
                    }
                }
            })
        }
    }

    /**
     * Needs vaccine to be non-null, which holds only when the screen was opened in edit mode;
     * otherwise the first !! throws. The success dialog shows a fixed string, but it still appears
     * only when ldData is non-null.
     */
    fun updateVaccine(){
        if(onValid()) {
            val progressBar = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            progressBar.isCancelable = false
            progressBar.show(activity.supportFragmentManager, progressBar.tag)

            vaccine!!.dateNepali = selectedVaccineDateNepali
            vaccine!!.date = selectedVaccineDateEnglish
            vaccine!!.vaccine =  selectedVaccine!!.id
            vaccine!!.farmerLivestock = farmerLivestockId

            livestockVM.updateVaccine(vaccine!!).observe(activity, Observer { ldResponse ->
                when (ldResponse?.status) {

                    LDResponse.Status.SUCCESS -> {
                        progressBar.dismiss()
                        if(ldResponse.ldData != null){
                            AlertDialogUtils.show(activity, false,
                                    activity.resources.getString(R.string.yes), null, activity.getString(R.string.vaccine_updated_successfully), object : AlertDialogUtils.AlertDialogListener {
                                override fun onPositiveButtonClick(dialog: AlertDialog) {
                                    gotoVaccineListActivity()
                                }

                                override fun onNegativeButtonClick(dialog: AlertDialog) {
                                }
                            })
                        }

                    }

                    LDResponse.Status.ERROR -> {
                        progressBar.dismiss()
                        Timber.v("error ${ldResponse.error}")
                        activity.showMessage(ldResponse.error!!)
                    }

                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar.dismiss()
                        Timber.v("error no internet${ldResponse.error}")
                    }
                    else -> {
                    }
                }
            })
        }
    }


    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if a VaccineListActivity is already in the task, the
     * activities above it are cleared. The same flag and animal are passed back so that screen
     * gets the same KEY_ISCATTLE and KEY_LIVESTOCK extras, and this form then finishes.
     */
    fun gotoVaccineListActivity(){
        val intent = Intent(activity , VaccineListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(VaccineListActivity.KEY_ISCATTLE, isCattle)
        if(isCattle){
            intent.putExtra(VaccineListActivity.KEY_LIVESTOCK, cow)
        }else{
            intent.putExtra(VaccineListActivity.KEY_LIVESTOCK, buffalo)
        }

        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * livestockType is "cattle" or "buffalo", chosen by the vaccine card's click handler from
     * isCattle. A null or empty result opens an empty dialog and leaves vaccineInjectionList
     * unset.
     */
    fun getVaccineTypeList(livestockType : String){
        val progressBar = ProgressBar.newInstance(activity.getString(R.string.sending_request))
        progressBar.isCancelable = false
        progressBar.show(activity.supportFragmentManager, progressBar.tag)

        livestockVM.getVaccineInjectionList(livestockType).observe(activity, Observer { ldResponse->
            when (ldResponse?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressBar.dismiss()
                    if(ldResponse.ldData == null || ldResponse.ldData!!.isEmpty()){
                        showVaccineInjDialog(ArrayList())
                        return@Observer
                    }else{
                        // The payload is cast to ArrayList, so the view model must deliver that
                        // concrete list type.
                        vaccineInjectionList = ldResponse.ldData as ArrayList<VaccineInjection>
                        showVaccineInjDialog(vaccineInjectionList!!)
                    }
                }

                LDResponse.Status.ERROR -> {
                    progressBar.dismiss()
                    Timber.v("error ${ldResponse.error}")
                    activity.showToast("error :${ldResponse.error}")
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressBar.dismiss()
                    activity.showToast("error :${ldResponse!!.error}")
                }

                else -> {
                }
            }
        })

    }

    /**
     * Each entry becomes a KeyValue of name and id text, in list order. Because of that order, the
     * selected position indexes straight back into list to find the VaccineInjection. An entry
     * with a null name throws while the dialog is being built.
     */
    fun showVaccineInjDialog(list: ArrayList<VaccineInjection>){
        val keyValueList = ArrayList<KeyValue>()
        for (i in list){
            keyValueList.add(KeyValue(i.name!!, i.id.toString()))
        }
        val keyValueDialog = KeyValueDialog(keyValueList, object : KeyValueRVAdapter.KeyValueListener {
            override fun onSelection(position: Int, keyValue: KeyValue) {
                selectedVaccine = list[position]
                activity.setVaccineName(selectedVaccine!!)
            }

        })
        keyValueDialog.show(activity.supportFragmentManager,keyValueDialog.tag)
    }
}
