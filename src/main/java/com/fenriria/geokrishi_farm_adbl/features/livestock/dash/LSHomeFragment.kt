/*
 * Hosts the livestock home screen. It inflates the layout, then, once the activity is created,
 * builds the dashboard and livestock view models and hands them to LSHomeFragmentLogic, which
 * wires up the screen's click handlers. The fragment also has showErrorMessage and showToast
 * helpers. Both need the fragment to be attached, since they unwrap context with !!.
 */
package com.fenriria.geokrishi_farm_adbl.features.livestock.dash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.framework.MessageErrorDialog
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import com.fenriria.geokrishi_farm_adbl.utils.ToastUtils

class LSHomeFragment : Fragment() {

    var fragmentLogic: LSHomeFragmentLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_livestock_home, container, false)
    }

    fun showErrorMessage(message:String?) {
        MessageErrorDialog(context!!,message!!)
    }

    fun showToast(message:String?) {
        ToastUtils.showToastMessage(context!!, message)
    }

    /**
     * Dependencies are prepared here rather than in onCreate because the logic looks up views by
     * id, and the view from onCreateView exists by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prepareDependency()
    }

    fun prepareDependency() {
        // A ViewModelProvider scoped to this fragment returns the stored instance when there is
        // one, so the factory and its repository are only used on first creation.
        val userDashBoardViewModel: UserDashBoardViewModel = ViewModelProvider(
            this,
            UserDashBoardViewModelFactory(
                activity!!.application,
                GeoDashBoardRepository(
                    activity!!.application,
                    NetworkModule.getInstance().provideAPIService(activity!!.application)
                )
            )
        ).get(UserDashBoardViewModel::class.java)


        val livestokVm: LivestockVM = ViewModelProvider(
            this,
            LivestockVMFactory(
                activity!!.application,
                LivestockRepo(
                    activity!!.application,
                    NetworkModule.getInstance().provideAPIService(activity!!.application)
                )
            )
        ).get(LivestockVM::class.java)

        // The logic must be built before onPostCreate runs, and onPostCreate attaches the
        // shed-management click listener to the inflated view.
        fragmentLogic = LSHomeFragmentLogic(this, userDashBoardViewModel,livestokVm)
        fragmentLogic!!.onPostCreate()

    }


}
