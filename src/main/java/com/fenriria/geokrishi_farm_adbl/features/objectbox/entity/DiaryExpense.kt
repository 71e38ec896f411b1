/*
 * Holds one diary expense with a default for every field, so an empty instance can be filled field
 * by field; it is Serializable.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

import java.io.Serializable

/** ObjectBox entity DiaryExpense: the fields are its stored properties, named as in DiaryExpense_. */
class DiaryExpense : Serializable {
    /**
     * 0 means the expense is not yet stored, so persist inserts it.
     */
    var obId: Long = 0
    var mId: String? = null
    var sId: Long = 0
    var amount: Double? = null
    var farmercropid: Int? = null
    var cropName: String? = null
    var nepaliDate: String? = null
    var englishDate: String? = null
    var description: String? = null
    var expheadingid: Int? = null
    var expheadingName: String? = null
    var phaseid: Int? = null
    var phaseName: String? = null
    var photo: String? = null
    var offlinePhoto: String? = null
    /**
     * DiaryExpenseDao.findAllUnsynced selects the rows where this is false.
     */
    var syncStatus: Boolean = false
}
