/*
 * Upserts crop-guide steps by serverId, reads an activity's steps in order, and clears all steps
 * of one crop. For each incoming step, insertAll copies the id of the stored step with the same
 * serverId, so put overwrites that step instead of adding one.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The steps of the crop guides' activities, keyed by their server id serverId. */
class StepDao(var boxStore: BoxStore) : BaseDao<Step>() {

    override fun box(): Box<Step> = boxStore.boxFor(Step::class.java)

    fun insertAll(entities: List<Step>) {
        entities.forEach { entity ->
            entity.serverId?.let { serverId ->
                box().query().equal(Step_.serverId, serverId.toLong()).build().findFirst()?.let { entity.id = it.id }
            }
            // If nothing matched, the id stays as given, and an id of 0 makes put add a new row.
            box().put(entity)
        }
    }

    /** The activity's steps in their order. */
    fun findByActivityId(activityId: Long): List<Step> =
        ArrayList(box().query().equal(Step_.activityID, activityId).order(Step_.order).build().find())

    fun removeByCropInfoId(cropInfoId: Long) = box().remove(box().query().equal(Step_.cropInfoId, cropInfoId).build().find())
}
