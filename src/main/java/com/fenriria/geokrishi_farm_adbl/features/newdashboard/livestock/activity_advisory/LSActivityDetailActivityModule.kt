/*
 * Dagger module for the livestock activity-detail screen. It builds a LivestockVM in the
 * activity's ViewModel store and passes it, with the activity, to the logic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.activity_advisory

import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.LivestockVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.LivestockRepo
import dagger.Module
import dagger.Provides

@Module
class LSActivityDetailActivityModule {

    @Provides
    fun provideLSActivityDetailActivityLogic(activity: LSActivityDetailActivity, livestockVM: LivestockVM) =
        LSActivityDetailActivityLogic(activity, livestockVM)

    @Provides
    fun provideLivestockVM(activity: LSActivityDetailActivity): LivestockVM {
        val app = activity.application
        val factory = LivestockVMFactory(app, LivestockRepo(app, NetworkModule.getInstance().provideAPIService(app)))
        return ViewModelProvider(activity, factory).get(LivestockVM::class.java)
    }
}
