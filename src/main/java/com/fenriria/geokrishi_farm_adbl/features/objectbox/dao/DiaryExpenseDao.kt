package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The diary's expenses; syncStatus tells whether the server has the last change. */
class DiaryExpenseDao(var boxStore: BoxStore) : BaseDao<DiaryExpense>() {

    override fun box(): Box<DiaryExpense> = boxStore.boxFor(DiaryExpense::class.java)

    /** Stores the expense; one read back from the store (obId set) is replaced. */
    fun persist(entity: DiaryExpense) {
        box().put(entity)
    }

    /**
     * These are the expenses still to send; the list is empty once all are synced.
     */
    fun findAllUnsynced(): List<DiaryExpense> = box().query().equal(DiaryExpense_.syncStatus, false).build().find()

    /**
     * Returns an ArrayList copy that the caller may change; it is empty when the crop has no
     * expenses.
     */
    fun findByFarmerCropId(farmerCropId: Long): List<DiaryExpense> =
        ArrayList(box().query().equal(DiaryExpense_.farmercropid, farmerCropId).build().find())
}
