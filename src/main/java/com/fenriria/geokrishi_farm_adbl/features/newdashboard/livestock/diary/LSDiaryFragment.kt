/*
 * Shows the livestock diary screen: it inflates the layout and, once the view exists, builds two
 * view models and passes them with itself to LSDiaryFragmentLogic, which wires up the screen's
 * controls. The logic object reads fragment.view, so its onPostCreate must run only after
 * onCreateView has returned a view. Calling prepareDependency from onViewCreated keeps that order.
 * showErrorMessage and showToast are callbacks the logic can use, and both need the fragment to be
 * attached to a context.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary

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

class LSDiaryFragment :
    Fragment() {

    /**
     * Stays null until onViewCreated runs. It is replaced with a new instance each time the view
     * is created, so each instance belongs to a single view.
     */
    var fragmentLogic: LSDiaryFragmentLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_livestock_diary, container, false)
    }

    fun showErrorMessage(message: String?) {
        // message must be non-null; a null value throws here before any dialog is built.
        MessageErrorDialog(requireContext(), message!!)
    }

    fun showToast(message: String?) {
        ToastUtils.showToastMessage(requireContext(), message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareDependency()
    }

    /**
     * Both view models are scoped to this fragment's ViewModelStore, so the factories built here
     * only matter the first time. When the view is recreated, ViewModelProvider returns the
     * existing instances and never calls the new factories. Each repository gets the application
     * context and the API service from NetworkModule's shared instance.
     */
    fun prepareDependency() {
        val userDashBoardViewModelFactory =
            UserDashBoardViewModelFactory(
                requireActivity().application,
                GeoDashBoardRepository(
                    requireActivity().application, NetworkModule.getInstance()
                        .provideAPIService(requireActivity().application)
                )
            )

        val userDashBoardViewModel =
            ViewModelProvider(
                this, userDashBoardViewModelFactory
            ).get(
                UserDashBoardViewModel::class.java
            )


        val livestockVMFactory =
            LivestockVMFactory(
                requireActivity().application,
                LivestockRepo(
                    requireActivity().application,
                    NetworkModule.getInstance().provideAPIService(requireActivity().application)
                )
            )
        val livestockVM =
            ViewModelProvider(
                this,
                livestockVMFactory
            ).get(
                LivestockVM::class.java
            )

        // The logic is created last because it needs both view models; onPostCreate then attaches
        // its click listener.
        fragmentLogic = LSDiaryFragmentLogic(
            this,
            userDashBoardViewModel,
            livestockVM
        )
        fragmentLogic?.onPostCreate()
    }
}
