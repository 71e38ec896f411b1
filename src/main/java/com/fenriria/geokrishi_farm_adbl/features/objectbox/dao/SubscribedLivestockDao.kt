/*
 * Tracks livestock subscriptions as one row per livestockId. insertOrUpdate finds the current row
 * through findByLivestockId and reuses its mId, and findAllSubscribed lists the rows whose
 * isSubscribed is true.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The livestock whose guides the farmer subscribes to, keyed by the livestock's server id livestockId. */
class SubscribedLivestockDao(var boxStore: BoxStore) : BaseDao<SubscribedLivestock>() {

    override fun box(): Box<SubscribedLivestock> = boxStore.boxFor(SubscribedLivestock::class.java)

    /**
     * Returns null when no row has this livestockId; if several rows do, findFirst returns only
     * one.
     */
    fun findByLivestockId(livestockId: Int): SubscribedLivestock? =
        box().query().equal(SubscribedLivestock_.livestockId, livestockId.toLong()).build().findFirst()

    fun insertOrUpdate(entity: SubscribedLivestock) {
        // Reusing mId makes put replace the stored subscription, so switching isSubscribed keeps a
        // single row.
        findByLivestockId(entity.livestockId)?.let { entity.mId = it.mId }
        box().put(entity)
    }

    fun findAllSubscribed(): List<SubscribedLivestock> =
        ArrayList(box().query().equal(SubscribedLivestock_.isSubscribed, true).build().find())

    fun removeByLivestockId(livestockId: Int) =
        box().remove(box().query().equal(SubscribedLivestock_.livestockId, livestockId.toLong()).build().find())
}
