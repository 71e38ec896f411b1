package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto

/** ObjectBox entity CSAActivityInfo: the fields are its stored properties, named as in CSAActivityInfo_. */
class CSAActivityInfo {
    var mid: Long = 0
    var activity: Int? = null
    var activityName: String? = null
    var categoryName: String? = null
    var description: String? = null
    var id: Int? = null
    var image: String? = null
    var name: String? = null
    var order: Int? = null
    var previous: Int? = null
    var audio: String? = null
    /**
     * The playback flags default to false and are stored properties like the rest, so a put saves
     * them too.
     */
    var isAudioPlaying: Boolean = false
    var isAudioPlayedCompleted: Boolean = false
}
