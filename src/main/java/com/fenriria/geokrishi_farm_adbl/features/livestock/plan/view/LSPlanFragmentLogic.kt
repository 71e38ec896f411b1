/*
 * Drives the livestock plan screen of an LSPlanFragment. It wires the screen's buttons, opens the
 * inventory, download and shed screens, and feeds the goat, cow and buffalo lists from LivestockVM
 * into the fragment's adapters. onPostCreate must run after the fragment's view exists, because
 * every view lookup ends in !!. The fragment's adapters must exist before a list or delete
 * observer reaches SUCCESS, as they are dereferenced with !!. Each fetch or delete call observes
 * LiveData with the fragment as lifecycle owner. The strings "cattle", "goat" and "buffalo" pick
 * the target activity or adapter.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.plan.view

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockCategory
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockCategoryAdapter
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.LivestockDialog
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan.ShedDialog
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.BuffaloInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.CowInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.Goat
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.GoatInventoryActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload.DownloadLiveStockDataActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar

import timber.log.Timber

/**
 * Holds the fragment it acts on plus the two shared view models; it keeps no view references of
 * its own and looks views up through fragment.view each time.
 */
class LSPlanFragmentLogic(
    private val fragment: LSPlanFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel,
    private val livestockVM: LivestockVM
) {
    /**
     * Chooses the inventory screen in gotoInventory; it is a public var with no setter logic, so
     * whatever caller assigns it decides the target.
     */
    var lsCategory :LivestockCategory? = null


    fun onPostCreate() {
        Timber.v("LSPlanFragment onpostcreate")

        fragment.initAdapter()

        // The three species adapters are created here, before any list observer can call
        // submitList or deleteAtPosition on them.
        fragment.initGoatAdapter()
        fragment.initCowAdapter()
        fragment.initBuffaloAdapter()

        // The hint starts hidden; the list observers later toggle it through showOrHideUserHint.
        fragment.view?.findViewById<CardView>(R.id.cvUserHint)!!.visibility = View.GONE
        // An empty listener still makes the card clickable, so taps on it are consumed instead of
        // reaching views behind it.
        fragment.view?.findViewById<CardView>(R.id.cvUserHint)!!.setOnClickListener { }

        fragment.view?.findViewById<AppCompatImageView>(R.id.ivAddLivestock)!!.setOnClickListener {
            showLivestockDialog()
        }

        fragment.view?.findViewById<AppCompatImageView>(R.id.ivDownloadLiveStock)!!.setOnClickListener {
         gotoDownloadLiveStockDataActivity()
        }

        clickShedManagementLL()

    }

    fun gotoDownloadLiveStockDataActivity() {
        val intent = Intent(this.fragment.context, DownloadLiveStockDataActivity::class.java)
        // context!! throws if the fragment is no longer attached when the button is tapped.
        fragment.context!!.startActivity(intent)
    }

    fun gotoInventory() {

        // With no category chosen the goat inventory opens; a non-null category whose type matches
        // none of the three strings launches nothing.
        if (lsCategory == null) {
            val intent = Intent(this.fragment.context, GoatInventoryActivity::class.java)
            fragment.context!!.startActivity(intent)
        } else {
            when (lsCategory!!.type) {
                "cattle" -> {

                    val intent = Intent(this.fragment.context, CowInventoryActivity::class.java)
                    fragment.context!!.startActivity(intent)
                }

                "goat" -> {

                    val intent = Intent(this.fragment.context, GoatInventoryActivity::class.java)
                    fragment.context!!.startActivity( intent)
                }

                "buffalo" -> {

                    val intent = Intent(this.fragment.context, BuffaloInventoryActivity::class.java)
                    fragment.context!!.startActivity(intent)
                }
            }
        }
    }

    fun showLivestockDialog() {

        // The cast throws ClassCastException unless the fragment is hosted by
        // LiveStockDashActivity; the activity is needed for its result launcher below.
        val dashActivity = fragment.activity as LiveStockDashActivity

        val dialog = LivestockDialog()
            dialog.listener = object : LivestockCategoryAdapter.LivestockListener {
                override fun onItemSelected(item: LivestockCategory) {
                    when (item.type) {
                        "cattle" -> {

                            val intent = Intent(this@LSPlanFragmentLogic.fragment.context, CowInventoryActivity::class.java)
                            fragment.context!!.startActivity(intent)
                        }

                        "goat" -> {

                            val intent = Intent(this@LSPlanFragmentLogic.fragment.context, GoatInventoryActivity::class.java)
                            // Only goat goes through the host activity's result launcher, so only
                            // the goat inventory can return a result to the dashboard; cattle and
                            // buffalo are started without one.
                            dashActivity.result.launch(intent)
                        }

                        "buffalo" -> {

                            val intent = Intent(this@LSPlanFragmentLogic.fragment.context, BuffaloInventoryActivity::class.java)
                            fragment.context!!.startActivity(intent)
                        }
                    }

                    // Runs after the when, so the dialog closes for any selected item, including a
                    // type that launched nothing.
                    dialog.dismiss()
                }
            }

        // Uses the child fragment manager, so the dialog belongs to this fragment rather than to
        // the activity.
        dialog.show(fragment.childFragmentManager, dialog.tag)
    }


    fun getGoatList() {

        // LOADING and any unlisted status are ignored; only SUCCESS touches the list or the hint.
        livestockVM.getGoatList("goat")
            .observe(fragment) { response->
                when (response?.status) {
                    LDResponse.Status.LOADING -> {
                    }
                    LDResponse.Status.SUCCESS -> {
                        // The user hint is shown only when there is nothing to list
                        if (response?.ldData.isNullOrEmpty()) {
                            fragment.showOrHideUserHint(true)
                        } else {

                            fragment.showOrHideUserHint(false)
                            fragment.goatAdapter!!.submitList(response?.ldData!! as ArrayList<Goat>)
                        }
                    }
                    LDResponse.Status.ERROR -> {
                        Timber.v("error ${response?.error}")
                        fragment.showToast("error :${response?.error}")
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        fragment.showToast("error :${response?.error}")
                    }
                    else->{}
                }
            }
    }

    fun getCowList() {
        // All three lists share one hint, so the last list to report wins. If goat arrives empty
        // (hint shown) and cattle then arrives with rows, the hint is hidden again, and the
        // reverse order shows it.
        livestockVM.getCowList("cattle").observe(fragment) { response->
            when (response?.status) {
                LDResponse.Status.LOADING -> {

                }
                LDResponse.Status.SUCCESS -> {
                    if (response?.ldData.isNullOrEmpty()) {
                        fragment.showOrHideUserHint(true)
                    } else {
                        fragment.showOrHideUserHint(false)
                        fragment.cowAdapter!!.submitList(response?.ldData!! as ArrayList<Cow>)
                    }
                }
                LDResponse.Status.ERROR -> {
                    Timber.v("error ${response?.error}")
                    fragment.showToast("error :${response?.error}")
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    fragment.showToast("error :${response?.error}")
                }
                else->{}
            }
        }
    }

    fun getBuffaloList() {
        // Same flow as the goat and cow lists, writing into buffaloAdapter.
        livestockVM.getBuffaloList("buffalo").observe(fragment) { response->
            when (response?.status) {
                LDResponse.Status.LOADING -> {

                }
                LDResponse.Status.SUCCESS -> {
                    if (response?.ldData.isNullOrEmpty()) {

                        fragment.showOrHideUserHint(true)
                    } else {

                        fragment.showOrHideUserHint(false)

                        fragment.buffaloAdapter!!.submitList(response?.ldData!! as ArrayList<Buffalo>)
                    }
                }
                LDResponse.Status.ERROR -> {
                    Timber.v("error ${response?.error}")
                    fragment.showToast("error :${response?.error}")
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    fragment.showToast("error :${response?.error}")
                }
                else->{}
            }
        }
    }



    /**
     * Sends a delete for one animal and, on success, removes the row at position from the adapter
     * that type selects. For example, "goat" with position 3 removes index 3 from goatAdapter.
     */
    fun deleteLiveStockById(type:String,livestockId: Int, position:Int) {
        Timber.v("todelete $type")

        val msg = fragment.getString(R.string.sending_request)
        val progress = ProgressBar.newInstance(msg)
        // A non-cancelable progress dialog blocks the user until a terminal status arrives;
        // LOADING and other statuses leave it open.
        progress.isCancelable =false
        progress.show(fragment.childFragmentManager,progress.tag)

        livestockVM.deleteLivestock(livestockId).observe(fragment
        ) { response->
            when (response?.status) {
                LDResponse.Status.LOADING -> {

                    }
                LDResponse.Status.SUCCESS -> {
                    // The dialog is dismissed first, so it closes even when ldData is null and no
                    // row is removed.
                    progress.dismiss()
                    // Success with null data leaves the list unchanged; the row is removed only
                    // when the server returns a body.
                    if (response?.ldData != null) {
                        Timber.v("deleted success${response?.ldData}")


                        // position must still match the adapter's current index. If the list was
                        // resubmitted meanwhile, a different row may be removed. An unknown type
                        // removes nothing.
                        when (type) {
                            "cattle" -> {
                                fragment.cowAdapter!!.deleteAtPosition(position)

                            }
                            "goat" -> {
                                fragment.goatAdapter!!.deleteAtPosition(position)

                            }
                            "buffalo" -> {
                                fragment.buffaloAdapter!!.deleteAtPosition(position)

                            }
                        }
                    }
                }
                LDResponse.Status.ERROR -> {
                    progress.dismiss()
                    Timber.v("error ${response?.error}")
                    fragment.showToast("error :${response?.error}")
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    // Each terminal branch dismisses the progress dialog itself; a new status
                    // added to the when must do the same, or the blocking dialog stays open.
                    progress.dismiss()
                    fragment.showToast("error :${response?.error}")
                }
                else->{}
            }
        }
    }

    fun sendLiveStockListRequest() {


    }

    private fun clickShedManagementLL()
    {
        // The shed dialog goes on the activity's fragment manager under the tag "shedmgmt", unlike
        // the livestock dialog. activity!! throws if the fragment is detached at click time.
        fragment.view?.findViewById<LinearLayout>(R.id.shedManagementLL)!!.setOnClickListener {

            val dialog = ShedDialog()
            dialog.show(fragment.activity!!.supportFragmentManager, "shedmgmt")
        }
    }
}
