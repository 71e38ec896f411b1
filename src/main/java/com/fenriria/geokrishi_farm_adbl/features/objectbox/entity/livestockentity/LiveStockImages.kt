package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity

/** ObjectBox entity LiveStockImages: the fields are its stored properties, named as in LiveStockImages_. */
class LiveStockImages {
    var mId: Long = 0
    /**
     * Non-null, so every put stores it, 0 included.
     */
    var serverId: Int = 0
    var image: String? = null
    var imageInfoId: Int? = null
    var liveStockId: Int? = null
}
