/*
 * Runs the goat inventory form screen. It wires the toolbar, the back and Done buttons, the breed
 * picker and five plus/minus counters on the activity, loads the goat breed list, then checks the
 * form and sends a new or edited goat record through LivestockVM. onPostCreate must run first,
 * because it reads the edit flag and, in edit mode, the goat from the intent, and that flag
 * decides whether Done calls updateGoat or saveGoat. Results come back as LDResponse values on
 * LiveData observed with the activity as lifecycle owner: success shows a dialog, an error shows a
 * message, and no internet is only logged.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat

import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.BreedDialog
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.BreedRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import timber.log.Timber

/**
 * Keeps the form state (edit flag, goat being edited, chosen breed, breed list) while the activity
 * owns every view this class reads and writes.
 */
class GoatInventoryActivityLogic(
    val activity: GoatInventoryActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {

    /**
     * Set from the intent in onPostCreate and read again on every Done click to choose between
     * update and save.
     */
    var isEdit:Boolean=false

    /**
     * Assigned only in edit mode; updateGoat dereferences it with !!, so that path relies on
     * onPostCreate having loaded it.
     */
    var goat: Goat?=null

    /**
     * In this class only the breed dialog listener assigns it; it stays null until the user picks
     * a breed, and onValid rejects a null value.
     */
    var selectedBreed: Breed?=null

    /**
     * Starts empty and is replaced when loadBreedList succeeds, so opening the picker before the
     * load finishes passes the empty list to the dialog.
     */
    var breedList: ArrayList<Breed> = ArrayList()

    fun onPostCreate() {

        val title=activity.resources.getString(R.string.inventory)
        activity.setToolbar(title)

        // A missing extra gives false, so the screen opens in add mode by default.
        isEdit=activity.intent.getBooleanExtra(GoatInventoryActivity.KEY_EDIT,false)

        if(isEdit){
            // The cast to non-null Goat throws if the extra is missing or of another type. The
            // goat is assigned before activity.onEdit() runs.
            goat=activity.intent.getSerializableExtra(GoatInventoryActivity.KEY_GOAT) as Goat
            activity.onEdit()
        }

        activity.btnPrevious.setOnClickListener {
            activity.finish()
        }

        // The mode is read when Done is clicked, not when the listener is set, though nothing here
        // changes isEdit after onPostCreate.
        activity.btnDone.setOnClickListener {
            if(isEdit){
                updateGoat()
            }else{
                saveGoat()
            }
        }

        activity.cvBreedSelection.setOnClickListener {
            // A new dialog is built on each click from whatever breedList holds at that moment.
            val dialog= BreedDialog(breedList,object : BreedRVAdapter.BreedListener {
                override fun onSelection(position: Int, breed: Breed) {
                    // Stores the whole Breed, whose id and name go into the saved record, and
                    // shows its name on the card.
                    selectedBreed = breed
                    activity.tvBreedSelected.text = breed.name
                }
            })
            dialog.show(activity.supportFragmentManager,dialog.tag)
        }


        /*Breeding Male Start*/


        activity.ivBreedingMaleMinus.setOnClickListener {
            // Minus on an empty field only writes "0" and does not count down. Otherwise it
            // parses, subtracts one and clamps at zero, e.g. "3" becomes "2" and "0" stays "0".
            // toInt throws on text that is not a whole number in Int range.
            if (activity.etBreedingMale.text.toString().isEmpty()){
                activity.etBreedingMale.setText("0")

            }else{
                var counter:Int=activity.etBreedingMale.text.toString().toInt()
                counter--
                if (counter < 0){
                    counter = 0
                }
                activity.etBreedingMale.setText(counter.toString())
            }
        }

        // Plus on an empty field also writes "0" and not "1". After that each click adds one, e.g.
        // "0" becomes "1".
        activity.ivBreedingMalePlus.setOnClickListener {
            if (activity.etBreedingMale.text.toString().isEmpty()){
                activity.etBreedingMale.setText("0")

            }else{
                var counter:Int=activity.etBreedingMale.text.toString().toInt()
                counter++
                activity.etBreedingMale.setText(counter.toString())
            }
        }

        /*Breeding Male End*/




        /*Breeding Female Start*/


        activity.ivBreedingFemaleMinus.setOnClickListener {
            // Same clamp-at-zero minus logic as the breeding male counter, applied to the breeding
            // female field.
            if (activity.etBreedingFemale.text.toString().isEmpty()){
                activity.etBreedingFemale.setText("0")

            }else{
                var counter:Int=activity.etBreedingFemale.text.toString().toInt()
                counter--
                if (counter < 0){
                    counter = 0
                }
                activity.etBreedingFemale.setText(counter.toString())
            }
        }

        // Same plus logic as the breeding male counter: empty becomes "0", otherwise add one.
        activity.ivBreedingFemalePlus.setOnClickListener {
            if (activity.etBreedingFemale.text.toString().isEmpty()){
                activity.etBreedingFemale.setText("0")

            }else{
                var counter:Int=activity.etBreedingFemale.text.toString().toInt()
                counter++
                activity.etBreedingFemale.setText(counter.toString())
            }
        }

        /*Breeding Female End*/


        /* Male Kid Start */


        activity.ivMaleKidMinus.setOnClickListener {
            // Same clamp-at-zero minus logic, for the male kid field.
            if (activity.etMaleKid.text.toString().isEmpty()){
                activity.etMaleKid.setText("0")

            }else{
                var counter:Int=activity.etMaleKid.text.toString().toInt()
                counter--
                if (counter < 0){
                    counter = 0
                }
                activity.etMaleKid.setText(counter.toString())
            }
        }

        // Same plus logic, for the male kid field.
        activity.ivMaleKidPlus.setOnClickListener {
            if (activity.etMaleKid.text.toString().isEmpty()){
                activity.etMaleKid.setText("0")

            }else{
                var counter:Int=activity.etMaleKid.text.toString().toInt()
                counter++
                activity.etMaleKid.setText(counter.toString())
            }
        }

        /* Male Kid End */


        /*Female Kid Start */


        activity.ivFemaleKidMinus.setOnClickListener {
            // Same clamp-at-zero minus logic, for the female kid field.
            if (activity.etFemaleKid.text.toString().isEmpty()){
                activity.etFemaleKid.setText("0")

            }else{
                var counter:Int=activity.etFemaleKid.text.toString().toInt()
                counter--
                if (counter < 0){
                    counter = 0
                }
                activity.etFemaleKid.setText(counter.toString())
            }
        }

        // Same plus logic, for the female kid field.
        activity.ivFemaleKidPlus.setOnClickListener {
            if (activity.etFemaleKid.text.toString().isEmpty()){
                activity.etFemaleKid.setText("0")

            }else{
                var counter:Int=activity.etFemaleKid.text.toString().toInt()
                counter++
                activity.etFemaleKid.setText(counter.toString())
            }
        }

        /*Female Kid End */


        /* Castrated Start */

        activity.ivCastratedMinus.setOnClickListener {
            // Same clamp-at-zero minus logic, for the castrated field.
            if (activity.etCastrated.text.toString().isEmpty()){
                activity.etCastrated.setText("0")

            }else{
                var counter:Int=activity.etCastrated.text.toString().toInt()
                counter--
                if (counter < 0){
                    counter = 0
                }
                activity.etCastrated.setText(counter.toString())
            }
        }

        // Same plus logic, for the castrated field.
        activity.ivCastratedPlus.setOnClickListener {
            if (activity.etCastrated.text.toString().isEmpty()){
                activity.etCastrated.setText("0")

            }else{
                var counter:Int=activity.etCastrated.text.toString().toInt()
                counter++
                activity.etCastrated.setText(counter.toString())
            }
        }

        /* Castrated End */

        loadBreedList()
    }

    /**
     * Each call registers a new observer tied to the activity lifecycle. Only a SUCCESS with
     * non-null data changes breedList; errors are logged and leave the list as it was.
     */
    fun loadBreedList() {
        livestockVM.getBreedListByType("goat").observe(activity, Observer {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    if (it.ldData != null) {
                        // At runtime the cast checks only that the data is an ArrayList; the
                        // element type is not checked.
                        breedList = it.ldData as ArrayList<Breed>

                    }
                }
                LDResponse.Status.ERROR -> Timber.v("error " + it?.error)
                LDResponse.Status.NO_INTERNET_AVAILABLE -> Timber.v(
                    "error no internet" + it?.error
                )
                else -> {}
            }
        })
    }


    /**
     * Checks the breed first, then the five counters in form order. It stops at the first failure
     * and shows only that message. The counters are only checked for being non-empty; parsing to
     * Int happens later in saveGoat and updateGoat.
     */
    fun onValid():Boolean{

        if (selectedBreed==null){
            activity.showMessage(activity.resources.getString(R.string.please_selectbreed))
            return false
        }

        if (activity.etBreedingMale.text.toString().isEmpty()){
            activity.showMessage(activity.resources.getString(R.string.please_selectbreedingmale))
            return false
        }
        if (activity.etBreedingFemale.text.toString().isEmpty()){
            activity.showMessage(activity.resources.getString(R.string.please_selectbreedingfemale))
            return false
        }
        if (activity.etMaleKid.text.toString().isEmpty()){
            activity.showMessage(activity.resources.getString(R.string.please_setmalekid))
            return false
        }
        if (activity.etFemaleKid.text.toString().isEmpty()){
            activity.showMessage(activity.resources.getString(R.string.please_setfemalekid))
            return false
        }

        if (activity.etCastrated.text.toString().isEmpty()){
            activity.showMessage(activity.resources.getString(R.string.please_setcascrated))
            return false
        }

        return true
    }


    /**
     * Builds a fresh Goat from the form only after onValid passes. The progress dialog is
     * dismissed in the SUCCESS, ERROR and NO_INTERNET_AVAILABLE branches; any other status leaves
     * it showing.
     */
    fun saveGoat() {
        if (onValid()){
            val progressDialog = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            // Not cancelable, so the user cannot close it while the request is pending; only the
            // observer closes it.
            progressDialog.isCancelable = false
            progressDialog.show(activity.supportFragmentManager, progressDialog.tag)
            val goat=Goat()
            goat.maleNumber=activity.etBreedingMale.text.toString().toInt()
            goat.femaleNumber=activity.etBreedingFemale.text.toString().toInt()
            goat.maleKidNumber=activity.etMaleKid.text.toString().toInt()
            goat.femaleKidNumber=activity.etFemaleKid.text.toString().toInt()
            goat.castratedNumber=activity.etCastrated.text.toString().toInt()
            // The !! cannot fail here, because onValid returned true only with a breed selected.
            goat.breed=selectedBreed!!.id


            livestockVM.saveGoat(goat).observe(activity, Observer {
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {
                        progressDialog.dismiss()
                        // A success with null data closes the progress dialog but shows nothing,
                        // so the user stays on the filled form.
                        if (it.ldData!=null){
                            AlertDialogUtils.show(activity,activity.resources.getString(R.string.yes),activity.resources.getString(R.string.no),
                                activity.resources.getString(R.string.addagain_message),object : AlertDialogUtils.AlertDialogListener {
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        // start over with an empty form to add another entry
                                        activity.recreate()
                                    }

                                    // Declining to add another closes the screen.
                                    override fun onNegativeButtonClick(dialog: AlertDialog) {
                                        activity.finish()
                                    }
                                })

                        }
                    }
                    LDResponse.Status.ERROR -> {
                        progressDialog.dismiss()
                        Timber.v("error " + it?.error)
                        // The !! throws if an ERROR response carries no error text.
                        activity.showMessage(it?.error!!)

                    }
                    // The user gets no message here; the progress dialog just closes.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressDialog.dismiss()
                        Timber.v(
                            "error no internet" + it?.error
                        )
                    }
                    else -> {}
                }
            })
        }
    }

    /**
     * Writes the form values into the goat loaded from the intent, in place, and sends that same
     * object. It needs edit mode because of goat!!.
     */
    fun updateGoat() {
        if (onValid()){
            val progressDialog = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            progressDialog.isCancelable = false
            progressDialog.show(activity.supportFragmentManager, progressDialog.tag)
            goat!!.maleNumber=activity.etBreedingMale.text.toString().toInt()
            goat!!.femaleNumber=activity.etBreedingFemale.text.toString().toInt()
            goat!!.maleKidNumber=activity.etMaleKid.text.toString().toInt()
            goat!!.femaleKidNumber=activity.etFemaleKid.text.toString().toInt()
            goat!!.castratedNumber=activity.etCastrated.text.toString().toInt()
            goat!!.breed=selectedBreed!!.id
            // Only the update path also copies the breed name; saveGoat sets just the breed id.
            goat!!.breedName=selectedBreed!!.name

            livestockVM.updateGoat(goat!!).observe(activity, Observer {
                when (it?.status) {
                    LDResponse.Status.SUCCESS -> {
                        progressDialog.dismiss()
                        if (it.ldData!=null){
                            // OK is the only button label passed here.
                            AlertDialogUtils.show(activity,activity.resources.getString(R.string.ok),null,
                                activity.resources.getString(R.string.update_message),object : AlertDialogUtils.AlertDialogListener {
                                    // Confirming the update closes the screen.
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        activity.finish()
                                    }

                                    override fun onNegativeButtonClick(dialog: AlertDialog) {
                                        // the update dialog shows no negative button
                                    }
                                })

                        }
                    }
                    // Handled like the save error: close the progress dialog, log, then show the
                    // error text, which must not be null.
                    LDResponse.Status.ERROR -> {
                        progressDialog.dismiss()
                        Timber.v("error " + it?.error)
                        activity.showMessage(it?.error!!)

                    }
                    // As in saveGoat, no internet only logs, so the user sees the progress dialog
                    // close with no message.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressDialog.dismiss()
                        Timber.v(
                            "error no internet" + it?.error
                        )
                    }
                    else -> {}
                }
            })
        }
    }



}
