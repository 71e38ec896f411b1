/*
 * Shows the expense headings in a three-column grid, loaded through the DiaryVM held by the host
 * activity. A tapped heading goes to the listener given by setListener. The listener is a plain
 * field, so it must be set before the dialog is shown and is not kept when the system recreates
 * the dialog; a null listener leaves taps without effect.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesheading.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.adapter.DiaryExpenseHeadingAdapter
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel.DiaryVM
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/** Picks the expense heading of a diary entry; the headings come from the server, or the phone offline. */
class DiaryExpenseHeadingDialog : DialogFragment() {

    private var listener: DiaryExpenseHeadingAdapter.DiaryExpenseListener? = null

    fun setListener(listener: DiaryExpenseHeadingAdapter.DiaryExpenseListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_pick_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tvDialogTitle).text = getString(R.string.dry_please_select_expense_on)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvPickList)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // Observing with viewLifecycleOwner stops delivery once the dialog's view is destroyed.
        ViewModelProvider(requireActivity()).get(DiaryVM::class.java).getExpenseHeadingList().observe(viewLifecycleOwner) {
            when (it?.status) {
                // Each success builds a new adapter; null data gives an empty grid.
                LDResponse.Status.SUCCESS -> recyclerView.adapter = DiaryExpenseHeadingAdapter(it.ldData.orEmpty(), listener)
                // Both failure states show the error text as a toast; a loading or null status
                // does nothing.
                LDResponse.Status.ERROR, LDResponse.Status.NO_INTERNET_AVAILABLE -> ToastUtils.showToastMessage(context, it.error)
                else -> {}
            }
        }
    }
}
