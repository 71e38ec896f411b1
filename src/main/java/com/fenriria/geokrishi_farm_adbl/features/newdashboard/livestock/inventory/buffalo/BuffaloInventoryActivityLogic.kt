/*
 * Drives the buffalo add/edit form screen. onPostCreate reads the launching intent to choose
 * create or edit mode, wires click listeners on the form's views, and starts loading the buffalo
 * breed list from LivestockVM. Choices from the breed and age-unit dialogs are kept in this
 * object's fields, while name, weight and age are read from the edit texts when Done is pressed.
 * Done runs onValid, then either builds a new Buffalo for saveBuffalo or copies the form onto the
 * Buffalo from the intent for updateBuffalo. Both paths observe the returned LiveData behind a
 * blocking progress dialog and, on success, offer a dialog that resets the form or returns to
 * LiveStockDashActivity.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.buffalo

import android.content.Intent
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
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.BreedDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.inventory.BreedRVAdapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import timber.log.Timber

/**
 * Holds the form state for BuffaloInventoryActivity; the activity is used for every view lookup,
 * string, dialog and as the LifecycleOwner of each observe call, so observers stop with its
 * lifecycle.
 */
class BuffaloInventoryActivityLogic(
    private var activity: BuffaloInventoryActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {
    /**
     * Set only in edit mode from the intent extra; updateBuffalo changes this same instance and
     * sends it.
     */
    var buffalo: Buffalo? = null
    /**
     * Chosen once in onPostCreate and decides whether Done calls updateBuffalo or saveBuffalo.
     */
    var isEdit: Boolean = false
    /**
     * The breed dialog receives whatever list this field holds at click time, because
     * loadBreedList replaces the reference rather than filling the existing list.
     */
    var breedList = ArrayList<Breed>()
    /**
     * Set by the breed dialog callback; onValid rejects the form while it is null, which is what
     * lets the !! uses in both save paths hold.
     */
    var selectedBreed: Breed? = null
    /**
     * Its key is what tvAgeUnit shows, and its value (year, month or day) is what is stored in
     * Buffalo.ageUnit.
     */
    var selectedAgeUnit: KeyValue? = null
    /**
     * Read by both save paths and sent as null when unset; no method in this class assigns this
     * field or selectedCalvingDateEnglish.
     */
    var selectedCalvingDateNepali: String? = null

    var selectedCalvingDateEnglish: String? = null
    /**
     * Must run after the activity's views exist, since each step looks views up by id; in edit
     * mode buffalo is assigned before activity.onEdit() runs.
     */
    fun onPostCreate() {


        activity.setToolbar(activity.resources.getString(R.string.inventory))

        // A missing extra defaults to false, which means create mode.
        isEdit = activity.intent.getBooleanExtra(BuffaloInventoryActivity.KEY_EDIT, false)
        if (isEdit) {
            // The !! throws if KEY_EDIT is true but no Buffalo extra was passed, and the cast
            // requires the extra to be a Buffalo.
            buffalo =
                activity.intent.getSerializableExtra(BuffaloInventoryActivity.KEY_BUFFALO)!! as Buffalo
            activity.onEdit()
        }

        activity.findViewById<CardView>(R.id.cvCalvingSelector)
            .setOnClickListener {

            }


        // Both paths validate first, so pressing Done with an incomplete form only shows a
        // message.
        activity.findViewById<AppCompatTextView>(R.id.btnDone)
            .setOnClickListener {
                if (isEdit) {
                    updateBuffalo()
                } else {
                    saveBuffalo()
                }

            }

        // Closes this screen without saving anything.
        activity.findViewById<AppCompatTextView>(R.id.btnPrevious)
            .setOnClickListener {
                activity.finish()
            }

        activity.findViewById<CardView>(R.id.cvBreedSelection)
            .setOnClickListener {
                // A new dialog is built on every click; its callback stores the chosen breed and
                // shows its name.
                val breedDialog = BreedDialog(breedList, object : BreedRVAdapter.BreedListener {
                    override fun onSelection(position: Int, breed: Breed) {
                        selectedBreed = breed
                        activity.findViewById<AppCompatTextView>(R.id.tvBreedSelected).text =
                            selectedBreed!!.name
                    }

                })
                breedDialog.show(activity.supportFragmentManager, breedDialog.tag)
            }



        activity.findViewById<AppCompatImageView>(R.id.ivAgeUnitSelection)
            .setOnClickListener {
                // Rebuilt per click: the shown key comes from localized strings, while the value
                // is a fixed English token and is what gets saved.
                val keyValueList = ArrayList<KeyValue>()
                keyValueList.add(KeyValue(activity.resources.getString(R.string.year), "year"))
                keyValueList.add(KeyValue(activity.resources.getString(R.string.month), "month"))
                keyValueList.add(KeyValue(activity.resources.getString(R.string.day), "day"))
                val ageUnitDialog =
                    KeyValueDialog(keyValueList, object : KeyValueRVAdapter.KeyValueListener {
                        override fun onSelection(position: Int, keyValue: KeyValue) {
                            selectedAgeUnit = keyValue
                            activity.findViewById<AppCompatTextView>(R.id.tvAgeUnit).text =
                                selectedAgeUnit!!.key
                        }

                    })
                ageUnitDialog.show(activity.supportFragmentManager, ageUnitDialog.tag)
            }
        // Started after all listeners are set; the list arrives asynchronously and replaces
        // breedList only on success.
        loadBreedList()
    }


    fun initDate(date: String) {

    }

    /**
     * Shows the passed text in the calving date view as given.
     */
    fun showNepaliFormatDateFromEnglishDate(selectedEnglishDate: String) {
        activity.findViewById<AppCompatTextView>(R.id.tvCalvingDateNepali).text =
            selectedEnglishDate
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one message: breed, age unit,
     * name or code, weight, weight over 100, then age. True means selectedBreed and
     * selectedAgeUnit are non-null and the three text fields are non-empty.
     */
    fun onValid(): Boolean {

        if (selectedBreed == null) {
            activity.showMessage(activity.resources.getString(R.string.please_selectbreed))
            return false
        }

        if (selectedAgeUnit == null) {
            activity.showMessage(activity.resources.getString(R.string.please_selectageunit))
            return false
        }


        if (activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString().length == 0) {
            activity.showMessage(activity.resources.getString(R.string.please_providenameorcode))
            return false
        }

        if (activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().length == 0) {
            activity.showMessage(activity.resources.getString(R.string.please_provideweight))
            return false
        }

        if (activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().length > 0
            && activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble() > 100
        ) {
            activity.showMessage(activity.resources.getString(R.string.please_provideweightlessthan100))
            return false
        }
        // Age is only checked for being non-empty here; its toInt conversion happens in the save
        // paths.
        if (activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString().length == 0) {
            activity.showMessage(activity.resources.getString(R.string.please_provideage))
            return false
        }

        return true

    }

    fun loadBreedList() {
        // Only SUCCESS with non-null data changes breedList; ERROR logs and shows a toast, and no
        // internet is only logged.
        livestockVM.getBreedListByType("buffalo").observe(activity, { response ->
            when (response?.status) {

                LDResponse.Status.SUCCESS -> {
                    if (response?.ldData != null) {
                        // Unchecked cast: the data is taken to be an ArrayList of Breed.
                        breedList = response?.ldData as ArrayList<Breed>
                    }
                }

                LDResponse.Status.ERROR -> {
                    Timber.v("error " + response?.error)

                    activity.showToast("error :" + response?.error)
                }

                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    Timber.v("error no internet" + response?.error)
                }

            }
        })
    }

    /**
     * Validation gates the whole method, so the progress dialog appears only when a request is
     * sent.
     */
    fun saveBuffalo() {
        if (onValid()) {
            val progressBar = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            // Non-cancelable, so it blocks the form until one of the three handled statuses
            // arrives; each of those branches dismisses it.
            progressBar.isCancelable = false
            progressBar?.show(activity.supportFragmentManager, progressBar?.tag)



            // Built fresh from the form; for example age 5 with unit month stores age 5 and
            // ageUnit month, and weight 42.5 stores 42.5. Only the breed's id is sent.
            var buffalo = Buffalo()

            buffalo.age = activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString()
                .toInt()
            buffalo.ageUnit = selectedAgeUnit!!.value
            buffalo.name = activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString()
            buffalo.weight = activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble()
            buffalo.lastCalvingDate = selectedCalvingDateEnglish
            buffalo.lastCalvingDateNepali = selectedCalvingDateNepali
            buffalo.breed = selectedBreed!!.id

            // A new observer is added per press; the follow-up dialog appears only when SUCCESS
            // carries non-null data.
            livestockVM.saveBuffalo(buffalo).observe(activity, { response ->
                when (response?.status) {

                    LDResponse.Status.SUCCESS -> {
                        progressBar?.dismiss()

                        if (response?.ldData != null) {
                            AlertDialogUtils.show(
                                activity,
                                activity.resources.getString(R.string.ok),
                                activity.resources.getString(R.string.no),
                                activity.resources.getString(R.string.addagain_message),
                                object : AlertDialogUtils.AlertDialogListener {
                                    // OK keeps the user on this screen with a cleared form for
                                    // another entry.
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        activity.resetForm()
                                        dialog.dismiss()
                                    }

                                    override fun onNegativeButtonClick(dialog: AlertDialog) {
                                        // CLEAR_TOP with SINGLE_TOP reuses an existing
                                        // LiveStockDashActivity in the task instead of stacking a
                                        // new one, and the extras select page VPAGER_PLAN_INDEX
                                        // and type buffalo.
                                        var intent = Intent(activity, LiveStockDashActivity::class.java)
                                        intent.putExtra(
                                            LiveStockDashActivity.KEY_LS_VIEWPAGER_INDEX,
                                            LiveStockDashActivity.VPAGER_PLAN_INDEX
                                        )
                                        intent.putExtra(LiveStockDashActivity.KEY_SHIFT_TO_LSTYPE, "buffalo")
                                        intent.addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        )
                                        activity.startActivity(intent)
                                        dialog.dismiss()
                                    }
                                })
                        }
                    }

                    LDResponse.Status.ERROR -> {
                        progressBar?.dismiss()
                        Timber.v("error " + response?.error)

                        // The !! throws if an ERROR response carries no error text.
                        activity.showMessage(response?.error!!)
                    }

                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar?.dismiss()
                        Timber.v("error no internet" + response?.error)
                    }

                }
            })

        }

    }

    /**
     * Same flow as saveBuffalo, but writes into the Buffalo received in edit mode, so fields the
     * form does not touch keep their received values when sent.
     */
    fun updateBuffalo() {
        if (onValid()) {
            val progressBar = ProgressBar.newInstance(activity.getString(R.string.sending_request))
            progressBar.isCancelable = false
            progressBar?.show(activity.supportFragmentManager, progressBar?.tag)



            // Done calls this only when isEdit is true, and onPostCreate sets buffalo in that same
            // case, which the !! here relies on.
            buffalo!!.age = activity.findViewById<AppCompatEditText>(R.id.etAge).text.toString()
                .toInt()
            buffalo!!.ageUnit = selectedAgeUnit!!.value
            buffalo!!.name = activity.findViewById<AppCompatEditText>(R.id.etNameOrCode).text.toString()
            buffalo!!.weight = activity.findViewById<AppCompatEditText>(R.id.etWeight).text.toString().toDouble()
            buffalo!!.lastCalvingDate = selectedCalvingDateEnglish
            buffalo!!.lastCalvingDateNepali = selectedCalvingDateNepali
            buffalo!!.breed = selectedBreed!!.id

            livestockVM.updateBuffalo(buffalo!!).observe(activity, { response ->
                when (response?.status) {

                    LDResponse.Status.SUCCESS -> {
                        progressBar?.dismiss()

                        if (response?.ldData != null) {
                            // The negative label is null and its handler does nothing; OK returns
                            // to the dashboard with the same extras and flags as after a create.
                            AlertDialogUtils.show(
                                activity,
                                activity.resources.getString(R.string.ok),
                                null,
                                activity.resources.getString(R.string.update_message),
                                object : AlertDialogUtils.AlertDialogListener {
                                    override fun onPositiveButtonClick(dialog: AlertDialog) {
                                        var intent = Intent(activity, LiveStockDashActivity::class.java)
                                        intent.putExtra(
                                            LiveStockDashActivity.KEY_LS_VIEWPAGER_INDEX,
                                            LiveStockDashActivity.VPAGER_PLAN_INDEX
                                        )
                                        intent.putExtra(LiveStockDashActivity.KEY_SHIFT_TO_LSTYPE, "buffalo")
                                        intent.addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        )
                                        activity.startActivity(intent)
                                        dialog.dismiss()
                                    }

                                    override fun onNegativeButtonClick(dialog: AlertDialog) {

                                    }
                                }
                            )
                        }
                    }

                    LDResponse.Status.ERROR -> {
                        progressBar?.dismiss()
                        Timber.v("error " + response?.error)

                        activity.showMessage(response?.error!!)
                    }

                    // This branch only closes the progress dialog and logs, so the user sees no
                    // message, unlike the ERROR branch.
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        progressBar?.dismiss()
                        Timber.v("error no internet" + response?.error)
                    }

                }
            })

        }
    }

}
