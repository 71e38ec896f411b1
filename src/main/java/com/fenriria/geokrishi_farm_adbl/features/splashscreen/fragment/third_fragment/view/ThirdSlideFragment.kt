/*
 * Shows the last intro slide and hands its work to ThirdSlideFragmentLogic. Once the view exists
 * it calls onPostCreate, and the login button calls getServiceTokenFromSharePref. openExternalApp
 * and showErrorMessage are public so callers outside the fragment can reach them.
 */
package com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The last intro slide: its button signs in with the service token that the farmer app handed over
 * (ThirdSlideFragmentLogic); without one it sends the user to that app.
 */
class ThirdSlideFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: ThirdSlideFragmentLogic

    var activityLocal: FragmentActivity? = null

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so fragmentLogic is set before any later
        // callback uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The activity reference is cached here and cleared in onDetach, so it does not outlive
        // the attachment.
        activityLocal = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_third_slide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including when the view is rebuilt after returning
        // from the back stack.
        fragmentLogic.onPostCreate()
        view.findViewById<Button>(R.id.btnServiceLogin).setOnClickListener { fragmentLogic.getServiceTokenFromSharePref() }
    }

    override fun onDetach() {
        super.onDetach()
        activityLocal = null
    }

    /** The farmer app, or its store page when it is not installed. */
    fun openExternalApp() {
        val farmerApp = getString(R.string.farmer_app_package)
        val intent = requireContext().packageManager.getLaunchIntentForPackage(farmerApp)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$farmerApp"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showErrorMessage(getString(R.string.cant_open_farmer_app))
        }
    }

    fun showErrorMessage(message: String) {
        MessageErrorDialog(requireContext(), message)
    }
}
