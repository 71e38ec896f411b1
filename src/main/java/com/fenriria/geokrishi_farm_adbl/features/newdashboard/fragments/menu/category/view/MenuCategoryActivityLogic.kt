/*
 * Chooses the request by the activity's type and feeds its LiveData through one generic observer.
 * That observer turns each result into Entry rows and passes their names and icons to the
 * activity. A tap starts OrganizationListActivity with the entry's name and id, and with the type
 * as KIND for every type except office.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view

import android.content.Intent
import androidx.lifecycle.LiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.adapter.MenuItemAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.view.OrganizationListActivity
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel

/**
 * Agri market and insurance list the menu categories of their kind, and a category opens the companies
 * of that category; offices list the organisation categories, and one opens its organisations.
 */
class MenuCategoryActivityLogic(
    private val activity: MenuCategoryActivity,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {

    /**
     * Entry is a common shape for both response row types, so one observer and one launcher serve
     * every section.
     */
    private class Entry(val id: Int?, val name: String?, val icon: String?)

    fun onPostCreate() {
        val type = activity.type
        if (type == MenuCategoryActivity.OFFICE) {
            show(userDashBoardViewModel.sendOrganizationCategoryListRequest()) { list -> list.map { Entry(it.id, it.name, it.icon) } }
        } else {
            show(userDashBoardViewModel.sendMenuCategoryListRequest(type)) { list -> list.map { Entry(it.id, it.name, it.icon) } }
        }
    }

    private fun <T> show(liveData: LiveData<LDResponse<List<T>>>, entries: (List<T>) -> List<Entry>) {
        // The activity is the lifecycle owner; calling onPostCreate again would add a second
        // observer.
        liveData.observe(activity) {
            when (it?.status) {
                LDResponse.Status.LOADING -> activity.showProgress(true)
                LDResponse.Status.LOADING_FINISHED -> activity.showProgress(false)
                LDResponse.Status.SUCCESS -> {
                    // Null data becomes an empty list, so the activity shows its no-data text.
                    val list = entries(it.ldData.orEmpty())
                    // Names and icons come from the same list in the same order, so an adapter
                    // position indexes list directly.
                    activity.setList(list.map { e -> e.name }, list.map { e -> e.icon }, object : MenuItemAdapter.OnItemClick {
                        override fun onItemClick(position: Int) {
                            openOrganizations(list[position])
                        }
                    })
                }
                // Both failure kinds show the same error dialog, with the fallback text when the
                // error is null.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> activity.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    private fun openOrganizations(entry: Entry) {
        val intent = Intent(activity, OrganizationListActivity::class.java)
        intent.putExtra(OrganizationListActivity.TITLE, entry.name)
        intent.putExtra(OrganizationListActivity.CATEGORY_ID, entry.id)
        // Offices send no KIND extra, so OrganizationListActivity can tell them apart by its
        // absence.
        if (activity.type != MenuCategoryActivity.OFFICE) intent.putExtra(OrganizationListActivity.KIND, activity.type)
        activity.startActivity(intent)
    }
}
