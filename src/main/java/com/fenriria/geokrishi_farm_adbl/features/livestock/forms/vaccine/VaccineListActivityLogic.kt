/*
 * Holds the vaccine list screen's state and runs its network actions. onPostCreate reads the
 * species flag and animal from the intent, titles the toolbar and loads records by the animal's
 * farmerLivestock id. getVaccineList and deleteVaccine each show a non-cancelable progress dialog,
 * observe a LiveData from LivestockVM and dismiss the dialog on SUCCESS, ERROR or
 * NO_INTERNET_AVAILABLE. The activity's edit handler reads cow, buffalo and isCattle.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine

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
import java.util.ArrayList
import timber.log.Timber

class VaccineListActivityLogic(private var activity: VaccineListActivity,
                               private val userDashBoardViewModel: UserDashBoardViewModel,
                               private val livestockVM: LivestockVM
) {
    /**
     * Only one of cow and buffalo is set, chosen by isCattle; the other stays null.
     */
    var cow: Cow? = null
    var buffalo: Buffalo? = null
    var isCattle = false
    fun onPostCreate(){
        activity.initAdapter()
        // A missing flag defaults to false, so the animal is then read as a Buffalo.
        isCattle = activity.intent.getBooleanExtra(VaccineListActivity.KEY_ISCATTLE,false)
        if(isCattle){
            // The cast requires KEY_LIVESTOCK to hold a Cow when isCattle is true; it throws if
            // the extra is absent or of another type.
            cow = activity.intent.getSerializableExtra(VaccineListActivity.KEY_LIVESTOCK) as Cow
            activity.setToolbar(activity.resources.getString(R.string.vaccine_log)+" "+cow!!.name)
            // farmerLivestock must be non-null here; it is the id the list is fetched by.
            getVaccineList(cow!!.farmerLivestock!!)
        }else{
            buffalo = activity.intent.getSerializableExtra(VaccineListActivity.KEY_LIVESTOCK) as Buffalo
            activity.setToolbar(activity.resources.getString(R.string.vaccine_log)+" "+buffalo!!.name)
            getVaccineList(buffalo!!.farmerLivestock!!)
        }
        // The add button opens the form without KEY_EDIT, so the form treats the launch as a new
        // record.
        activity.findViewById<CardView>(R.id.cvAddVaccine).setOnClickListener {
            val intent = Intent(activity, VaccineFormActivity::class.java)
            intent.putExtra(VaccineFormActivity.KEY_ISCATTLE, isCattle)
            if(isCattle){
                intent.putExtra(VaccineFormActivity.KEY_LIVESTOCK, cow)
            }else{
                intent.putExtra(VaccineFormActivity.KEY_LIVESTOCK, buffalo)
            }
            activity.startActivity(intent)
        }
    }

    fun getVaccineList(farmerLivestock: Int){
        val progress=  ProgressBar.newInstance(activity.getString(R.string.checking_ai_list))
        // Non-cancelable, so the user cannot dismiss it while the request is pending.
        progress.isCancelable=false
        progress.show(activity.supportFragmentManager, progress.tag)
        // Observing with the activity as lifecycle owner delivers results only while it is active.
        // Each call adds a fresh observer.
        livestockVM.getVaccineList(farmerLivestock).observe(activity, Observer {
            // Only the three named statuses close the progress dialog; a null value or any other
            // status falls to else and leaves it showing.
            when(it?.status){
                LDResponse.Status.SUCCESS->{
                    progress.dismiss()
                    if(it.ldData!=null){
                        // An unchecked cast; submitList replaces the adapter's whole content with
                        // the fetched records.
                        activity.adapter!!.submitList(it.ldData as ArrayList<Vaccine>)
                    }
                }
                LDResponse.Status.ERROR->{
                    progress.dismiss()
                    Timber.v("error "+it.error)
                    activity.showToast("error :"+it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE->{
                    progress.dismiss()
                    activity.showToast("error :"+it.error)
                }
                else->{}
            }
        })
    }

    /**
     * position is the adapter index captured when the delete was tapped.
     */
    fun deleteVaccine(vaccine: Vaccine, position: Int){
        val progress=  ProgressBar.newInstance(activity.getString(R.string.sending_request))
        progress.isCancelable=false
        progress.show(activity.supportFragmentManager, progress.tag)
        livestockVM.deleteVaccine(vaccine).observe(activity, Observer {
            when(it?.status){
                LDResponse.Status.SUCCESS->{
                    progress.dismiss()
                    // A SUCCESS with null data dismisses the dialog but leaves the row in place.
                    if(it.ldData!=null){
                        Logger.v("deleted success"+it.ldData)
                        // The row is removed locally rather than by reloading the list from the
                        // server.
                        activity.adapter!!.deleteAtPosition(position)
                    }
                }
                LDResponse.Status.ERROR->{
                    progress.dismiss()
                    Timber.v("error "+it.error)
                    activity.showToast("error :"+it.error)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE->{
                    progress.dismiss()
                    activity.showToast("error :"+it.error)
                }
                else->{}
            }
        })
    }
}
