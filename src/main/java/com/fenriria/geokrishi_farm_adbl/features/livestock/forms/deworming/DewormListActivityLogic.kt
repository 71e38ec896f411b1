/*
 * Runs the deworming list screen for DewormListActivity: it finds which animal the screen is for,
 * titles the toolbar, loads that animal's records and removes deleted rows. onPostCreate must run
 * once, after the activity has set its content view. It calls initAdapter before any load, so the
 * adapter exists when results arrive. Loading and deleting each show a non-cancelable progress
 * dialog and observe LiveData from LivestockVM, with the activity as lifecycle owner. The dialog
 * is dismissed on success, error or no-internet; any other status leaves it showing.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming

import android.content.Intent
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import timber.log.Timber

/**
 * onPostCreate sets isCattle, cow and buffalo. Only the one of cow or buffalo that matches
 * isCattle is filled, and the activity reads it when it builds edit intents.
 */
class DewormListActivityLogic(private var activity: DewormListActivity, private val userDashBoardViewModel: UserDashBoardViewModel, private val livestockVM: LivestockVM) {
    var isCattle = false
    var cow: Cow? = null
    var buffalo: Buffalo? = null

    fun onPostCreate() {
        activity.initAdapter()
        // If the flag is missing it defaults to false, so the buffalo branch is taken.
        isCattle = activity.intent.getBooleanExtra(DewormListActivity.KEY_ISCATTLE, false)
        if (isCattle) {
            // The unchecked cast and the !! calls require the caller to pass a Cow with a non-null
            // farmerLivestock under KEY_LIVESTOCK. The buffalo branch has the same requirement for
            // a Buffalo.
            cow = activity.intent.getSerializableExtra(DewormListActivity.KEY_LIVESTOCK) as Cow
            activity.setToolbar(activity.resources.getString(R.string.deworm_log) + " " + cow!!.name)
           getDewormList(cow!!.farmerLivestock!!)

        } else {
            buffalo = activity.intent.getSerializableExtra(DewormListActivity.KEY_LIVESTOCK) as Buffalo
            activity.setToolbar(activity.resources.getString(R.string.deworm_log) + " " + buffalo!!.name)
            getDewormList(buffalo!!.farmerLivestock!!)
        }
        val cvAddDeworm = activity.findViewById<CardView>(R.id.cvAddDeworm)
        // Adding sends the same extras but without KEY_EDIT, so the form opens for a new record.
        cvAddDeworm.setOnClickListener {
            val intent = Intent(activity, DewormFormActivity::class.java)
            intent.putExtra(DewormFormActivity.KEY_ISCATTLE, isCattle)
            if (isCattle) {
                intent.putExtra(DewormFormActivity.KEY_LIVESTOCK, cow)
            } else {
                intent.putExtra(DewormFormActivity.KEY_LIVESTOCK, buffalo)
            }
            activity.startActivity(intent)
        }

    }

    fun getDewormList(farmerLivestock: Int) {
        val pg = ProgressBar.newInstance(activity.getString(R.string.checking_ai_list))
        pg.isCancelable = false
        pg.show(activity.supportFragmentManager, pg.tag)
        // Each call adds a new observer to the returned LiveData. It is tied to the activity
        // lifecycle, so it is removed when the activity is destroyed.
        livestockVM.getDewormList(farmerLivestock).observe(activity, Observer { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    pg.dismiss()
                    val deworm = response.ldData
                    if (deworm != null) {
                        // This replaces the adapter's list and requires the result to be an
                        // ArrayList of Deworm. A null ldData leaves the current list as it is.
                        activity.adapter!!.submitList(deworm as ArrayList<Deworm>)
                    }
                }
                LDResponse.Status.ERROR -> {
                    pg.dismiss()
                    Timber.v("error " + response.error)
                    activity.showToast("error :" + response.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    pg.dismiss()
                    activity.showToast("error :" + response.error)
                }
                else -> {
                }
            }
        })
    }

    fun deleteDeworm(deworm: Deworm, position: Int) {
        val pg = ProgressBar.newInstance(activity.getString(R.string.sending_request))
        pg.isCancelable = false
        pg.show(activity.supportFragmentManager, pg.tag)
        // The deleted record is sent to the view model as a whole, and the UI reacts only to the
        // status it reports back.
        livestockVM.deleteDeworm(deworm).observe(activity, Observer { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    pg.dismiss()
                    val deworm = response.ldData
                    if (deworm != null) {
                        Logger.v("deleted success$deworm")
                        // The row is removed locally only when the response carries non-null data.
                        // For example, if row 2 was tapped, index 2 is removed, so that position
                        // must still match the list when the response arrives.
                        activity.adapter!!.deleteAtPosition(position)
                    }
                }
                LDResponse.Status.ERROR -> {
                    pg.dismiss()
                    Timber.v("error " + response.error)
                    activity.showToast("error :" + response.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    pg.dismiss()
                    activity.showToast("error :" + response.error)
                }
                else -> {
                }
            }
        })
    }
}
