/*
 * Runs the diary tab. onPostCreate sets up a horizontal crop list and a vertical expense list,
 * wires expense cards and the add button to the form, and loads the stored crops. showCrops fills
 * the crop list, preselects the first crop and loads its expenses; tapping another crop changes
 * selectedCrop and loads again. selectedCrop is the state shared by these paths and by the
 * fragment's onResume, which calls findExpenseList so the list refreshes after the form closes.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.view

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.adapter.CropAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.adapter.DiaryExpenseAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view.DiaryExpenseFormActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.CropDeletion
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import com.google.android.material.floatingactionbutton.FloatingActionButton
import timber.log.Timber

class MyDiaryFragmentLogic(
    private val fragment: MyDiaryFragment,
    private val userDashBoardViewModel: UserDashBoardViewModel
) {
    /**
     * Null until showCrops has a crop; while it is null, findExpenseList and opening the form both
     * return at once.
     */
    var selectedCrop: FarmerAddedCrop? = null
    /**
     * Built on first access in onPostCreate, so requireContext runs then and not when Dagger
     * creates the logic; the same adapter serves each new view.
     */
    private val expenseAdapter by lazy { DiaryExpenseAdapter(fragment.requireContext()) }

    fun onPostCreate() {
        Timber.v("Success message from MyDiaryFragment")
        val view = fragment.requireView()
        view.findViewById<RecyclerView>(R.id.rvDiaryCrop).layoutManager =
            LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.rvDiaryExpense).layoutManager = LinearLayoutManager(fragment.context)
        expenseAdapter.listener = object : DiaryExpenseAdapter.DiaryExpenseListener {
            override fun onCardClick(item: DiaryExpense) = goToDiaryExpenseFormActivity(item)
        }
        view.findViewById<RecyclerView>(R.id.rvDiaryExpense).adapter = expenseAdapter
        view.findViewById<FloatingActionButton>(R.id.fabAddExpense).setOnClickListener { goToDiaryExpenseFormActivity(null) }
        findAllLocalCrop()
    }

    private fun findAllLocalCrop() {
        userDashBoardViewModel.findAllLocalCrop().observe(fragment.viewLifecycleOwner) {
            when (it?.status) {
                // Expenses belong to a crop the server knows, so only those are listed.
                LDResponse.Status.SUCCESS -> showCrops(it.ldData.orEmpty().filter { crop -> crop.farmer_crop_id != null })
                // NO_INTERNET_AVAILABLE and loading statuses leave the crop list as it is.
                LDResponse.Status.ERROR -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    private fun showCrops(crops: List<FarmerAddedCrop>) {
        // Returns quietly if the fragment has no view at delivery time.
        val view = fragment.view ?: return
        // With no crops the notice shows and the add button hides, so no expense can be started
        // without a crop.
        view.findViewById<AppCompatTextView>(R.id.noDiaryCrop).visibility = if (crops.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.fabAddExpense).visibility = if (crops.isEmpty()) View.GONE else View.VISIBLE
        val adapter = CropAdapter(fragment.requireContext(), crops, object : CropAdapter.OnItemClick {
            override fun onItemClickData(item: FarmerAddedCrop) {
                selectedCrop = item
                findExpenseList()
            }

            override fun onDeleteClickData(item: FarmerAddedCrop) =
                CropDeletion.confirmAndDelete(fragment, userDashBoardViewModel, item)
        })
        view.findViewById<RecyclerView>(R.id.rvDiaryCrop).adapter = adapter
        // An empty list stops here; otherwise the first crop is checked, selected and its expenses
        // loaded.
        val first = crops.firstOrNull() ?: return
        adapter.check(first)
        selectedCrop = first
        findExpenseList()
    }

    /** The chosen crop's expenses, from the phone's store. */
    fun findExpenseList() {
        val crop = selectedCrop ?: return
        // The !! relies on showCrops listing only crops whose farmer_crop_id is set.
        userDashBoardViewModel.findExpenseListByFarmerCropId(crop.farmer_crop_id!!.toLong()).observe(fragment.viewLifecycleOwner) {
            // Each call adds another observer. If the user picks crop B before crop A's results
            // arrive, A's delivery fails this identity check and is dropped.
            if (selectedCrop !== crop) return@observe
            when (it?.status) {
                LDResponse.Status.SUCCESS -> {
                    // A fresh list per delivery, so submitList never receives the same instance
                    // twice.
                    val expenses = ArrayList(it.ldData.orEmpty())
                    fragment.view?.findViewById<AppCompatTextView>(R.id.noExpense)?.visibility =
                        if (expenses.isEmpty()) View.VISIBLE else View.GONE
                    expenseAdapter.submitList(expenses)
                }
                LDResponse.Status.ERROR -> fragment.showErrorMessage(it.error)
                else -> {}
            }
        }
    }

    private fun goToDiaryExpenseFormActivity(expense: DiaryExpense?) {
        val crop = selectedCrop ?: return
        // The form gets the crop under Constants.FARMER_ADDED_CROP, and DIARY_EXPENSES only for a
        // tapped card; the add button passes null, so that extra is absent.
        val intent = Intent(fragment.context, DiaryExpenseFormActivity::class.java)
        intent.putExtra(Constants.FARMER_ADDED_CROP, crop)
        expense?.let { intent.putExtra(Constants.DIARY_EXPENSES, it) }
        fragment.startActivity(intent)
    }
}
