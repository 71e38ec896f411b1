/*
 * Collects a farm's name and its area in three whole-number parts, and prefills them from farm
 * when editing. The radio group picks the unit system, and showUnits relabels the three fields to
 * match. request() checks the fields in a fixed order, marks the first bad one and stops; only a
 * passing request reaches onFilled. The dialog stays open after onFilled, so closing it is up to
 * the listener.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.databinding.DialogFarmDetailBinding
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.FarmDetailRequest
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm

/**
 * First step of adding or editing a farm: its name and area, in ropani-anna-paisa or biga-kattha-dhur.
 * The caller sets [farm] (null for a new one) and [listener] before showing it.
 */
class FarmDetailDialog : DialogFragment() {

    interface OnFarmDetailFilled {
        fun onFilled(request: FarmDetailRequest)
    }

    var farm: Farm? = null
    var listener: OnFarmDetailFilled? = null
    private lateinit var binding: DialogFarmDetailBinding

    private val isRopani get() = binding.rbRopani.isChecked

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFarmDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a listener nothing could receive the result, so the dialog closes at once.
        val listener = listener ?: return dismiss()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.rgAreaUnit.setOnCheckedChangeListener { _, _ -> showUnits() }
        val farm = farm
        // A new farm starts on ropani. An existing farm whose stored type is anything other than
        // "Ropani", including null, opens on biga.
        if (farm == null || farm.landMeasurementType == ROPANI) binding.rbRopani.isChecked = true else binding.rbBiga.isChecked = true
        if (farm != null) {
            binding.farmerFarmName.setText(farm.name)
            // Missing area parts show as 0.
            binding.firstArea.setText((farm.a ?: 0).toString())
            binding.secondArea.setText((farm.b ?: 0).toString())
            binding.thirdArea.setText((farm.c ?: 0).toString())
        }
        // Checking a button that is already checked fires no change, so this call makes sure the
        // labels match the unit either way.
        showUnits()
        binding.completeRegisterFarm.setOnClickListener { request()?.let { listener.onFilled(it) } }
    }

    private fun showUnits() {
        binding.landMeasurementUnit.text = getString(if (isRopani) R.string.ropani_anna_paisa else R.string.biga_kattha_dhur)
        binding.firstArea.hint = getString(if (isRopani) R.string.ropani else R.string.biga)
        binding.secondArea.hint = getString(if (isRopani) R.string.anna else R.string.kattha)
        binding.thirdArea.hint = getString(if (isRopani) R.string.paisa else R.string.dhurr)
    }

    /** The farm as filled in, or null with the field that is wrong marked. */
    private fun request(): FarmDetailRequest? {
        val name = binding.farmerFarmName.text.toString().trim()
        if (name.isEmpty()) {
            binding.farmerFarmName.error = getString(R.string.do_not_leave_blank)
            return null
        }
        // Blank or non-numeric input counts as 0, so a farm of 3 ropani can be entered with the
        // other two fields left empty.
        val a = binding.firstArea.text.toString().toIntOrNull() ?: 0
        val b = binding.secondArea.text.toString().toIntOrNull() ?: 0
        val c = binding.thirdArea.text.toString().toIntOrNull() ?: 0
        if (a + b + c == 0) {
            binding.firstArea.error = getString(R.string.enter_farm_area)
            return null
        }
        // 16 anna make a ropani and 4 paisa an anna; 20 kattha make a biga and 20 dhur a kattha.
        val (maxB, maxC) = if (isRopani) 15 to 3 else 19 to 19
        // Only the second and third parts are capped. Ropani 2-16-0 fails on b with "up to 15",
        // biga 1-5-20 fails on c with "up to 19", and the first part has no upper bound.
        if (b > maxB) {
            binding.secondArea.error = getString(R.string.value_up_to, maxB)
            return null
        }
        if (c > maxC) {
            binding.thirdArea.error = getString(R.string.value_up_to, maxC)
            return null
        }
        return FarmDetailRequest(name, if (isRopani) ROPANI else BIGA, a, b, c)
    }

    companion object {
        const val ROPANI = "Ropani"
        const val BIGA = "Biga"
    }
}
