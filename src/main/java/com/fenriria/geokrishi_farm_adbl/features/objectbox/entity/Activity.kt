/*
 * Mutable holder of one guide activity's stored fields. Every field has a default of null, 0 or
 * false, so an instance built with no arguments is usable before any field is set, and being
 * Serializable it can pass whole through Java serialization.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

import java.io.Serializable

/** ObjectBox entity Activity: the fields are its stored properties, named as in Activity_. */
class Activity : Serializable {
    /**
     * Stays 0 until a put assigns the store's id.
     */
    var id: Long = 0
    var mId: String? = null
    var activity: Int? = null
    var farmer_cropId: Int? = null
    var name: String? = null
    var phase_id: Int? = null
    var phase_name: String? = null
    var crop_name: String? = null
    var order: Int? = null
    var description: String? = null
    var notifyMessage: String? = null
    var fromT: Int? = null
    var toT: Int? = null
    var tUnit: String? = null
    var repeatInterval: Int? = null
    var notifyBefore: Int? = null
    var agPhaseCrop: Int? = null
    var cropInfo: Int? = null
    var image: String? = null
    var voice: String? = null
    var associated_tables: String? = null
    var showBefore: Boolean = false
    var marked: Boolean = false
    var isAudioPlaying: Boolean = false
    var isAudioPlayedCompleted: Boolean = false
    var date: String? = null
}
