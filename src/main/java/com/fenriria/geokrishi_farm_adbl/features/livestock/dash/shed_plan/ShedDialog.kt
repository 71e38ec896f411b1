package com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.DialogShedGroupsBinding
import com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan.adapter.ShedCalculatorAdapter
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils
import kotlin.math.ceil

/** Shed planning: pick the herd size (5 to 50 adult animals) and see the shed area each group of animals needs. */
class ShedDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogShedGroupsBinding.inflate(inflater, container, false)
        binding.toolbar.title = getString(R.string.shed_management)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // Each button stands for a herd size in adult animals, and every tap builds a fresh
        // dialog.
        mapOf(binding.fiveGroups to 5, binding.tenGroups to 10, binding.fifteenGroups to 15, binding.twentyGroups to 20, binding.fiftyGroups to 50)
            .forEach { (view, adults) -> view.setOnClickListener { showAreas(adults) } }
        return binding.root
    }

    private fun showAreas(adults: Int) {
        // The per-animal areas in m² are (covered, open). Bulls get 12 and 120; every other group
        // gets 1–4 and 2–8.
        val groups = listOf(
            GroupDetails(getString(R.string.shed_calves_till_3_months), 1.0, 2.0),
            GroupDetails(getString(R.string.shed_males_3_to_12_months), 2.0, 4.0),
            GroupDetails(getString(R.string.shed_females_3_to_7_months), 2.0, 4.0),
            GroupDetails(getString(R.string.shed_adults), 4.0, 8.0),
            GroupDetails(getString(R.string.shed_bulls), 12.0, 120.0)
        )
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // A tap on a group shows its per-animal areas in a toast.
        list.adapter = ShedCalculatorAdapter(requireContext(), groups, shedDetails(adults), object : ShedCalculatorAdapter.OnItemClick {
            override fun onItemClickData(item: GroupDetails) =
                ToastUtils.showToastMessage(context, getString(R.string.shed_area_per_animal, item.name, item.internalArea, item.externalArea))
        })
        // A plain AlertDialog opens over this DialogFragment; OK only closes it.
        AlertDialog.Builder(requireContext()).setTitle(getString(R.string.shed_for_adults, adults)).setView(list)
            .setPositiveButton(R.string.ok, null).show()
    }

    /**
     * Every count is rounded up. For 10 adults: ceil(2.5)=3 calves, ceil(90/24=3.75)=4 males,
     * ceil(40/24≈1.67)=2 females. For 5 adults: 2, 2 and 1.
     */
    companion object {
        /**
         * The young stock a herd of [adults] keeps, calving spread over the year: a quarter calve in any three
         * months; half of the calves of nine months are males, half of those of four months females.
         */
        fun shedDetails(adults: Int) = ShedDetails(
            ceil(adults / 4.0).toInt(), ceil(adults * 9 / 24.0).toInt(), ceil(adults * 4 / 24.0).toInt(), adults
        )
    }
}
