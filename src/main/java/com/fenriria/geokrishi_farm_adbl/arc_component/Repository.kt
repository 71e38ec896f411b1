package com.fenriria.geokrishi_farm_adbl.arc_component

import java.util.Objects

/** A local store of one entity type. */
interface Repository<T> {
    fun persist(entity: T)
    fun update(entity: T)
    fun delete(entity: T)
    /**
     * May return null, so callers must handle an empty store.
     */
    fun findOne(): T?
    fun findAll(): List<T>?
    fun findById(id: Objects): T?
    fun deleteAll()
}
