package com.fenriria.geokrishi_farm_adbl.features.newdashboard.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel.DiaryVM
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.view.NewDashBoardActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.AppNotificationVMFactory
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.CommonVM
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModel
import com.fenriria.geokrishi_farm_adbl.features.sharedviewmodel.UserDashBoardViewModelFactory
import com.fenriria.geokrishi_farm_adbl.repositories.AppNotificationRepo
import com.fenriria.geokrishi_farm_adbl.repositories.GeoDashBoardRepository
import dagger.Module
import dagger.Provides

@Module
class NewDashBoardActivityModule {

    @Provides
    fun provideNewDashBoardActivityLogic(
        activity: NewDashBoardActivity,
        userDashBoardViewModel: UserDashBoardViewModel,
        commonVM: CommonVM,
        appNotificationVM: AppNotificationVM,
        diaryVM: DiaryVM
    ) = NewDashBoardActivityLogic(activity, userDashBoardViewModel, commonVM, appNotificationVM, diaryVM)

    @Provides
    fun provideUserDashBoardViewModel(activity: NewDashBoardActivity, factory: UserDashBoardViewModelFactory): UserDashBoardViewModel =
        ViewModelProvider(activity, factory).get(UserDashBoardViewModel::class.java)

    @Provides
    fun provideUserDashBoardViewModelFactory(application: Application, repository: GeoDashBoardRepository) =
        UserDashBoardViewModelFactory(application, repository)

    @Provides
    fun provideAppNotificationVM(activity: NewDashBoardActivity, factory: AppNotificationVMFactory): AppNotificationVM =
        ViewModelProvider(activity, factory).get(AppNotificationVM::class.java)

    @Provides
    fun provideAppNotificationVMFactory(application: Application, appNotificationRepo: AppNotificationRepo) =
        AppNotificationVMFactory(application, appNotificationRepo)

    /** CommonVM and DiaryVM take only the Application, which the activity's own factory gives. */
    @Provides
    fun provideCommonVM(activity: NewDashBoardActivity): CommonVM = ViewModelProvider(activity).get(CommonVM::class.java)

    @Provides
    fun provideDiaryVM(activity: NewDashBoardActivity): DiaryVM = ViewModelProvider(activity).get(DiaryVM::class.java)
}
