/*
 * Dagger module for one activity page. It builds the page's logic with a LivestockVM taken from
 * the host activity's ViewModel store, not the fragment's.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.di

import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view.LSPhaseActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.ls_phase_activity_detail.fragment.view.LSPhaseActivityFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import dagger.Module
import dagger.Provides

@Module
class LSPhaseActivityFragmentModule {

    @Provides
    fun provideLSPhaseActivityFragmentLogic(fragment: LSPhaseActivityFragment, livestockVM: LivestockVM) =
        LSPhaseActivityFragmentLogic(fragment, livestockVM)

    /** Injected in onAttach, so the view model is the host activity's (the fragment's own store is not there yet). */
    @Provides
    fun provideLivestockVM(fragment: LSPhaseActivityFragment): LivestockVM {
        // requireActivity() throws unless the fragment is attached, which holds during onAttach
        // injection. Used inside LSActivityDetailActivity, this returns the same LivestockVM that
        // activity already holds.
        val activity = fragment.requireActivity()
        val app = activity.application
        val factory = LivestockVMFactory(app, LivestockRepo(app, NetworkModule.getInstance().provideAPIService(app)))
        return ViewModelProvider(activity, factory).get(LivestockVM::class.java)
    }
}
