/*
 * Holds one crop a farmer added, as ObjectBox stores it; FarmerAddedCropCursor.put reads every
 * property through its getter, skips nullable ones that are null, and overwrites mId with the
 * stored id.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

import java.io.Serializable

/** ObjectBox entity FarmerAddedCrop: the fields are its stored properties, named as in FarmerAddedCrop_. */
class FarmerAddedCrop(
    var farmer_crop_id: Int? = null,
    var cropInfoId: Int = 0,
    var categoryId: Int = 0,
    var categoryName: String? = null,
    var name: String? = null,
    var farm_id: Int? = null,
    var farmName: String? = null,
    var cropArea: Double? = null,
    var a: Int? = null,
    var b: Int? = null,
    var c: Int? = null,
    var plantationDate: String? = null,
    var nepaliPlantationDate: String? = null,
    var photo: String? = null,
    var landMeasurementUnit: String? = null,
    var notifyMessage: String? = null,
    var sources: String? = null,
    var fertilizerBaseUnit: String? = null,
    var isScheduled: Boolean = false
) : Serializable {
    /**
     * Declared outside the constructor, so callers cannot set these four there; put always writes
     * the three booleans as 1 or 0 and replaces mId with the stored id.
     */
    var mId: Long = 0
    var isSync: Boolean = false
    var isDelete: Boolean = false
    var isSelected: Boolean = false
}
