/*
 * Dagger module that builds the Market tab's MarketFragmentLogic along with its SamuhikVM. The
 * providers chain together: Application and SamuhikRepo make a SamuhikVMFactory, the factory makes
 * the view model, and the view model plus the fragment make the logic object.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view.MarketFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view.MarketFragmentLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.SamuhikVMFactory
import com.fenriria.geokrishi_farm_adbl.repositories.SamuhikRepo
import dagger.Module
import dagger.Provides

@Module
class MarketFragmentModule {

    @Provides
    fun provideMarketFragmentLogic(fragment: MarketFragment, samuhikVM: SamuhikVM): MarketFragmentLogic {
        return MarketFragmentLogic(fragment, samuhikVM)
    }

    @Provides
    fun provideSamuhikVM(fragment: MarketFragment, samuhikVMFactory: SamuhikVMFactory): SamuhikVM {
        // The provider is keyed to the fragment, so every injection into the same MarketFragment
        // gets the same SamuhikVM, and it is kept across configuration changes.
        return ViewModelProvider(fragment, samuhikVMFactory).get(SamuhikVM::class.java)
    }

    @Provides
    fun provideSamuhikVMFactory(application: Application, samuhikRepo: SamuhikRepo): SamuhikVMFactory {
        return SamuhikVMFactory(application, samuhikRepo)
    }
}
