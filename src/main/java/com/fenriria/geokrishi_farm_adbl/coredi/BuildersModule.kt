package com.fenriria.geokrishi_farm_adbl.coredi

import com.fenriria.geokrishi_farm_adbl.features.changepassword.di.ChangePasswordActivityModule
import com.fenriria.geokrishi_farm_adbl.features.changepassword.view.ChangePasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.di.FarmFragmentModule
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.fragment.farm.view.FarmFragment
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.di.ConfirmPasswordActivityModule
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.view.ConfirmPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.di.ForgetPasswordActivityModule
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.view.ForgetPasswordActivity
import com.fenriria.geokrishi_farm_adbl.features.profile_update.di.ProfileUpdateActivityModule
import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivity
import com.fenriria.geokrishi_farm_adbl.features.signup.di.AddressDialogModule
import com.fenriria.geokrishi_farm_adbl.features.signup.di.SignUpActivityModule
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.address.AddressDialog
import com.fenriria.geokrishi_farm_adbl.features.signup.view.SignUpActivity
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
@Module
abstract class BuildersModule {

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
