package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto

/**
 * A crop or livestock health question: type ("crop" or "livestock"), tag, description, optional
 * title, the question it follows up (plantQuery), the livestock's age, and the files to upload.
 */
data class CropHealthRequest(
    val type: String,
    val tag: String,
    val description: String,
    val title: String?,
    val plantQuery: Int?,
    val livestockAge: String?,
    val images: ArrayList<FileInfo>,
    val audios: ArrayList<FileInfo>
)
