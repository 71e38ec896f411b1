/*
 * Models the crop guide as nested data: one CropDetail and a list of phases. Each phase holds
 * activities, and each activity holds steps carrying an order number, text, image and voice.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto

/** A subscribed crop with its guide: the crop's record and its phases, activities and steps. */
data class CropInfoGuide(val cropDetail: CropDetail?, val phases: List<Phase>?) {

    /**
     * The crop's area is held both as cropArea and as three parts a, b and c beside
     * landMeasurementType. The plantation date comes in two forms.
     */
    data class CropDetail(
        val farmerCropId: Int?,
        val id: Int?,
        val categoryId: Int?,
        val categoryName: String?,
        val name: String?,
        val farm: Int?,
        val farmName: String?,
        val cropArea: Double?,
        val a: Int?,
        val b: Int?,
        val c: Int?,
        val plantationDate: String?,
        val plantationDateNepali: String?,
        val photo: String?,
        val landMeasurementType: String?,
        val notifyMessage: String?,
        val sources: String?,
        val fertilizerBaseUnit: String?
    )

    data class Phase(val image: String?, val activity: List<Activity>?) {
        data class Activity(val image: String?, val steps: List<Step>?) {
            data class Step(
                val id: Int,
                val name: String?,
                val description: String?,
                val order: Int?,
                val image: String?,
                val voice: String?
            )
        }
    }
}
