/*
 * Three repository requests for the diary screens go straight through: the expense headings,
 * saving one expense with its photos, and uploading every unsynced expense. The view model adds no
 * caching or state of its own. Calling a method twice therefore starts two requests, and the
 * caller must observe the LiveData that each call hands back.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.diary.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.coredi.NetworkModule
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading
import com.fenriria.geokrishi_farm_adbl.repositories.DiaryRepo

/** The diary's expenses and expense headings. Each call returns a new LiveData that DiaryRepo fills. */
class DiaryVM(application: Application) : AndroidViewModel(application) {

    /**
     * Built once per view model from the application context and the API service of
     * NetworkModule's shared instance. All three methods go through this one repository.
     */
    private val diaryRepo = DiaryRepo(application, NetworkModule.getInstance().provideAPIService(application))

    fun getExpenseHeadingList(): LiveData<LDResponse<List<ExpenseHeading>>> {
        val liveData = MutableLiveData<LDResponse<List<ExpenseHeading>>>()
        diaryRepo.getExpenseHeadingList(liveData)
        return liveData
    }

    fun saveDiaryExpense(photos: List<FileInfo>, expense: DiaryExpense): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        diaryRepo.saveDiaryExpense(photos, expense, liveData)
        return liveData
    }

    fun uploadAllUnsyncedDiaryExpense(): LiveData<LDResponse<String>> {
        val liveData = MutableLiveData<LDResponse<String>>()
        diaryRepo.uploadAllUnsyncedDiaryExpense(liveData)
        return liveData
    }
}
