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
import com.fenriria.geokrishi_farm_adbl.features.profile_update.di.ProfileUpdateActivityModule
import com.fenriria.geokrishi_farm_adbl.features.profile_update.view.ProfileUpdateActivity
import com.fenriria.geokrishi_farm_adbl.features.signup.di.AddressDialogModule
import com.fenriria.geokrishi_farm_adbl.features.signup.di.SignUpActivityModule
import com.fenriria.geokrishi_farm_adbl.features.signup.dialog.address.AddressDialog
import com.fenriria.geokrishi_farm_adbl.features.signup.view.SignUpActivity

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

}
