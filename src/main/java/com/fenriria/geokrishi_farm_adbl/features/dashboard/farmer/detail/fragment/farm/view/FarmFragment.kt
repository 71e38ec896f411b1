/*
 * Hosts the farm screen. It is injected in onAttach and inflates fragment_farm, then hands all
 * screen behaviour to FarmFragmentLogic once the view exists. The logic calls back into
 * showErrorMessage to report failures.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/** The farmer's farms: the list, adding, editing and removing one (FarmFragmentLogic). */
class FarmFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: FarmFragmentLogic

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so fragmentLogic is set before any later lifecycle
        // step can reach it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_farm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call must come after the view is created, because onPostCreate looks up views
        // through requireView, which throws when there is no view.
        fragmentLogic.onPostCreate()
    }

    fun showErrorMessage(message: String?) {
        // A null message falls back to the cant_move_ahead string.
        MessageErrorDialog(requireContext(), message ?: getString(R.string.cant_move_ahead))
    }
}
