package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

/** ObjectBox entity AppVersion: the fields are its stored properties, named as in AppVersion_. */
class AppVersion {
    /**
     * With obId 0, put adds the object and the store assigns the id.
     */
    var obId: Long = 0
    var description: String? = null
    var version: String? = null
    var timeCheck: Long = 0
}
