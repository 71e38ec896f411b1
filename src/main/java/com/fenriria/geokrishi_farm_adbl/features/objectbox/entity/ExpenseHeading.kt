package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

import java.io.Serializable

/** ObjectBox entity ExpenseHeading: the fields are its stored properties, named as in ExpenseHeading_. */
class ExpenseHeading : Serializable {
    /**
     * mId, not sId, is the store key; put overwrites it with the assigned id.
     */
    var mId: Long = 0
    var sId: Int? = null
    var name: String? = null
    var photo: String? = null
}
