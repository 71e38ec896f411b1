/*
 * Dagger module for the market screen. It chains an Application and a GeoDashBoardRepository into
 * a UserDashBoardViewModelFactory, uses that to obtain a UserDashBoardViewModel in
 * MarketActivity's store, and hands both the activity and the view model to MarketActivityLogic.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class MarketActivityModule {

    @Provides
    fun provideMarketActivityLogic(activity: MarketActivity, userDashBoardViewModel: UserDashBoardViewModel): MarketActivityLogic {
        return MarketActivityLogic(activity, userDashBoardViewModel)
    }

    @Provides
    fun provideUserDashBoardViewModel(
        activity: MarketActivity,
        userDashBoardViewModelFactory: UserDashBoardViewModelFactory
    ): UserDashBoardViewModel {
        // Scoped to the activity, so repeated requests in the same activity return one instance;
        // the factory is used only on the first request.
        return ViewModelProvider(activity, userDashBoardViewModelFactory).get(UserDashBoardViewModel::class.java)
    }

    @Provides
    fun provideUserDashBoardViewModelFactory(
        application: Application,
        geoDashBoardRepository: GeoDashBoardRepository
    ): UserDashBoardViewModelFactory {
        // A new factory is built on each request; it has an effect only when the view model does
        // not exist yet.
        return UserDashBoardViewModelFactory(application, geoDashBoardRepository)
    }
}
