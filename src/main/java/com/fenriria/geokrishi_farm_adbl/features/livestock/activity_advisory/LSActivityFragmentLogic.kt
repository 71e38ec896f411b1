/*
 * Loads the livestock activity list for the activity-advisory screen and shows it either as a
 * RecyclerView list or, when there are no items, as a hint card. The fragment calls onPostCreate,
 * which sets up its adapters and then requests goat activities from LivestockVM. From then on, the
 * observed LiveData drives every UI update.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import timber.log.Timber

class LSActivityFragmentLogic (
    private val fragment: LSActivityFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {

    fun onPostCreate(){
        Timber.v("LSPlanFragment onpostcreate")
        // The adapters are set up before any request because the success branch calls
        // activityAdapter!!, which would throw if it were still null.
        fragment.initAdapter()
        fragment.initActivityAdapter()
        getActivityList("goat")
    }

    fun getActivityList(livestockType:String){

        // The observer is bound to the fragment's lifecycle, and each call to this method
        // registers another one. The view lookups below assume the fragment's view exists when a
        // result arrives.
        livestockVM.getActivityList(livestockType).observe(fragment){ listOfActivity ->

            when (listOfActivity?.status) {
                LDResponse.Status.SUCCESS -> {
                    // No activities: show the hint card instead of the list
                    if (listOfActivity.ldData.isNullOrEmpty()) {
                        fragment.view?.findViewById<CardView>(R.id.cvUserHint)!!.visibility =
                            View.VISIBLE
                        fragment.view?.findViewById<RecyclerView>(R.id.rvActivity)!!.visibility =
                            View.GONE
                        fragment.activityAdapter!!.submitList(ArrayList())
                    } else {
                        fragment.view?.findViewById<CardView>(R.id.cvUserHint)!!.visibility = View.GONE
                        fragment.view?.findViewById<RecyclerView>(R.id.rvActivity)!!.visibility =
                            View.VISIBLE
                        fragment.activityAdapter!!.submitList(listOfActivity.ldData!!)
                    }
                }
                LDResponse.Status.ERROR -> {
                    Timber.v("error ${listOfActivity.error}")
                    fragment.showToast("error :${listOfActivity.error}")
                }
                // When there is no connection, only a toast is shown, and the current list and
                // hint visibility stay as they were.
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    fragment.showToast("error :${listOfActivity.error}")
                }
                else -> {}
            }
        }

    }

}
