package com.fenriria.geokrishi_farm_adbl.features.objectbox.dao

import io.objectbox.Box

/** A DAO over one ObjectBox box. */
abstract class BaseDao<T> {
    /**
     * Subclasses look the box up from their store on every call instead of keeping it.
     */
    abstract fun box(): Box<T>
}
