package com.fenriria.geokrishi_farm_adbl.coredi

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.di.CSAActivityFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.di.CSADetailActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.view.CSAActivityFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.view.CSADetailActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.di.DiaryExpenseFormActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view.DiaryExpenseFormActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.di.PestDiseaseActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.di.StepActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.steps.view.StepActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.pests.view.PestDiseaseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.di.PhaseActivityFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.fragment.view.PhaseActivityFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the activities and fragments that call AndroidInjection / AndroidSupportInjection,
 * each with its feature module.
 */
@Module
abstract class BuildersModule {

    // Crops, schedule, diary, business plan, fertilizer calculator, CSA (area C). The block's other screens
    // (the dashboard tabs, crop cultivation, phase detail, business plan, CSA categories) wait for
    // NewDashBoardActivity: see build/left-out.txt.
    @PerFragment @ContributesAndroidInjector(modules = [PhaseActivityFragmentModule::class])
    abstract fun bindPhaseActivityFragment(): PhaseActivityFragment

    @PerActivity @ContributesAndroidInjector(modules = [PestDiseaseActivityModule::class])
    abstract fun bindPestDiseaseActivity(): PestDiseaseActivity

    @PerActivity @ContributesAndroidInjector(modules = [StepActivityModule::class])
    abstract fun bindStepActivity(): StepActivity

    @PerActivity @ContributesAndroidInjector(modules = [DiaryExpenseFormActivityModule::class])
    abstract fun bindDiaryExpenseFormActivity(): DiaryExpenseFormActivity

    @PerActivity @ContributesAndroidInjector(modules = [CSADetailActivityModule::class])
    abstract fun bindCSADetailActivity(): CSADetailActivity

    @PerFragment @ContributesAndroidInjector(modules = [CSAActivityFragmentModule::class])
    abstract fun bindCSAActivityFragment(): CSAActivityFragment
}
