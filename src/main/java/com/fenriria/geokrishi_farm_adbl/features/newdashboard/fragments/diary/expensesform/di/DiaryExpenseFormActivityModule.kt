/*
 * Dagger bindings for DiaryExpenseFormActivity: the logic gets the activity and a DiaryVM taken
 * from the activity's own store, with no custom factory.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.di

import androidx.lifecycle.ViewModelProvider

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view.DiaryExpenseFormActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.expensesform.view.DiaryExpenseFormActivityLogic
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel.DiaryVM

import dagger.Module
import dagger.Provides

@Module
class DiaryExpenseFormActivityModule {

    @Provides
    fun provideDiaryExpenseFormActivityLogic(activity: DiaryExpenseFormActivity, diaryVM: DiaryVM): DiaryExpenseFormActivityLogic {
        return DiaryExpenseFormActivityLogic(activity, diaryVM)
    }

    /** DiaryVM takes only the application, which the activity's default factory gives it. */
    @Provides
    fun provideDiaryVM(activity: DiaryExpenseFormActivity): DiaryVM {
        // Scoped to the activity, so a dialog there that calls
        // ViewModelProvider(requireActivity()), as DiaryExpenseHeadingDialog does, gets this same
        // DiaryVM.
        return ViewModelProvider(activity).get(DiaryVM::class.java)
    }
}
