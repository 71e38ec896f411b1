package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto

/** One step of a crop's fertilizer plan as the server sends it, with the fertilizers of that phase. */
class FertilizerCalcItemDto {
    var id: Long? = null
    var cropInfo: Int? = null
    var cropInfoName: String? = null
    var description: String? = null
    var phase: Int? = null
    var phaseName: String? = null
    var whenX: String? = null
    var crop_image: String? = null
    var phase_image: String? = null
    var order: Int? = null
    var fertilizersPerPhases: List<FertilizersPerPhase>? = null

    /**
     * One fertilizer of a step; BusinessPlanVM looks these up by fertilizerCalcItemId, the owning
     * step's id.
     */
    class FertilizersPerPhase {
        var id: Long? = null
        var fertilizerCalcItemId: Long? = null
        var fertilizer: Int? = null
        var fertilizerName: String? = null
        var instruction: String? = null
        var phaseInfo: Int? = null
        /**
         * Quantity and unit stay text as sent; nothing here parses them into numbers.
         */
        var quantity: String? = null
        var unit: String? = null
        /**
         * Not nullable: the no-arg constructor sets false, which stays when the server omits the
         * field.
         */
        var isBiological: Boolean = false
    }
}
