package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

/** ObjectBox entity ActivityCalender: the fields are its stored properties, named as in ActivityCalender_. */
class ActivityCalender {
    /**
     * With id 0, put adds the object and the store assigns the id.
     */
    var id: Long = 0
    var serverId: Int? = null
    var activityId: Int? = null
    var fromT: Int? = null
    var toT: Int? = null
    var tUnit: String? = null
    var repeatInterval: Int? = null
    var notifyBefore: Int? = null
    var agPhaseCrop: Int? = null
    var cropInfo: Int? = null
    var notifyMessage: String? = null
    var showBefore: Boolean = false
    var notificationIcon: String? = null
    var showedNotificationDay: String? = null
}
