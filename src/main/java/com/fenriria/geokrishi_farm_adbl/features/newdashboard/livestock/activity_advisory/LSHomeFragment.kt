/*
 * Hosts the livestock home tab's layout and builds its LivestockVM and LSHomeFragmentLogic once
 * the view exists. The logic then drives the tab through the fragment's small helpers, such as the
 * user hint and toasts. The view model is kept in this fragment's own store, so it is not shared
 * with the host activity.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory.LSActivityAdapter
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

/**
 * The livestock dashboard's home tab: the livestock whose guides the farmer can subscribe to and the
 * phases of the selected one. All behaviour is in LSHomeFragmentLogic.
 */
class LSHomeFragment : Fragment() {

    /**
     * Null until onViewCreated; a new logic object is made each time the view is recreated.
     */
    var fragmentLogic: LSHomeFragmentLogic? = null
    var activityAdapter: LSActivityAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_livestock_home, container, false)

    fun showOrHideUserHint(isVisible: Boolean) {
        // requireView() throws if this is called while the fragment has no view.
        requireView().findViewById<CardView>(R.id.cvUserHint).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showToast(message: String?) {
        ToastUtils.showToastMessage(requireContext(), message)
    }

    /** The logic reads the views through requireView(), so it is made once the view exists. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareDependency()
    }

    /**
     * ViewModelProvider(this) keys the view model to this fragment, so it survives view
     * recreation. The factory and repository built here are only used when no LivestockVM exists
     * yet in that store.
     */
    fun prepareDependency() {
        val application = requireActivity().application
        val livestockVM = ViewModelProvider(
            this,
            LivestockVMFactory(application, LivestockRepo(application, NetworkModule.getInstance().provideAPIService(application)))
        ).get(LivestockVM::class.java)
        fragmentLogic = LSHomeFragmentLogic(this, livestockVM)
        // onPostCreate runs straight after construction, while the view just created is available.
        fragmentLogic!!.onPostCreate()
    }
}
