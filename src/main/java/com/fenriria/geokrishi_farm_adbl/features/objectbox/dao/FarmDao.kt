package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm_
import io.objectbox.Box
import io.objectbox.BoxStore

/** The farmer's farms as the server last listed them, keyed by their server id sid. */
class FarmDao(var boxStore: BoxStore) : BaseDao<Farm>() {

    override fun box(): Box<Farm> = boxStore.boxFor(Farm::class.java)

    /** Puts the server's list in place of the stored one. */
    fun replaceAll(entities: List<Farm>) {
        // An empty list clears every stored farm.
        box().removeAll()
        entities.forEach { box().put(it) }
    }

    fun findAll(): List<Farm> = ArrayList(box().all)

    /**
     * Every farm with this sid is removed; if none matches, nothing changes.
     */
    fun deleteBySid(sid: Long) = box().remove(box().query().equal(Farm_.sid, sid).build().find())
}
