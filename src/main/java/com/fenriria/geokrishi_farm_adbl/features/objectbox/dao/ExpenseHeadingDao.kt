/*
 * Upserts expense headings by their server id and lists all of them. For each incoming heading,
 * insertAll takes over the mId of the stored heading that has the same sId, so a refreshed list
 * replaces the stored rows instead of adding copies.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The diary's expense headings, keyed by their server id sId. */
class ExpenseHeadingDao(var boxStore: BoxStore) : BaseDao<ExpenseHeading>() {

    override fun box(): Box<ExpenseHeading> = boxStore.boxFor(ExpenseHeading::class.java)

    fun insertAll(entities: List<ExpenseHeading>) {
        entities.forEach { entity ->
            entity.sId?.let { sId ->
                box().query().equal(ExpenseHeading_.sId, sId.toLong()).build().findFirst()?.let { entity.mId = it.mId }
            }
            // If sId is null or matches nothing, the entity is put with its own mId, so a heading
            // with mId 0 is added as a new row.
            box().put(entity)
        }
    }

    fun findAll(): List<ExpenseHeading> = box().all
}
