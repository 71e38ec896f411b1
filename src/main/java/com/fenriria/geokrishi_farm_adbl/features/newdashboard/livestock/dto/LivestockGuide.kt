/*
 * A plain mutable tree for one livestock guide: guide, then phases, then activities, then steps.
 * Every field except livestockId and isSubscribed defaults to null, so a partly filled object is
 * valid and readers must handle null.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dto

/** A livestock the farmer subscribes to, with its guide: phases, their activities and the activities' steps. */
class LivestockGuide {
    var livestockId: Int = 0
    var subscribedLivestockId: Int? = null
    var name: String? = null
    var name_nepali: String? = null
    var source: String? = null
    var photo: String? = null
    var isSubscribed: Boolean = false
    /**
     * Null and an empty list are distinct values; nothing here turns one into the other.
     */
    var phases: List<Phase>? = null

    class Phase {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var image: String? = null
        var notification_icon: String? = null
        /**
         * The order values are stored as given; nothing in this class sorts by them.
         */
        var order: Int? = null
        var activities: List<Activity>? = null
    }

    class Activity {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var image: String? = null
        var voice: String? = null
        var order: Int? = null
        var steps: List<Step>? = null
    }

    class Step {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var image: String? = null
        var order: Int? = null
    }
}
