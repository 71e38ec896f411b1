/*
 * Runs the AI log screen for one cow or buffalo. On post-create it reads the animal type and the
 * animal from the launching intent, puts the animal's name in the toolbar, and loads its AI
 * records through livestockVM into the activity's adapter. The add card opens AIFormActivity with
 * the same flag and animal. deleteAI removes a record through the view model and then drops its
 * row from the adapter. Each request shows a non-cancelable progress dialog, which is dismissed on
 * success, error or no internet.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai

import android.content.Intent
import androidx.cardview.widget.CardView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import java.io.Serializable
import timber.log.Timber

class AIListActivityLogic(
    private var activity: AIListActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {

    /**
     * Set in onPostCreate from the intent extra when isCattle is true; the add-card click reads it
     * later.
     */
    var cow: Cow? = null
    var buffalo: Buffalo? = null
    var isCattle: Boolean = false

    fun onPostCreate() {
        activity.initAdapter()
        // A missing extra defaults to false, so the screen then expects a Buffalo extra.
        isCattle = activity.intent.getBooleanExtra(AIFormActivity.KEY_ISCATTLE, false)
        if (isCattle) {
            // The non-null cast throws if the extra is absent or is not a Cow.
            cow = activity.intent.getSerializableExtra(AIFormActivity.KEY_LIVESTOCK) as Cow
            activity.setToolbar(activity.resources.getString(R.string.ai_log) + " ${cow!!.name}")
            // The animal's farmerLivestock id is the key for the AI list, and `!!` throws if it is
            // null.
            getAIList(cow!!.farmerLivestock!!)
        } else {
            buffalo = activity.intent.getSerializableExtra(AIFormActivity.KEY_LIVESTOCK) as Buffalo
            activity.setToolbar(activity.resources.getString(R.string.ai_log) + " ${buffalo!!.name}")
            getAIList(buffalo!!.farmerLivestock!!)
        }
        // The click reads isCattle, cow and buffalo at tap time, so it forwards whatever
        // onPostCreate stored.
        activity.findViewById<CardView>(R.id.cvAddAI).setOnClickListener {
            val intent = Intent(activity, AIFormActivity::class.java)
            intent.putExtra(AIFormActivity.KEY_ISCATTLE, isCattle)
            if (isCattle) {
                // The cast to Serializable picks the Serializable putExtra overload, so the form
                // receives the same extra key and type it was started with.
                intent.putExtra(AIFormActivity.KEY_LIVESTOCK, cow as Serializable?)
            } else {
                intent.putExtra(AIFormActivity.KEY_LIVESTOCK, buffalo as Serializable?)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Each call attaches a new observer tied to the activity's lifecycle and shows a fresh dialog.
     */
    fun getAIList(farmerLivestock: Int) {
        val progressLoader: ProgressBar =
            ProgressBar.newInstance(activity.getString(R.string.checking_ai_list))
        progressLoader.isCancelable = false
        progressLoader.show(activity.supportFragmentManager, progressLoader.tag)

        livestockVM.getAIList(farmerLivestock).observe(activity) {
            // A null response or any other status falls into the else branch, which leaves the
            // dialog showing.
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressLoader.dismiss()
                    if (it.ldData != null) {
                        // On success with data, the adapter's whole list is replaced; with null
                        // data only the dialog closes.
                        activity.adapter!!.submitList(it.ldData as ArrayList<AI>)
                    }

                }
                LDResponse.Status.ERROR -> {
                    progressLoader.dismiss()
                    Timber.v("error ${it.error}")
                    activity.showToast("error :${it.error}")
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressLoader.dismiss()
                    activity.showToast("error :${it.error}")
                }
                else -> {}
            }
        }

    }

    /**
     * The position is the adapter index captured when the row was bound, and it is passed through
     * to deleteAtPosition.
     */
    fun deleteAI(ai: AI, position: Int) {
        val progressLoader: ProgressBar =
            ProgressBar.newInstance(activity.getString(R.string.sending_request))
        progressLoader.isCancelable = false
        progressLoader.show(activity.supportFragmentManager, progressLoader.tag)

        livestockVM.deleteAI(ai).observe(activity) {
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressLoader.dismiss()
                    if (it.ldData != null) {
                        Logger.v("deleted success" + it.ldData)
                        // The row is removed locally only when the response carries data, so a
                        // success with null data leaves the list unchanged.
                        activity.adapter!!.deleteAtPosition(position)
                    }

                }
                LDResponse.Status.ERROR -> {
                    progressLoader.dismiss()
                    Timber.v("error ${it.error}")
                    activity.showToast("error :${it.error}")
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressLoader.dismiss()
                    activity.showToast("error :${it.error}")
                }
                else -> {}
            }
        }

    }

}
