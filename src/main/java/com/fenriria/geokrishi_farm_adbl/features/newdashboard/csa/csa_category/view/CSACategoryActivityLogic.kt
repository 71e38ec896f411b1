/*
 * Loads CSA categories from UserDashBoardViewModel into this screen's recycler view. A successful
 * non-empty response first persists the isCSAContentDownloaded flag in app metadata and then
 * builds the adapter. Tapping a category opens CSAActivityDialog for it. Errors and no-connection
 * responses appear as alerts through the activity's showMessage, and tapping the informative text
 * opens CSAInformativeTextDialog.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.adapter.CSACategoryAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dialog.view.CSAActivityDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.dialog.CSAInformativeTextDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view.CSADetailActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.sharedpreferences.appmeta.AppMetaData
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import timber.log.Timber
import unnamed.AppMetaManager

class CSACategoryActivityLogic(
    private val activity: CSACategoryActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel,
) {

    /**
     * This is called from the activity's onCreate after setContentView, which the view lookups
     * here rely on.
     */
    fun onPostCreate() {
        Timber.v("Success message from CSACategoryActivity")
        sendCSACategoryRequest()
        clickCsaInformativeText()
    }

    private fun findAppMetaData(): AppMetaData {
        // When nothing is stored yet, a fresh AppMetaData is used, so the first save still works.
        return AppMetaManager.getInstance(activity).findOne() ?: AppMetaData()
    }

    private fun changeFlagOfIsCSAContentDownloadedToTrue() {
        // Reads the current record, sets only the flag, and persists the whole record, which keeps
        // its other fields.
        AppMetaManager.getInstance(activity)
            .persist(findAppMetaData().apply { isCSAContentDownloaded = true })
    }

    private fun clickCsaInformativeText() {
        activity.findViewById<AppCompatTextView>(R.id.csaInformativeText)
            .setOnClickListener { showCSAInformativeDialog() }
    }

    private fun showCSAInformativeDialog() {
        val dialogFragment = CSAInformativeTextDialog()
        dialogFragment.show(activity.supportFragmentManager,
            "csa_informative_dialog")
    }

    private fun setRecyclerView(list: ArrayList<CSACategory>) {
        // An empty list hides the recycler view and shows the noData text, but the adapter below
        // is still attached.
        if (list.isEmpty()) {
            activity.findViewById<RecyclerView>(R.id.csaCategoryRecyclerView).visibility =
                View.GONE
            activity.findViewById<AppCompatTextView>(R.id.noData).visibility = View.VISIBLE
        }
        activity.findViewById<RecyclerView>(R.id.csaCategoryRecyclerView).setHasFixedSize(true)
        // Each call replaces the stored adapter with a new one built from the given list.
        adapter =
            CSACategoryAdapter(activity, list, object : CSACategoryAdapter.OnItemClick {
                override fun onItemClickData(item: CSACategory) {
                    showCSAActivityDialog(item)
                }
            })
        activity.findViewById<RecyclerView>(R.id.csaCategoryRecyclerView).adapter = adapter
        adapter!!.notifyDataSetChanged()
    }


    var adapter: CSACategoryAdapter? = null

    private fun showCSAActivityDialog(cSACategory: CSACategory) {
        val dialogFragment = CSAActivityDialog(cSACategory)
        dialogFragment.show(activity.supportFragmentManager,
            "csa_activity_dialog")

    }

    fun goToCSADetailActivity(item: CSACategory) {
        // The category is passed as an intent extra under Constants.CSA_CATEGORY, so CSACategory
        // must be serializable or parcelable for putExtra.
        val intent = Intent(activity, CSADetailActivity::class.java)
        intent.putExtra(Constants.CSA_CATEGORY, item)
        activity.startActivity(intent)
    }


    private fun sendCSACategoryRequest() {
        userDashBoardViewModel.sendCSACategoryRequest().observe(activity) { response ->
            when (response?.status) {
                LDResponse.Status.SUCCESS -> {
                    // A null or empty success changes nothing: the flag stays unset and no adapter
                    // is built.
                    if (response.ldData != null && response.ldData.isNotEmpty()) {
                        changeFlagOfIsCSAContentDownloadedToTrue()
                        // The cast throws if the payload is not an ArrayList.
                        setRecyclerView(response.ldData as ArrayList<CSACategory>)
                    }
                }
                LDResponse.Status.ERROR -> {
                    // The !! throws if an error response carries no message.
                    activity.showMessage(response.error!!)
                }
                LDResponse.Status.NO_INTERNET_AVAILABLE -> {
                    activity.showMessage(response.error!!)
                }
                else -> {}
            }
        }
    }
}
