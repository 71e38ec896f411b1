/*
 * Drives a form that records a new vaccination, or edits an existing one, for a single cow or
 * buffalo. The activity supplies the views, and this class holds the form state. onPostCreate
 * reads the intent extras to choose create or edit mode and the kind of animal, then wires up the
 * vaccine picker and the done and previous buttons. The picker fetches the injection list for
 * "cattle" or "buffalo" from LivestockVM, caches a non-empty result, and stores the tapped item in
 * selectedVaccine. Done validates the form, sends a new or updated Vaccine through LivestockVM,
 * and on success returns to VaccineListActivity with the same animal.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.forms.vaccine

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValue
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValueDialog
import com.fenriria.geokrishi_farm_adbl.features.common.KeyValueRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.DateUtils
import timber.log.Timber

class VaccineFormActivityLogic(
    private val activity: VaccineFormActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {
    /**
     * Read from KEY_EDIT in onPostCreate, and decides whether btnDone calls updateVaccine or
     * saveVaccine.
     */
    var isEdit = false
    /**
     * True selects the Cow extra and the "cattle" injection list, while false selects Buffalo and
     * "buffalo".
     */
    var isCattle: Boolean = false
    /**
     * Stays null until the first fetch that returns a non-empty list, after which the picker
     * reopens from this cache without another request.
     */
    var vaccineInjectionList:ArrayList<VaccineInjection>?=null
    /**
     * onValid rejects the form unless both this date and selectedVaccineDateEnglish are non-null.
     */
    var selectedVaccineDateNepali: String? = null
    var selectedVaccineDateEnglish: String? = null
    /**
     * Set only in edit mode from KEY_VACCINE, and updateVaccine writes the form values into this
     * same instance.
     */
    var vaccine: Vaccine?= null
    var cow: Cow? = null
    var buffalo: Buffalo? = null
    /**
     * Starts at 0, and onPostCreate replaces it with the animal's farmerLivestock, which is then
     * sent with the vaccine.
     */
    var farmerLivestockId: Int?= 0
    /**
     * Set only by a tap in the injection dialog, and its id is what gets saved as the vaccine.
     */
    var selectedVaccine: VaccineInjection? = null
    fun onPostCreate() {
        activity.setToolbar(activity.resources.getString(R.string.vaccine))
        isEdit = activity.intent.getBooleanExtra(VaccineFormActivity.KEY_EDIT, false)
        if(isEdit) {
            // When KEY_EDIT is true the caller must supply a Vaccine under KEY_VACCINE, because
            // the non-null cast throws if the extra is missing.
            vaccine = activity.intent.getSerializableExtra(VaccineFormActivity.KEY_VACCINE) as Vaccine
            activity.onEdit()
        }else{
            initVaccineDate(DateUtils.currentDate())
        }
        // This is read after the edit branch, so the animal is loaded in both modes.
        isCattle = activity.intent.getBooleanExtra(VaccineFormActivity.KEY_ISCATTLE, false)
        if(isCattle){
            // The KEY_LIVESTOCK extra must be a Cow when KEY_ISCATTLE is true and a Buffalo
            // otherwise, or the cast throws.
            cow = activity.intent.getSerializableExtra(VaccineFormActivity.KEY_LIVESTOCK) as Cow
            farmerLivestockId = cow!!.farmerLivestock
            // Shows the label as " (livestockName) name ", with the surrounding spaces kept.
            activity.findViewById<AppCompatTextView>(R.id.tvLivestock).text = " (" + cow!!.livestockName + ") " + cow!!.name + " "
        }else{
            buffalo = activity.intent.getSerializableExtra(VaccineFormActivity.KEY_LIVESTOCK) as Buffalo
            farmerLivestockId = buffalo!!.farmerLivestock
            activity.findViewById<AppCompatTextView>(R.id.tvLivestock).text = " (" + buffalo!!.livestockName + ") " + buffalo!!.name + " "
        }
        activity.findViewById<CardView>(R.id.cvVaccineDateSelector).setOnClickListener {

        }
        activity.findViewById<CardView>(R.id.cvVaccineSelection).setOnClickListener {
            // A cached list opens the dialog at once; otherwise getVaccineTypeList fetches the
            // list and opens the dialog itself.
            if (vaccineInjectionList!=null && vaccineInjectionList!!.isNotEmpty()){
                showVaccineInjDialog(vaccineInjectionList!!)
            }else{
                if(isCattle) getVaccineTypeList("cattle")
                else getVaccineTypeList("buffalo")
            }
        }

        activity.findViewById<AppCompatTextView>(R.id.btnDone).setOnClickListener {
            if(isEdit){updateVaccine()}
            else  saveVaccine()
        }
        activity.findViewById<AppCompatTextView>(R.id.btnPrevious).setOnClickListener {   activity.finish() }


    }

    /**
     * Checks run in order and return at the first gap, so a missing date is reported before a
     * missing vaccine.
     */
    fun onValid(): Boolean {
        if (selectedVaccineDateNepali == null || selectedVaccineDateEnglish == null) {
            activity.showMessage(activity.resources.getString(R.string.please_provide_vaccine_date))
            return false
        }

        if (selectedVaccine == null ) {
            activity.showMessage(activity.resources.getString(R.string.please_select_vaccine_name))
            return false
        }


        return true
    }

    fun saveVaccine() {
        if (!onValid()) {
            return
        }
        // The progress dialog is non-cancelable and is dismissed in each of the three handled
        // statuses.
        val progressDialog =
            ProgressBar.newInstance(activity.getString(R.string.sending_request))
        progressDialog.isCancelable = false
        progressDialog.show(activity.supportFragmentManager, progressDialog.tag)


        // A fresh object is used here, so only these four fields are set from the form.
        val vaccine = Vaccine()
        vaccine.dateNepali = selectedVaccineDateNepali
        vaccine.date = selectedVaccineDateEnglish
        vaccine.vaccine = selectedVaccine!!.id
        vaccine.farmerLivestock = farmerLivestockId

        // The activity is the lifecycle owner, so the observer stops once the activity is
        // destroyed.
        livestockVM.saveVaccine(vaccine).observe(activity, Observer {
            when(it?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // The server's data is used as the dialog text; if ldData is null, no dialog
                    // appears and the form stays open.
                    it.ldData?.let {
                        AlertDialogUtils.show(activity,false,activity.resources.getString(R.string.yes),null, it,object :
                            AlertDialogUtils.AlertDialogListener{
                            override fun onPositiveButtonClick(dialog: AlertDialog) {
                                gotoVaccineListActivity()
                            }

                            override fun onNegativeButtonClick(dialog: AlertDialog) {
                            }
                        })
                    }
                }
                LDResponse.Status.ERROR -> {
                    progressDialog.dismiss()
                    Timber.v("error ${it.error}")
                    // This assumes an ERROR response always carries a non-null error message.
                    activity.showMessage(it.error!!)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressDialog.dismiss()
                    Timber.v("error no internet${it.error}")
                }
            }
        })


    }
    fun updateVaccine() {
        if (!onValid()) {
            return
        }
        val progressDialog =
            ProgressBar.newInstance(activity.getString(R.string.sending_request))
        progressDialog.isCancelable = false
        progressDialog.show(activity.supportFragmentManager, progressDialog.tag)


        // Because the vaccine from the intent is modified in place, it keeps whatever identity it
        // arrived with when sent to updateVaccine.
        vaccine!!.dateNepali = selectedVaccineDateNepali
        vaccine!!.date = selectedVaccineDateEnglish
        vaccine!!.vaccine = selectedVaccine!!.id
        vaccine!!.farmerLivestock = farmerLivestockId

        livestockVM.updateVaccine(vaccine!!).observe(activity, Observer {
            when(it?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressDialog.dismiss()
                    it.ldData?.let {
                        // A fixed success text is shown, but the dialog still appears only when
                        // ldData is non-null.
                        AlertDialogUtils.show(activity,false,activity.resources.getString(R.string.yes),null, activity.getString(R.string.vaccine_updated_successfully),object :
                            AlertDialogUtils.AlertDialogListener{
                            override fun onPositiveButtonClick(dialog: AlertDialog) {
                                gotoVaccineListActivity()
                            }

                            override fun onNegativeButtonClick(dialog: AlertDialog) {
                            }
                        })
                    }
                }
                LDResponse.Status.ERROR -> {
                    progressDialog.dismiss()
                    Timber.v("error ${it.error}")
                    activity.showMessage(it.error!!)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressDialog.dismiss()
                    Timber.v("error no internet${it.error}")
                }
            }
        })


    }

    fun gotoVaccineListActivity(){
        val intent = Intent(activity, VaccineListActivity::class.java)
        // CLEAR_TOP returns to an existing VaccineListActivity in the task and removes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // These extras mirror the ones onPostCreate read, so the list opens for the same animal.
        intent.putExtra(VaccineListActivity.KEY_ISCATTLE, isCattle)
        if(isCattle){
            intent.putExtra(VaccineListActivity.KEY_LIVESTOCK, cow)
        }else{
            intent.putExtra(VaccineListActivity.KEY_LIVESTOCK, buffalo)
        }
        activity.startActivity(intent)
        // Finishing the form keeps it from being left on the back stack under the list.
        activity.finish()
    }

    fun getVaccineTypeList(livestockType:String){
        val progressDialog =
            ProgressBar.newInstance(activity.getString(R.string.sending_request))
        progressDialog.isCancelable = false
        progressDialog.show(activity.supportFragmentManager, progressDialog.tag)

        livestockVM.getVaccineInjectionList(livestockType).observe(activity, Observer {
            when(it?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Only a non-empty result is cached; an empty one opens an empty dialog, and
                    // the next tap fetches again.
                    if(it.ldData!=null && it.ldData!!.isNotEmpty()){
                        vaccineInjectionList = it.ldData as ArrayList<VaccineInjection>
                        showVaccineInjDialog(it.ldData as ArrayList<VaccineInjection>)
                    }else{
                        showVaccineInjDialog(arrayListOf())
                    }

                }
                LDResponse.Status.ERROR -> {
                    progressDialog.dismiss()
                    Timber.v("error ${it.error}")
                    // Fetch errors appear as a toast, unlike save and update, which use
                    // showMessage.
                    activity.showToast("error :" + it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressDialog.dismiss()
                    activity.showToast("error :" + it.error)
                }
            }
        })
    }

    fun showVaccineInjDialog(list: ArrayList<VaccineInjection>) {
        val allVaccineInjList = ArrayList<KeyValue>()
        for (items in list){
            // The key is the injection name and the value is its id as a string; a null name makes
            // the !! throw.
            allVaccineInjList.add(KeyValue(items.name!!,items.id.toString()))
        }
        val vaccineInjectionDialog =
            KeyValueDialog(allVaccineInjList,
                object : KeyValueRVAdapter.KeyValueListener{
                    override fun onSelection(position: Int, keyValue: KeyValue) {
                        // The position indexes the original list, which works because
                        // allVaccineInjList was built in the same order. For example, with [A id
                        // 3, B id 7], tapping the second row gives position 1, so B is selected
                        // and id 7 is saved.
                        selectedVaccine = list.get(position)
                        activity.setVaccineName(selectedVaccine!!)
                    }
                })
        vaccineInjectionDialog!!.show(activity.supportFragmentManager,vaccineInjectionDialog!!.tag)
    }




    /**
     * This is called with DateUtils.currentDate() only when the form is opened in create mode.
     */
    fun initVaccineDate(date: String){
    }




}
