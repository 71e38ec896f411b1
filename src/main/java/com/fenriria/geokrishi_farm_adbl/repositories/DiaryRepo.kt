package com.fenriria.geokrishi_farm_adbl.repositories

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriria.geokrishi_farm_adbl.R
import com.fenriria.geokrishi_farm_adbl.application.MainApplication
import com.fenriria.geokrishi_farm_adbl.arc_component.LDResponse
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.FileInfo
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading
import com.fenriria.geokrishi_farm_adbl.retrofit.RetrofitService
import com.fenriria.geokrishi_farm_adbl.utils.NetworkUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The diary: expenses are stored on the phone first (unsynced) and sent to the server when there is
 * internet, now or at the next upload of the unsynced ones; expense headings are kept for offline use.
 */
class DiaryRepo(application: Application, private val retrofitService: RetrofitService) {

    private val context: Context = application.applicationContext
    private val objectBoxDb = (application as MainApplication).objectBoxDB
    private val diaryExpenseDao = objectBoxDb.returnDiaryExpenseDao()
    private val expenseHeadingDao = objectBoxDb.returnExpenseHeadingDao()

    /** The server's headings, stored; offline, the stored ones. */
    fun getExpenseHeadingList(liveData: MutableLiveData<LDResponse<List<ExpenseHeading>>>) {
        if (!NetworkUtils.hasInternetConnection(context)) {
            val stored = expenseHeadingDao.findAll()
            // An empty store while offline reads as no internet, not as an empty list.
            liveData.value = if (stored.isEmpty()) LDResponse.noInternetAvailable() else LDResponse.success(stored)
            return
        }
        sendInto(context, retrofitService.getExpenseHeadingList(), liveData) {
            expenseHeadingDao.insertAll(it)
            // Read back from the store after the insert rather than handing over the server's
            // list.
            liveData.value = LDResponse.success(expenseHeadingDao.findAll())
        }
    }

    /** Stores the expense (the first photo kept as its offline photo), then sends it with its photos. */
    fun saveDiaryExpense(photos: List<FileInfo>, expense: DiaryExpense, liveData: MutableLiveData<LDResponse<String>>) {
        // Only the first photo's path is kept for offline use; the others are sent only if there
        // is internet now.
        photos.firstOrNull()?.path?.let { expense.offlinePhoto = it }
        expense.syncStatus = false
        // Persisted before the internet check, so the expense is kept whatever happens to the
        // upload. It stays unsynced until the server answers.
        diaryExpenseDao.persist(expense)
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.success(context.getString(R.string.diary_expense_saved_offline))
            return
        }
        upload(expense, photos.mapNotNull { it.path }, liveData) {
            liveData.value = LDResponse.success(context.getString(R.string.diary_expense_saved))
        }
    }

    /** Sends the unsynced expenses one after another, each with its offline photo; stops at the first failure. */
    fun uploadAllUnsyncedDiaryExpense(liveData: MutableLiveData<LDResponse<String>>) {
        if (!NetworkUtils.hasInternetConnection(context)) {
            liveData.value = LDResponse.noInternetAvailable()
            return
        }
        uploadFrom(diaryExpenseDao.findAllUnsynced(), 0, liveData)
    }

    private fun uploadFrom(pending: List<DiaryExpense>, index: Int, liveData: MutableLiveData<LDResponse<String>>) {
        // Reached only after every upload has succeeded; the count is of all pending expenses.
        if (index == pending.size) {
            liveData.value = LDResponse.success(context.getString(R.string.diary_expenses_synced, pending.size))
            return
        }
        // The next upload starts from the previous one's answer, so they run one at a time and the
        // ones after a failure stay unsynced.
        upload(pending[index], listOfNotNull(pending[index].offlinePhoto), liveData) { uploadFrom(pending, index + 1, liveData) }
    }

    /** Sends the expense with the photos that still exist; what the server answers (its id, photo) is stored as synced. */
    private fun upload(expense: DiaryExpense, paths: List<String>, liveData: MutableLiveData<LDResponse<String>>, then: () -> Unit) {
        // Paths whose file is gone are dropped, so the expense is still sent, with fewer photos.
        val parts = paths.map { File(it) }.filter { it.isFile }.map {
            // Every photo goes under the same part name "photo", labelled image/jpeg.
            MultipartBody.Part.createFormData("photo", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        // The server's sId and photo are written onto the same local record, which is then marked
        // synced.
        sendInto(context, retrofitService.uploadDiaryExpense(expense, parts), liveData) { saved ->
            expense.sId = saved.sId
            expense.photo = saved.photo
            expense.syncStatus = true
            diaryExpenseDao.persist(expense)
            then()
        }
    }
}
