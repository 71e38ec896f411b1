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
import com.fenriria.geokrishi_farm_adbl.features.changepassword.di.ChangePasswordActivityModule
import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.di.FarmFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view.FarmFragment
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.di.ConfirmPasswordActivityModule
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.view.ConfirmPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.di.ForgetPasswordActivityModule
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view.ForgetPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.di.MenuCategoryActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.category.view.MenuCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.di.OrganizationListActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.view.OrganizationListActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.di.VideoCategoryActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.view.VideoCategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.profile_update.di.ProfileUpdateActivityModule
import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivity
import com.fenriria.geokrishi_farm_adbl.features.setting.di.SettingActivityModule
import com.fenriria.geokrishi_farm_adbl.features.setting.view.SettingActivity
import com.fenriria.geokrishi_farm_adbl.features.signup.di.AddressDialogModule
import com.fenriria.geokrishi_farm_adbl.features.signup.di.SignUpActivityModule
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.address.AddressDialog
import com.fenriria.geokrishi_farm_adbl.features.signup.view.SignUpActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.di.DailyFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.view.DailyFragment
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.di.HourlyFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.hourly.view.HourlyFragment
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.di.CommonHealthActivityModule
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.di.SubscribedAnswerActivityModule
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.view.SubscribedAnswerActivity
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.view.CommonHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.di.CropHealthResponseActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.view.CropHealthResponseActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.di.MarketFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.view.MarketFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the activities and fragments that call AndroidInjection / AndroidSupportInjection,
 * each with its feature module.
 */
@Module(
    includes = [
        // Area D, livestock: the first commit's injector modules of LSActivityDetailActivity and LSPhaseActivityFragment
        BuildersModule_BindLSActivityDetailActivityModule::class,
        BuildersModule_BindLSPhaseActivityFragmentModule::class
    ]
)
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

    // Area B1: dashboard, home, menu, weather, notifications
    @PerFragment
    @ContributesAndroidInjector(modules = [HourlyFragmentModule::class])
    abstract fun bindHourlyFragment(): HourlyFragment

    @PerFragment
    @ContributesAndroidInjector(modules = [DailyFragmentModule::class])
    abstract fun bindDailyFragment(): DailyFragment

    @PerActivity
    @ContributesAndroidInjector(modules = [VideoCategoryActivityModule::class])
    abstract fun bindVideoCategoryActivity(): VideoCategoryActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [MenuCategoryActivityModule::class])
    abstract fun bindMenuCategoryActivity(): MenuCategoryActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [OrganizationListActivityModule::class])
    abstract fun bindOrganizationListActivity(): OrganizationListActivity

    // Area A: start-up and sign-in, passwords, settings, farmer dashboard, profile and farms

    @PerActivity
    @ContributesAndroidInjector(modules = [SignUpActivityModule::class])
    abstract fun bindSignUpActivity(): SignUpActivity

    @PerFragment
    @ContributesAndroidInjector(modules = [AddressDialogModule::class])
    abstract fun bindAddressDialog(): AddressDialog

    @PerActivity
    @ContributesAndroidInjector(modules = [ForgetPasswordActivityModule::class])
    abstract fun bindForgetPasswordActivity(): ForgetPasswordActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [ConfirmPasswordActivityModule::class])
    abstract fun bindConfirmPasswordActivity(): ConfirmPasswordActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [ChangePasswordActivityModule::class])
    abstract fun bindChangePasswordActivity(): ChangePasswordActivity

    @PerFragment
    @ContributesAndroidInjector(modules = [FarmFragmentModule::class])
    abstract fun bindFarmFragment(): FarmFragment

    @PerActivity
    @ContributesAndroidInjector(modules = [ProfileUpdateActivityModule::class])
    abstract fun bindProfileUpdateActivity(): ProfileUpdateActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [SettingActivityModule::class])
    abstract fun bindSettingActivity(): SettingActivity
    // End of area A

    // Area B2: market, market tab, crop health, payments
    @PerFragment
    @ContributesAndroidInjector(modules = [MarketFragmentModule::class])
    abstract fun bindMarketFragment(): MarketFragment

    @PerActivity
    @ContributesAndroidInjector(modules = [CropHealthResponseActivityModule::class])
    abstract fun bindCropHealthResponseActivity(): CropHealthResponseActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [CommonHealthActivityModule::class])
    abstract fun bindCommonHealthActivity(): CommonHealthActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [SubscribedAnswerActivityModule::class])
    abstract fun bindSubscribedAnswerActivity(): SubscribedAnswerActivity
}
