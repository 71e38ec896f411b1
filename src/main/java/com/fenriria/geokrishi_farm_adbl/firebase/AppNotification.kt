package com.fenriria.geokrishi_farm_adbl.firebase

import java.io.Serializable

/** ObjectBox entity AppNotification: the fields are its stored properties, named as in AppNotification_. */
class AppNotification : Serializable {
    /**
     * The class is Serializable, so a notification can travel in an Intent extra or Bundle. Every
     * field must stay serializable.
     */
    var obId: Long? = null
    var serverId: String? = null
    var smallIconUrl: String? = null
    var largeIconUrl: String? = null
    var date: String? = null
    var seenDateTime: String? = null
    var title: String? = null
    var body: String? = null
    var type: String? = null
    var data: String? = null
    var clickAction: String? = null
    /** A new notification is unseen (the unseen query matches false, not null). */
    var seen: Boolean? = false
    var likeOrDislike: Int? = null
}
