/*
 * Loads the organisations for the screen and reacts to taps on their buttons. onPostCreate picks a
 * request from the intent extras and observes its LiveData, turning each status into a call on the
 * activity. The shared listener object opens a contact dialog or a map dialog, or opens the
 * website.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.Contact
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.adapter.OrganizationAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog.ContactDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dialog.OfficeMapDialog
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.Organization
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class OrganizationListActivityLogic(
    private val activity: OrganizationListActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    fun onPostCreate() {
        // A KIND extra selects the company request; without it, the office request is used.
        // Example: KIND present and CATEGORY_ID absent gives sendOrgCompanyListRequest(kind, 0,
        // null).
        val kind = activity.intent.getStringExtra(OrganizationListActivity.KIND)
        val categoryId = activity.intent.getIntExtra(OrganizationListActivity.CATEGORY_ID, 0)
        val liveData = if (kind != null) userDashBoardViewModel.sendOrgCompanyListRequest(kind, categoryId, null)
        else userDashBoardViewModel.sendOrganizationListRequest(categoryId, null)
        // The activity is the lifecycle owner, so updates stop when it is destroyed. The two
        // loading statuses toggle the progress bar, and a null list on SUCCESS shows the empty
        // state.
        liveData.observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> activity.showProgress(true)
                LDResponse.Status.LOADING_FINISHED -> activity.showProgress(false)
                LDResponse.Status.SUCCESS -> activity.setList(it.ldData.orEmpty(), listener)
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> activity.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    /**
     * This property is declared after onPostCreate but initialised at construction, so it exists
     * before any SUCCESS arrives.
     */
    private val listener = object : OrganizationAdapter.OrganizationListener {
        override fun onContact(item: Organization) {
            // Each organisation contact is copied into the Contact type that ContactDialog takes;
            // null contacts give an empty dialog.
            val contacts = item.contacts.orEmpty().map { Contact(it.name, it.number) }
            ContactDialog(item.name, contacts).show(activity.supportFragmentManager, "contact")
        }

        override fun onMap(item: Organization) {
            OfficeMapDialog(item).show(activity.supportFragmentManager, "office_map")
        }

        override fun onWebsite(item: Organization) {
            // If no installed app can open the link, a toast is shown in place of the exception.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.webLink)))
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showToastMessage(activity, activity.getString(R.string.cant_move_ahead))
            }
        }
    }
}
