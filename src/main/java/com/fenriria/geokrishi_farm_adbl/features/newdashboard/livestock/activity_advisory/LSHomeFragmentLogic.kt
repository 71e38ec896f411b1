/*
 * Drives the livestock home screen: it loads the farmer's livestock into a horizontal list,
 * selects one, and shows that livestock's phases in a two-column grid that opens a detail screen.
 * Control starts in onPostCreate, which calls sendFarmerSubscribedLSRequest; that builds the list
 * through setLiveStockPlanRecyclerView, which calls fetchLiveStockPhaseList, which fills the grid
 * through setActivityPhasesRecyclerView. Tapping a livestock that is not subscribed asks to
 * download it, and a confirmed download refreshes the whole list. A confirmed delete removes the
 * livestock remotely and then locally, then restarts the dashboard activity. The liveStockItem
 * field is shared by these paths: it decides which row is reselected after a refresh and is sent
 * to the detail screen.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dash.LiveStockDashActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.plan.adapter.LiveStockActivityAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.plan.adapter.LiveStockPlanAdapter
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.framework.AlertDialogUtils
import com.fenriria.geokrishi_farm_adbl.framework.DeleteDialog
import com.fenriria.geokrishi_farm_adbl.framework.ProgressBar
import com.fenriria.geokrishi_farm_adbl.utils.GsonUtils
import com.fenriria.geokrishi_farm_adbl.utils.Logger
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import java.io.Serializable
import timber.log.Timber

/**
 * Holds no view state of its own apart from the fields below; every view is looked up through
 * fragment.requireView(), so these methods may only run while the fragment has a view.
 */
class LSHomeFragmentLogic(
    private val fragment: LSHomeFragment,
    private val livestockVM: LivestockVM
) {
    /**
     * The last livestock picked by a tap, download or delete, or set when a refresh reselects one;
     * read when the list is rebuilt to reselect it and passed to the detail screen.
     */
    var liveStockItem: SubscribedLivestock? = null
    /**
     * Rebuilt on each call to setActivityPhasesRecyclerView; null until the first phase reply
     * arrives.
     */
    var liveStockActivityAdapter: LiveStockActivityAdapter? = null
    /**
     * Created only when a non-empty livestock list arrives, so the listener callbacks that use it
     * with !! only run after it is set.
     */
    var adapter: LiveStockPlanAdapter? = null


    fun onPostCreate() {
        Timber.v("LSPlanFragment onpostcreate")


        // Starts the first load right away, so the list and the phase grid are filled without any
        // user action.
        sendFarmerSubscribedLSRequest()
        fragment.requireView().findViewById<AppCompatImageView>(R.id.ivBackToKhet)
            .setOnClickListener {
                gotoGeokrishiFarm()
            }
    }


    fun gotoGeokrishiFarm() {
        // Asks for confirmation before leaving; the positive button finishes the host activity,
        // and the negative button only closes the dialog.
        AlertDialogUtils.show(fragment.requireContext(),fragment.resources.getString(R.string.ok), fragment.resources.getString(R.string.no),fragment.resources.getString(R.string.sure_gotofarm),
            object :  AlertDialogUtils.AlertDialogListener {
                override fun onPositiveButtonClick(dialog: AlertDialog) {
                    fragment.activity?.finish()
                    dialog.dismiss()
                }

                override fun onNegativeButtonClick(dialog: AlertDialog) {
                    dialog.dismiss()
                }
            } )
    }


    private fun setSelectedLiveStock(liveStock: SubscribedLivestock) {
        liveStockItem=liveStock
    }

    /**
     * Builds the horizontal livestock list and picks the row to select, which in turn starts the
     * phase load for that row.
     */
    private fun setLiveStockPlanRecyclerView(listOfSubscribedLivestock: List<SubscribedLivestock>?) {
        // A null or empty list hides the hint card and shows the no-phase text; no adapter is
        // created in this case.
        if (listOfSubscribedLivestock.isNullOrEmpty()) {
            fragment.requireView().findViewById<CardView>(R.id.cvUserHint).visibility =
                View.GONE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.noLiveStockPhase).visibility =
                View.VISIBLE
        } else {
            fragment.requireView().findViewById<RecyclerView>(R.id.rvLivestock).layoutManager =
                LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
            fragment.requireView().findViewById<RecyclerView>(R.id.rvLivestock).setHasFixedSize(true)
            adapter = LiveStockPlanAdapter(fragment.requireContext(),
                listOfSubscribedLivestock,
                object : LiveStockPlanAdapter.LivestockListener {
                    override fun onItemSelected(item: SubscribedLivestock) {
                        setSelectedLiveStock(item)
                        Logger.v("itemSelected: ${GsonUtils.toString(item)}")
                        // An unsubscribed livestock is not selected in the list; the user is
                        // offered a download instead. A subscribed one is checked and its phases
                        // are loaded.
                        if (!item.isSubscribed) {
                            showConfirmationDialog(item)
                        }else{
                            adapter!!.check(item)
                            adapter!!.notifyDataSetChanged()
                            fetchLiveStockPhaseList(item.livestockId.toLong())
                        }

                    }

                    // The download and delete buttons both record the item first, so liveStockItem
                    // matches the livestock the dialog acts on.
                    override fun onDownloadClickData(item: SubscribedLivestock) {
                        setSelectedLiveStock(item)
                        showConfirmationDialog(item)
                    }

                    override fun onDeleteClickData(item: SubscribedLivestock) {
                        setSelectedLiveStock(item)
                        showDeleteLiveStockDialog(item)
                    }

                    override fun onLongClickData(item: SubscribedLivestock) {
                    }
                })

            fragment.requireView().findViewById<RecyclerView>(R.id.rvLivestock).adapter = adapter
            if (listOfSubscribedLivestock.size > 0){
                // Re-select the previously chosen livestock if present, otherwise the first one
                val firstSubscribedFirstLS =  if (liveStockItem != null) {
                    var position = 0
                    listOfSubscribedLivestock.forEach {
                        if (it.livestockId==liveStockItem!!.livestockId){
                            position=listOfSubscribedLivestock.indexOf(it)
                        }
                    }
                    listOfSubscribedLivestock[position]
                }else {
                    listOfSubscribedLivestock[0]
                }

                // Only a subscribed pick is checked and has its phases fetched; an unsubscribed
                // pick leaves the phase grid as it was.
                if (firstSubscribedFirstLS.isSubscribed){
                    setSelectedLiveStock(firstSubscribedFirstLS)
                    adapter!!.check(firstSubscribedFirstLS)
                    fetchLiveStockPhaseList(firstSubscribedFirstLS.livestockId.toLong())
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * An empty list shows the no-phase text and hides the grid, but the adapter is still rebuilt
     * with the empty list, so old phases are cleared.
     */
    fun setActivityPhasesRecyclerView(list: ArrayList<LiveStockPhases>) {
            if (list.isEmpty()) {
                fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvActivity).visibility =
                    View.GONE
                fragment.requireView().findViewById<AppCompatTextView>(R.id.noLiveStockPhase).visibility =
                    View.VISIBLE
            }else {
                fragment.requireView().findViewById<AppCompatTextView>(R.id.noLiveStockPhase).visibility =
                    View.GONE
                fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvActivity).visibility =
                    View.VISIBLE
            }

            // Each call sets a new two-column grid layout and a new adapter instead of updating
            // the old ones.
            fragment.requireView()
                .findViewById<RecyclerView>(R.id.rvActivity).layoutManager =
                GridLayoutManager(fragment.context, 2)
            fragment.requireView()
                .findViewById<RecyclerView>(R.id.rvActivity).setHasFixedSize(true)

            liveStockActivityAdapter =
                LiveStockActivityAdapter(
                    fragment.requireContext(),
                    list,
                    object : LiveStockActivityAdapter.LiveStockActivityListener {
                        // Tapping a phase opens its detail screen, together with the currently
                        // selected livestock.
                        override fun onItemSelected(item: LiveStockPhases) {
                            goToLSActivityDetailActivity(item)

                        }
                    })



            fragment.requireView().findViewById<RecyclerView>(R.id.rvActivity).adapter =
            liveStockActivityAdapter
            liveStockActivityAdapter!!.notifyDataSetChanged()

    }


    /**
     * Fills the fragment's own activityAdapter from the activity list for the given type; an empty
     * or null reply shows the hint card and hides the grid.
     */
    fun getActivityList(livestockType: String) {
        livestockVM.getActivityList(livestockType).observe(fragment) { response ->

            when (response?.status) {
                LDResponse.Status.SUCCESS -> {

                    if (response.ldData.isNullOrEmpty()) {
                        fragment.requireView().findViewById<CardView>(R.id.cvUserHint)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvActivity).visibility =
                            View.GONE
                        fragment.activityAdapter!!.submitList(arrayListOf())
                    } else {
                        fragment.requireView().findViewById<CardView>(R.id.cvUserHint)
                            .visibility = View.GONE
                        fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvActivity).visibility =
                            View.VISIBLE
                        fragment.activityAdapter!!.submitList(response.ldData!!)
                    }

                }
                LDResponse.Status.ERROR -> {
                    Timber.v("error " + response.error)
                    // Error and no-internet replies only show a toast and leave the current views
                    // as they are.
                    fragment.showToast("error :" + response.error)

                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    fragment.showToast("error :" + response.error)


                }
                else -> {}
            }
        }
    }



    fun sendFarmerSubscribedLSRequest() {

        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        // The progress dialog is not cancelable, so it stays until one of the SUCCESS, ERROR or
        // NO_INTERNET_AVAILABLE branches dismisses it; other statuses leave it showing.
        val progressBar = ProgressBar.newInstance(fragment.getString(R.string.please_wait))
        progressBar.isCancelable = false
        progressBar.show(supportFragmentManager, progressBar.tag)

        livestockVM.getFarmerSubscribedLivestock().observe(fragment) { response ->

            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    progressBar.dismiss()
                    if (response.ldData.isNullOrEmpty()) {
                        // With no livestock at all, the list is not built; the fragment only shows
                        // its user hint.
                        fragment.showOrHideUserHint(true)

                    } else {
                        // Subscribed livestock first
                        val sortedList = response.ldData!!.sortedWith(compareBy { !it.isSubscribed })
                        setLiveStockPlanRecyclerView(sortedList)
                    }
                }

                LDResponse.Status.ERROR -> {
                    progressBar.dismiss()
                    ToastUtils.showToastMessage(
                        fragment.context,
                        response.error
                    )
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    progressBar.dismiss()
                    ToastUtils.showToastMessage(
                        fragment.context,
                        response.error
                    )
                }
                else -> {}
            }

        }
    }



    /**
     * Loads the phases for one livestock id and hands them to setActivityPhasesRecyclerView;
     * errors only show a toast and keep the old grid.
     */
    fun fetchLiveStockPhaseList(liveStockId:Long) {

        livestockVM.fetchLiveStockPhaseList(liveStockId).observe(fragment) { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    Logger.v("LiveStockIFCASEALl: ${GsonUtils.toString(response.ldData)}")

                    // On an empty reply, the grid is emptied and hidden and the "no phase" text is
                    // shown.
                    if (response.ldData.isNullOrEmpty()) {
                        setActivityPhasesRecyclerView(arrayListOf())
                    } else {
                        // The reply list is passed on as an ArrayList because the grid setup takes
                        // that type.
                        setActivityPhasesRecyclerView(response.ldData as ArrayList<LiveStockPhases>)

                    }

                }
                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(fragment.context, response.error)
                }
                else -> {}
            }
        }
    }

/**
 * Asks before deleting, naming the livestock in the message; only the positive button starts the
 * delete.
 */
private fun showDeleteLiveStockDialog(item: SubscribedLivestock){
    DeleteDialog.showDeleteDialog(fragment.requireContext(),
        fragment.resources.getString(R.string.yes),
        fragment.resources.getString(R.string.cancel),
        "तपाईले ${item.name_nepali} हटाउनु खोज्नु भएको हो ?",
        object : DeleteDialog.AlertDialogListener {
            override fun onPositiveButtonClick() {
                sendDeleteSubscribedLiveStockRequest(item)
            }

            override fun onNegativeButtonClick() {

            }
        })
}


    /**
     * Sends the delete to the server first; the local removal in deleteLiveStock only runs after
     * the server reports success.
     */
    private fun sendDeleteSubscribedLiveStockRequest(liveStock: SubscribedLivestock) {
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        val progressBar =
            ProgressBar.newInstance(fragment.requireContext().getString(R.string.deleting_livestock))
        progressBar.isCancelable = false
        livestockVM.sendDeleteSubscribedLiveStockRequest(liveStock.livestockId)
            .observe(fragment) { response ->
                when (response?.status) {

                    // Here the progress dialog is shown on LOADING and closed on LOADING_FINISHED,
                    // not on the result statuses.
                    LDResponse.Status.LOADING -> {
                        progressBar.show(supportFragmentManager, null)
                    }

                    LDResponse.Status.LOADING_FINISHED -> {
                        progressBar.dismiss()
                    }
                    LDResponse.Status.SUCCESS -> {
                        // On success the text returned in ldData is shown as the toast message.
                        ToastUtils.showToastMessage(
                            fragment.context,
                            response.ldData
                        )
                        deleteLiveStock(liveStock)
                    }
                    LDResponse.Status.ERROR -> {
                        ToastUtils.showToastMessage(fragment.context, response.error)

                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        ToastUtils.showToastMessage(fragment.context, response.error)

                    }
                    else -> {}
                }
            }
    }

    /**
     * Removes the livestock from local storage and then restarts the dashboard, so every list is
     * rebuilt from the new data.
     */
    private fun deleteLiveStock(liveStock: SubscribedLivestock) {
        livestockVM.deleteLiveStock(liveStock).observe(fragment) { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    reStartActivity()
                }
                LDResponse.Status.ERROR -> {
                    ToastUtils.showToastMessage(fragment.context, response.error)
                }
                else -> {}
            }
        }
    }

    private fun reStartActivity() {
        val reLoadLSList = Intent(fragment.context, LiveStockDashActivity::class.java)
        // CLEAR_TOP removes any activities above an existing dashboard instance in the task, and
        // the current activity is then finished so it is not left behind the new one.
        reLoadLSList.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.startActivity(reLoadLSList)
        fragment.activity?.finish()
    }


    fun goToLSActivityDetailActivity(item: LiveStockPhases){
        val lsSubscribed = Intent(fragment.context,LSActivityDetailActivity::class.java)
        // The phase is put into the intent through Serializable, so LiveStockPhases must implement
        // it or the cast throws.
        lsSubscribed.putExtra(LSActivityDetailActivity.KEY_LS_ACTIVITY, item as Serializable)
        // liveStockItem can still be null here, in which case the extra is stored as null.
        lsSubscribed.putExtra(LSActivityDetailActivity.KEY_LS_SUBSCRIBED, liveStockItem as Serializable?)
        fragment.startActivity(lsSubscribed)
    }




    /**
     * The dialog cannot be cancelled by tapping outside it, so the user must pick one of the two
     * buttons.
     */
    fun showConfirmationDialog(liveStock: SubscribedLivestock) {
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setIcon(R.drawable.ic_marked_completed_green_24dp)
            .setTitle(fragment.resources.getString(R.string.download))
            .setMessage(fragment.resources.getString(R.string.what_you) + ' ' +liveStock.name_nepali + fragment.resources.getString(R.string.download_Livestock_confirmation))
            .setCancelable(false)
        // One listener serves both buttons and branches on which button was pressed; only the
        // positive button starts a request.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // start sending int value to API
                    downloadSelectedLivestockData(liveStock)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    val dialog = builder.create()
                    dialog.dismiss()
                }
            }

        }
        builder.setPositiveButton(R.string.ho, listener)
        builder.setNegativeButton(fragment.resources.getString(R.string.no), listener)
        val alert_confirm = builder.create()
        alert_confirm.show()

    }

    private fun downloadSelectedLivestockData(livestock: SubscribedLivestock) {
        val supportFragmentManager =   fragment.requireActivity().supportFragmentManager
        val progressBar = ProgressBar.newInstance(fragment.getString(R.string.loading_ls_guide))
        progressBar.isCancelable = false
        // Subscribes the livestock on the server; the progress dialog follows the LOADING and
        // LOADING_FINISHED statuses.
        livestockVM.addorSubscribeLivestock(livestock.getLivestockId(),true)
            .observe(fragment) { response ->
                when (response?.status) {

                    LDResponse.Status.LOADING -> {
                        progressBar.show(supportFragmentManager, null)
                    }
                    LDResponse.Status.LOADING_FINISHED -> {
                        progressBar.dismiss()
                    }
                    LDResponse.Status.SUCCESS -> {
                        // A success without data does nothing. Otherwise liveStockItem is set
                        // before the list is reloaded, so the reselection step in
                        // setLiveStockPlanRecyclerView picks this livestock, which is now
                        // subscribed, and loads its phases.
                        response.ldData?.let {
                            liveStockItem = livestock
                            sendFarmerSubscribedLSRequest()
                            Logger.v("sucess"+ GsonUtils.toString(response.ldData))
                        }
                    }
                    LDResponse.Status.ERROR -> {
                        ToastUtils.showToastMessage(fragment.context, response.error)
                        Logger.v("error " + response.error)
                    }
                    LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                        ToastUtils.showToastMessage(fragment.context, response.error)
                        Logger.v("error no internet" + response.error)
                    }
                    else -> {}
                }
            }
    }


}
