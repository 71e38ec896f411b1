/*
 * Registers an Android injector for each listed activity and fragment: Dagger turns every
 * @ContributesAndroidInjector method into a subcomponent that holds the method's modules, keyed in
 * the injector map by the returned class. When a screen calls AndroidInjection.inject or
 * AndroidSupportInjection.inject, the matching factory builds a fresh subcomponent with that
 * instance bound in it and fills its @Inject members. The scope annotation on each method marks
 * that subcomponent, so bindings with the same scope are made once per injected instance. All
 * these subcomponents are siblings under the component that installs this module, so a fragment's
 * modules can't see an activity's bindings.
 */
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
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.di.di.FarmerDashBoardActivityModule
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.di.ProfileFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.profile.view.ProfileFragment
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.view.FarmerDashboardActivity
import com.fenriria.geokrishi_farm_adbl.features.login.di.LoginActivityModule
import com.fenriria.geokrishi_farm_adbl.features.login.view.LoginActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di.AreaFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di.CropCultivateActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di.CropFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.di.CultivateCropFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.area.view.AreaFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.fragment.view.CropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.view.CultivateCropFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.view.CropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.di.CropHealthActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.view.CropHealthActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.view.CSACategoryActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.di.CSACategoryActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.di.NewDashBoardActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.di.BusinessPlanEstimationActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.di.BusinessPlanFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanEstimationActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.view.BusinessPlanFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.di.MyDiaryFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.view.MyDiaryFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.di.HomeFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.view.HomeFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.di.MenuFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.view.MenuFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.di.NewScheduleFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.di.SubscribeCropCultivateActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.suscribecropupdate.view.SubscribeCropCultivateActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.schedule.newschedule.view.NewScheduleFragment
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.di.MarketActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.view.MarketActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.di.DefaultNotificationActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.others_notification.view.DefaultNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.di.PhaseActivityDetailActivityModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.phase_activity_detail.view.PhaseActivityDetailActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.notification.di.AppNotificationActivityModule
import com.fenriria.geokrishi_farm_adbl.features.notification.view.AppNotificationActivity
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.di.SplashScreenActivityModule
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.di.ThirdSlideFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.fragment.third_fragment.view.ThirdSlideFragment
import com.fenriria.geokrishi_farm_adbl.features.splashscreen.view.SplashScreenActivity
import com.fenriria.geokrishi_farm_adbl.features.weather.di.WeatherActivityModule
import com.fenriria.geokrishi_farm_adbl.features.weather.view.WeatherActivity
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
/**
 * Dagger reads only the annotations of this abstract class, and none of its methods is ever
 * called. An activity or fragment that calls inject without a method here fails at that call,
 * since no injector factory is bound for its class.
 */
abstract class BuildersModule {

    // Crops, schedule, diary, business plan, fertilizer calculator, CSA (area C)
    @PerFragment @ContributesAndroidInjector(modules = [PhaseActivityFragmentModule::class])
    abstract fun bindPhaseActivityFragment(): PhaseActivityFragment

    /**
     * Dagger keys each injector by the returned class, so the order and grouping of these methods
     * change nothing, while a second method returning the same class fails the build as a
     * duplicate map key.
     */
    @PerActivity @ContributesAndroidInjector(modules = [PestDiseaseActivityModule::class])
    abstract fun bindPestDiseaseActivity(): PestDiseaseActivity

    /**
     * StepActivity has its own subcomponent and module, so no instance scoped in
     * PestDiseaseActivityModule reaches it, even when the two screens are open at once.
     */
    @PerActivity @ContributesAndroidInjector(modules = [StepActivityModule::class])
    abstract fun bindStepActivity(): StepActivity

    /**
     * The subcomponent binds the instance being injected, which is what lets a feature module take
     * its activity as a parameter, as ChangePasswordActivityModule does with
     * ChangePasswordActivity.
     */
    @PerActivity @ContributesAndroidInjector(modules = [DiaryExpenseFormActivityModule::class])
    abstract fun bindDiaryExpenseFormActivity(): DiaryExpenseFormActivity

    @PerActivity @ContributesAndroidInjector(modules = [CSADetailActivityModule::class])
    abstract fun bindCSADetailActivity(): CSADetailActivity

    /**
     * A subcomponent marked PerFragment may hold only unscoped or PerFragment bindings, so
     * CSAActivityFragmentModule can't declare a PerActivity one; Dagger rejects the mismatch at
     * build time.
     */
    @PerFragment @ContributesAndroidInjector(modules = [CSAActivityFragmentModule::class])
    abstract fun bindCSAActivityFragment(): CSAActivityFragment

    /**
     * PhaseActivityDetailActivity and PhaseActivityFragment are injected by sibling subcomponents,
     * so neither module can ask for an object that only the other provides.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = [PhaseActivityDetailActivityModule::class])
    abstract fun bindPhaseActivityDetailActivity(): PhaseActivityDetailActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [CropCultivateActivityModule::class])
    abstract fun bindCropCultivateActivity(): CropCultivateActivity

    @PerFragment
    @ContributesAndroidInjector(modules = [AreaFragmentModule::class])
    abstract fun bindAreaFragment(): AreaFragment

    /**
     * Each injection of these fragments builds a new subcomponent, so a PerFragment binding is
     * shared within one fragment instance, never between AreaFragment, CultivateCropFragment and
     * CropFragment or between two instances of one of them.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [CultivateCropFragmentModule::class])
    abstract fun bindCultivateCropFragment(): CultivateCropFragment

    /**
     * A recreated CropFragment is injected again through a fresh subcomponent, so PerFragment
     * objects don't outlive the fragment instance.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [CropFragmentModule::class])
    abstract fun bindCropFragment(): CropFragment

    @PerFragment
    @ContributesAndroidInjector(modules = [NewScheduleFragmentModule::class])
    abstract fun bindNewScheduleFragment(): NewScheduleFragment

    @PerActivity
    @ContributesAndroidInjector(modules = [SubscribeCropCultivateActivityModule::class])
    abstract fun bindSubscribeCropCultivateActivity(): SubscribeCropCultivateActivity

    /**
     * AndroidSupportInjection.inject looks for the injector in the parent fragments, then the
     * activity, then the application, and uses the first that implements HasAndroidInjector.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [MyDiaryFragmentModule::class])
    abstract fun bindMyDiaryFragment(): MyDiaryFragment

    @PerFragment
    @ContributesAndroidInjector(modules = [BusinessPlanFragmentModule::class])
    abstract fun bindBusinessPlanFragment(): BusinessPlanFragment

    /**
     * BusinessPlanEstimationActivity gets its own PerActivity subcomponent, separate from
     * BusinessPlanFragment's, although both modules sit in the same crop.di package.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = [BusinessPlanEstimationActivityModule::class])
    abstract fun bindBusinessPlanEstimationActivity(): BusinessPlanEstimationActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [CSACategoryActivityModule::class])
    abstract fun bindCSACategoryActivity(): CSACategoryActivity

    // Area B1: dashboard, home, menu, weather, notifications
    @PerFragment
    @ContributesAndroidInjector(modules = [HourlyFragmentModule::class])
    abstract fun bindHourlyFragment(): HourlyFragment

    /**
     * DailyFragment and HourlyFragment each have a module of their own, and
     * WeatherActivityModule's bindings are out of their reach, so anything both fragments need
     * must be provided in each module or above this module.
     */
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

    /**
     * An activity recreated on rotation is injected again, so PerActivity objects are rebuilt; the
     * ViewModelProvider lookup in feature modules such as ChangePasswordActivityModule is what
     * returns the earlier view model.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = [NewDashBoardActivityModule::class])
    abstract fun bindNewDashBoardActivity(): NewDashBoardActivity

    @PerFragment
    @ContributesAndroidInjector(modules = [HomeFragmentModule::class])
    abstract fun bindHomeFragment(): HomeFragment

    @PerFragment
    @ContributesAndroidInjector(modules = [MenuFragmentModule::class])
    abstract fun bindMenuFragment(): MenuFragment

    @PerActivity
    @ContributesAndroidInjector(modules = [WeatherActivityModule::class])
    abstract fun bindWeatherActivity(): WeatherActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [AppNotificationActivityModule::class])
    abstract fun bindAppNotificationActivity(): AppNotificationActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [DefaultNotificationActivityModule::class])
    abstract fun bindDefaultNotificationActivity(): DefaultNotificationActivity

    // Area A: start-up and sign-in, passwords, settings, farmer dashboard, profile and farms

    @PerActivity
    @ContributesAndroidInjector(modules = [SignUpActivityModule::class])
    abstract fun bindSignUpActivity(): SignUpActivity

    /**
     * AddressDialog carries the fragment scope, so AddressDialogModule is held to unscoped or
     * PerFragment bindings, and it gets nothing from SignUpActivityModule although both modules
     * are in signup.di.
     */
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

    @PerActivity
    @ContributesAndroidInjector(modules = [SplashScreenActivityModule::class])
    abstract fun bindSplashScreenActivity(): SplashScreenActivity

    @PerFragment
    @ContributesAndroidInjector(modules = [ThirdSlideFragmentModule::class])
    abstract fun bindThirdSlideFragment(): ThirdSlideFragment

    @PerActivity
    @ContributesAndroidInjector(modules = [LoginActivityModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    /**
     * Only the return type FarmerDashboardActivity selects this injector; the method name plays no
     * part in the lookup.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = [FarmerDashBoardActivityModule::class])
    abstract fun bindFarmerDashboardActivity(): FarmerDashboardActivity

    @PerFragment
    @ContributesAndroidInjector(modules = [ProfileFragmentModule::class])
    abstract fun bindProfileFragment(): ProfileFragment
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

    /**
     * MarketActivity and MarketFragment have separate modules and subcomponents, so no scoped
     * instance is shared between them.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = [MarketActivityModule::class])
    abstract fun bindMarketActivity(): MarketActivity

    @PerActivity
    @ContributesAndroidInjector(modules = [CropHealthActivityModule::class])
    abstract fun bindCropHealthActivity(): CropHealthActivity
}
