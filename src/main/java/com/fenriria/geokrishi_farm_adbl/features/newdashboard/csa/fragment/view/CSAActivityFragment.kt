/*
 * Shows one CSA activity's page. The CSAActivity that newInstance stores in the arguments supplies
 * the title, and its id is sent to the injected CSAActivityFragmentLogic to request the activity's
 * information list. Injection happens in onAttach, before any later callback uses fragmentLogic.
 * The recycler view is a public field, and showAndHideWidget and showErrorMessage are public too,
 * so other classes can reach them.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.utils.app_constants.Constants
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/** One CSA activity's page: its information items. The work is in CSAActivityFragmentLogic. */
class CSAActivityFragment : Fragment() {

    @Inject
    lateinit var fragmentLogic: CSAActivityFragmentLogic

    var activityInfoRecyclerView: RecyclerView? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, as Dagger Android expects for fragments, so
        // fragmentLogic is set before onCreate and every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_csa_activity, container, false)
        activityInfoRecyclerView = view.findViewById(R.id.activityInfoRecyclerView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment got no arguments. The cast requires the ACTIVITY
        // entry to be a CSAActivity, as newInstance stores it.
        val csaActivity = requireArguments().getSerializable(Constants.ACTIVITY) as CSAActivity
        view.findViewById<AppCompatTextView>(R.id.tvCSAActivityTitle).text = csaActivity.name
        // An activity without an id still shows its title but requests no information.
        csaActivity.id?.let { fragmentLogic.sendCSAActivityInfoListRequest(it) }
    }

    fun showAndHideWidget() {
        // Replaces the title text with the done string. If the view is gone, view is null and the
        // call does nothing.
        view?.findViewById<AppCompatTextView>(R.id.tvCSAActivityTitle)?.setText(R.string.done)
    }

    fun showErrorMessage(message: String?) {
        // A null message is shown as an empty one. requireContext throws if the fragment is no
        // longer attached.
        MessageErrorDialog(requireContext(), message ?: "")
    }

    companion object {
        /**
         * The activity travels in the arguments bundle, which the system restores when it
         * recreates the fragment.
         */
        fun newInstance(csaActivity: CSAActivity) = CSAActivityFragment().apply {
            arguments = Bundle().apply { putSerializable(Constants.ACTIVITY, csaActivity) }
        }
    }
}
