package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

/** ObjectBox entity Step: the fields are its stored properties, named as in Step_. */
class Step {
    /**
     * Store id, 0 until stored; StepCursor.put writes the assigned id back.
     */
    var id: Long = 0
    var serverId: Int? = null
    var name: String? = null
    var order: Int? = null
    var description: String? = null
    var activityID: Int? = null
    var cropInfoId: Int? = null
    var image: String? = null
    var voice: String? = null
}
