/*
 * Runs the form screen that records one AI entry for a cow or a buffalo. It creates a new entry or
 * edits an existing one. onPostCreate reads the intent extras, seeds the date fields and wires
 * every view listener. The Done button then routes to saveAI or updateAI. Both check onValid
 * first, copy the view state and the four selected-date fields into an AI object, send it through
 * LivestockVM and react to the observed LDResponse. The date fields are shared state: initAIDate,
 * initCalvingDate and the picker callbacks write them, and the submit paths read them.
 * gotoAIListActivity hands the same livestock to AIListActivity.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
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

class AIFormActivityLogic(
    private val activity: AIFormActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {
    /**
     * Only one of cow and buffalo is filled, chosen by isCattle in onPostCreate;
     * gotoAIListActivity sends back whichever one matches the flag.
     */
    var cow: Cow? = null
    var buffalo: Buffalo? = null
    var isCattle = false
    /**
     * Starts as 0 and is replaced by the animal's farmerLivestock in onPostCreate, before any
     * submit can copy it into the AI object.
     */
    var farmerLivestockId: Int? = 0
    /**
     * Created in onPostCreate before initAIDate and initCalvingDate run; both dereference it with
     * !!, so calling them earlier throws.
     */
    var nepaliCalendar: NepaliCalendar? = null
    /**
     * Each Nepali/English pair is written together, by initAIDate or initCalvingDate or by a
     * picker callback. A null AI date makes onValid refuse to submit.
     */
    var selectedAIDateNepali: String? = null
    var selectedAIDateEnglish: String? = null
    var selectedCalvingDateNepali: String? = null
    var selectedCalvingDateEnglish: String? = null
    var isEdit=false
    /**
     * Read from the intent only when isEdit is true; updateAI dereferences it with !!, and
     * updateAI runs only in edit mode.
     */
    var ai:AI?=null


    fun onPostCreate() {
        activity.setToolbar(activity.resources.getString(R.string.ai))
        nepaliCalendar = NepaliCalendar()
        // In edit mode this method skips the default dates, so the selected-date fields stay null
        // here until initAIDate, initCalvingDate or a picker sets them.
        isEdit = activity.intent.getBooleanExtra(AIFormActivity.KEY_EDIT, false)
        if(isEdit){
            // The KEY_AI extra must hold an AI, otherwise the cast throws.
            ai=(activity.intent.getSerializableExtra(AIFormActivity.KEY_AI) as AI)
            activity.onEdit()
        }
        else{
            initAIDate(DateUtils.currentDate())
            initCalvingDate(DateUtils.currentDate())
        }
        // This flag decides whether the KEY_LIVESTOCK extra is cast to Cow or to Buffalo, so the
        // sender must set the two consistently.
        isCattle = activity.intent.getBooleanExtra(AIFormActivity.KEY_ISCATTLE, false)

        if(isCattle){
            val tempCow = activity.intent.getSerializableExtra(AIFormActivity.KEY_LIVESTOCK) as Cow
            cow=tempCow
            farmerLivestockId=tempCow.farmerLivestock
            // Builds the header label from the livestock name and the animal name; livestockName
            // "Jersey" and name "T7" give " (Jersey) T7 ".
            activity.findViewById<AppCompatTextView>(R.id.tvLivestock).text =
                " (" + tempCow.livestockName.toString() + ") ${tempCow.name} "

        }
        else{
            val tempBuffalo = activity.intent.getSerializableExtra(AIFormActivity.KEY_LIVESTOCK) as Buffalo
            buffalo=tempBuffalo
            farmerLivestockId=tempBuffalo.farmerLivestock

            activity.findViewById<AppCompatTextView>(R.id.tvLivestock).text =
                " (" + tempBuffalo.livestockName.toString() + ") ${tempBuffalo.name} "

        }

        // The picker opens on the currently selected Nepali date. Its callback overwrites both
        // stored AI dates and both text views in one step.
        activity.findViewById<CardView>(R.id.cvAISelector).setOnClickListener {
            val dialog = NepaliDatePicker()
            dialog.setDateListener(object : NepaliDatePicker.DateListener {
                override fun onDateSelected(nepaliDate: String?, englishDate: String?) {
                    Timber.v("selected nepaliDate $nepaliDate")
                    Timber.v("selected englishDate $englishDate")

                    selectedAIDateNepali = nepaliDate
                    selectedAIDateEnglish = englishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvAIDateEnglish).text = englishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvAIDateNepali).text = nepaliDate
                }

            })

            val bundle = Bundle()
            bundle.putString(NepaliDatePicker.KEY_NEPALI_DATE, selectedAIDateNepali)
            // Uses the same "-" splitter that initAIDate passes to convertEnglishToNepali, so
            // picked and converted dates share one format.
            bundle.putString(NepaliDatePicker.KEY_DATE_SPLITTER, "-")
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "picker")

        }

        // The success and failed boxes switch the same two sections in opposite directions, and
        // neither box unchecks the other. If both are ticked, the most recent change decides what
        // is shown.
        activity.findViewById<AppCompatCheckBox>(R.id.cbAISuccess).setOnCheckedChangeListener { compoundButton, isChecked ->
            activity.showAISuccessPart(isChecked)
            activity.showCalvingPart(isChecked)
        }
        activity.findViewById<AppCompatCheckBox>(R.id.cbAIFailed).setOnCheckedChangeListener { compoundButton, isChecked ->
            activity.showAISuccessPart(!isChecked)
            activity.showCalvingPart(!isChecked)

        }

        // Only the calving-success box controls the calving detail menu; the calf gender radios
        // are read from it on submit.
        activity.findViewById<AppCompatCheckBox>(R.id.cbCalvingSuccess).setOnCheckedChangeListener { compoundButton, isChecked ->
            activity.showOrHideCalvingSuccessMenu(isChecked)
        }
        // Works the same way as the AI date picker, but reads and writes the calving date pair and
        // its two text views.
        activity.findViewById<CardView>(R.id.cvCalvingSelector).setOnClickListener {
            val dialog = NepaliDatePicker()
            dialog.setDateListener(object : NepaliDatePicker.DateListener {
                override fun onDateSelected(nepaliDate: String?, englishDate: String?) {
                    Timber.v("selected nepaliDate $nepaliDate")
                    Timber.v("selected englishDate $englishDate")

                    selectedCalvingDateNepali = nepaliDate
                    selectedCalvingDateEnglish = englishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateEnglish).text =
                        englishDate
                    activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateNepali).text =
                        nepaliDate
                }

            })

            val bundle = Bundle()
            bundle.putString(NepaliDatePicker.KEY_NEPALI_DATE, selectedCalvingDateNepali)
            bundle.putString(NepaliDatePicker.KEY_DATE_SPLITTER, "-")
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "picker")

        }

        // Edit mode rewrites the AI object passed in the intent; otherwise a new AI is built.
        activity.findViewById<AppCompatTextView>(R.id.btnDone).setOnClickListener {
            if(isEdit)
                updateAI()
            else
                saveAI()
        }
        // Leaves without saving; unsaved form state is discarded with the activity.
        activity.findViewById<AppCompatTextView>(R.id.btnPrevious).setOnClickListener {
            activity.finish()
        }
    }


    /**
     * Mutates the AI received in the intent rather than building a new one. Fields that a branch
     * below does not touch keep their earlier values. For example, marking the AI as failed leaves
     * any stored calving date and calf unchanged.
     */
    fun updateAI() {
        if(onValid()) {
            val progressBar = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            progressBar.isCancelable = false
            progressBar.show(activity.supportFragmentManager, progressBar.tag)
            // itemAI and ai refer to the same object, so every write in the let block lands on ai.
            val itemAI = ai!!
            ai!!.let {
                itemAI.aiDateNepali = selectedAIDateNepali
                itemAI.aiDate=selectedAIDateEnglish
                itemAI.breedType=activity.findViewById<AppCompatEditText>(R.id.etBreedMale).text.toString()
                itemAI.farmerLivestock=farmerLivestockId
                // Uses the non-short-circuit or, so both checkboxes are always read; the outcome
                // equals a plain logical or.
                if ((activity.findViewById<AppCompatCheckBox>(R.id.cbAISuccess).isChecked) or (activity.findViewById<AppCompatCheckBox>(
                        R.id.cbAIFailed
                    ).isChecked)
                ) {
                    if (activity.findViewById<AppCompatCheckBox>(R.id.cbAIFailed).isChecked) {
                        itemAI.aiSuccess = false
                    }
                    // This check comes after the failed check, so aiSuccess ends up true when both
                    // boxes are ticked.
                    if (activity.findViewById<AppCompatCheckBox>(R.id.cbAISuccess).isChecked) {
                        itemAI.aiSuccess = true
                        itemAI.isCalvingSuccess = activity.findViewById<AppCompatCheckBox>(R.id.cbCalvingSuccess).isChecked
                        if (itemAI.isCalvingSuccess!!) {
                            itemAI.calvingDateNepali = selectedCalvingDateNepali
                            itemAI.calvingDate = selectedCalvingDateEnglish
                            // Any state other than the male radio checked is stored as "female".
                            // onValid has already required one of the two radios when calving
                            // success is ticked.
                            if (activity.findViewById<AppCompatRadioButton>(R.id.rbCalvingMale).isChecked) {
                                itemAI.bornCalf = "male"

                            } else {
                                itemAI.bornCalf="female"
                            }

                        }

                    }
                }
                else{
                    // Neither box ticked means the outcome is unknown, so aiSuccess is set to null
                    // rather than false.
                    itemAI.aiSuccess=null

                }

            }
            // Each call starts a new observation tied to the activity lifecycle. The progress
            // dialog is closed in every handled status.
            livestockVM.updateAI(itemAI).observe(activity) {
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {
                        progressBar.dismiss()
                        // The confirmation dialog appears only when the response carries data; its
                        // text is a fixed string, not the returned value.
                        it.ldData?.let {
                            AlertDialogUtils.show(activity,
                                false,
                                activity.resources.getString(R.string.yes),
                                null,
                                activity.getString(R.string.ai_updated_successfully),
                                UpdateAIAlertDialogListener(this))
                        }
                    }
                    LDResponse.Status.ERROR -> {
                        progressBar.dismiss()
                        Timber.v("error ${it.error}")
                        activity.showMessage(it.error!!)
                    }
                    // A missing connection only closes the dialog and logs it; the user sees no
                    // message in this branch.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar.dismiss()
                        Timber.v("error no internet${it.error}")
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * Builds a fresh AI on each call, using the same field mapping and checkbox precedence as
     * updateAI.
     */
    fun saveAI() {
       if(onValid()){
           val progressBar = ProgressBar.newInstance(activity.getString(R.string.sending_request))
           progressBar.isCancelable=false
           progressBar.show(activity.supportFragmentManager,progressBar.tag)

           val aI=AI()
           aI.let{
               it.aiDateNepali=selectedAIDateNepali
               it.aiDate=selectedAIDateEnglish
               it.breedType=activity.findViewById<AppCompatEditText>(R.id.etBreedMale).text.toString()
               it.farmerLivestock=farmerLivestockId
               if((activity.findViewById<AppCompatCheckBox>(R.id.cbAISuccess).isChecked) or (activity.findViewById<AppCompatCheckBox>(R.id.cbAIFailed).isChecked)){
                   if(activity.findViewById<AppCompatCheckBox>(R.id.cbAIFailed).isChecked){
                       it.aiSuccess=false
                   }
                   if(activity.findViewById<AppCompatCheckBox>(R.id.cbAISuccess).isChecked){
                       it.aiSuccess=true
                       it.isCalvingSuccess=activity.findViewById<AppCompatCheckBox>(R.id.cbCalvingSuccess).isChecked
                       if(it.isCalvingSuccess!!){
                           it.calvingDateNepali=selectedCalvingDateNepali
                           it.calvingDate=selectedCalvingDateEnglish
                           if(activity.findViewById<AppCompatRadioButton>(R.id.rbCalvingMale).isChecked){
                               it.bornCalf="male"
                           }
                           else{
                               it.bornCalf="female"
                           }

                       }

                   }
               }
               else{
                   // An unanswered outcome is sent as null, and the calving fields stay at the AI
                   // defaults.
                   it.aiSuccess=null
               }

           }

           livestockVM.saveAI(aI).observe(activity) {
               when (it?.status) {
                   LDResponse.Status.SUCCESS -> {
                       progressBar.dismiss()
                       it.ldData?.let {
                           // Unlike updateAI, the dialog text is the ldData value returned by the
                           // save call itself.
                           AlertDialogUtils.show(activity,
                               false,
                               activity.resources.getString(R.string.yes),
                               null,
                               it,
                               SaveAIAlertDialogListener(this))
                       }
                   }
                   LDResponse.Status.ERROR -> {
                       progressBar.dismiss()
                       Timber.v("error ${it.error}")
                       activity.showMessage(it.error!!)
                   }
                   LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                       progressBar.dismiss()
                       Timber.v("error no internet${it.error}")
                   }
                   else -> {}
               }

           }
       }
    }


    /**
     * Converts an English date string with the "-" splitter into both display forms and stores
     * both. If the conversion returns null, the fields and views keep their previous values.
     */
    fun initAIDate(date: String) {
        val tempDate = nepaliCalendar!!.convertEnglishToNepali(date, "-")
        if (tempDate != null) {
            selectedAIDateNepali = tempDate.displayNepaliDate
            selectedAIDateEnglish = tempDate.displayEnglishDate
            activity.findViewById<AppCompatTextView>(R.id.tvAIDateNepali).text = tempDate.displayNepaliDate.toString()
            activity.findViewById<AppCompatTextView>(R.id.tvAIDateEnglish).text = tempDate.displayEnglishDate.toString()

        }

    }

    /**
     * Mirrors initAIDate for the calving pair, which is sent only when calving success is ticked.
     */
    fun initCalvingDate(date: String) {
        val tempDate = nepaliCalendar!!.convertEnglishToNepali(date, "-")
        if (tempDate != null) {
            selectedCalvingDateNepali = tempDate.displayNepaliDate
            selectedCalvingDateEnglish = tempDate.displayEnglishDate
            activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateNepali).text = tempDate.displayNepaliDate.toString()
            activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateEnglish).text = tempDate.displayEnglishDate.toString()

        }

    }

    /**
     * Checks run in order and stop at the first failure, so only one message is shown per attempt.
     */
    fun onValid():Boolean{
        if (selectedAIDateNepali == null || selectedAIDateEnglish==null) {
            activity.showMessage(activity.resources.getString(R.string.please_provide_ai_date))
            return false
        }
        // The text is not trimmed, so a breed made only of spaces passes this check.
        if(activity.findViewById<AppCompatEditText>(R.id.etBreedMale).text.toString().isEmpty()){
            activity.showMessage(activity.resources.getString(R.string.please_provide_breed_male))
            return false
        }
        // A successful calving needs the calf's gender
        if((activity.findViewById<AppCompatCheckBox>(R.id.cbCalvingSuccess).isChecked)and (!activity.findViewById<AppCompatRadioButton>(R.id.rbCalvingMale).isChecked) and (!activity.findViewById<AppCompatRadioButton>(R.id.rbCalvingFemale).isChecked)){
            // The calving box keeps its state even when its section is hidden, so a ticked but
            // hidden box still requires a gender here.
            activity.showMessage(activity.resources.getString(R.string.please_provide_calving_gender))
            return false

        }

        return true

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing AIListActivity in the task and clears the
     * activities above it, instead of stacking a second list.
     */
    fun gotoAIListActivity() {
        val intent = Intent(activity,AIListActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        }
        // Sends back the same flag and livestock extras this screen received, so the list opens
        // for the same animal.
        intent.putExtra(AIFormActivity.KEY_ISCATTLE, isCattle)
        if (isCattle) {
            intent.putExtra(AIFormActivity.KEY_LIVESTOCK, cow as Serializable?)

        } else {
            intent.putExtra(AIFormActivity.KEY_LIVESTOCK, buffalo as Serializable?)
        }
        activity.startActivity(intent)
        // Finishes this form so it cannot be returned to after the list is shown.
        activity.finish()
    }


}
