/*
 * Hosts the farmer profile view and hands its work to an injected ProfileFragmentLogic, which
 * starts once the view exists. showErrorMessage builds a MessageErrorDialog for error text.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenriria.geokrishi_farm_adbl.databinding.FragmentProfileBinding
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/** The farmer's profile (ProfileFragmentLogic). */
class ProfileFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: ProfileFragmentLogic

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so fragmentLogic is set before any later
        // lifecycle step can reach it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProfileBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the inflated view is in place, so the logic can work with it.
        fragmentLogic.onPostCreate()
    }

    fun showErrorMessage(message: String) {
        MessageErrorDialog(requireContext(), message)
    }
}
