/*
 * Holds one farm as ObjectBox stores it: FarmCursor.put reads each property through its getter,
 * writes the non-null ones and skips the nulls, then sets id to the id the store returns.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity

/** ObjectBox entity Farm: the fields are its stored properties, named as in Farm_. */
class Farm {
    /**
     * Zero until the first put; FarmCursor.put passes it on its final collect call and then
     * overwrites it with the stored id.
     */
    var id: Long = 0
    var sid: Long = 0
    var name: String? = null
    var irrigation: String? = null
    var landMeasurementType: String? = null
    var area: Double? = null
    var polygon: String? = null
    var a: Int? = null
    var b: Int? = null
    var c: Int? = null
    var lat: Double? = null
    var lon: Double? = null
    var ph: Double? = null
    var zn: String? = null
    var k20: String? = null
    var clay: String? = null
    var sand: String? = null
    var boron: String? = null
    var parentSoil: String? = null
    var organicMatter: String? = null
    var p2o5: String? = null
    var totalNitrogen: String? = null
    var maxRainfall: String? = null
    var minRainfall: String? = null
    var maxTemp: String? = null
    var minTemp: String? = null
    var slope: Double? = null
    var sunShineHour: String? = null
    var sunshineTimeOfDay: String? = null
    var aspect: Double? = null
    var aspectMap: String? = null
    var elevation: Double? = null
    /**
     * Not nullable, so put always writes it, as 1 for true and 0 for false.
     */
    var isDeleted: Boolean = false
}
