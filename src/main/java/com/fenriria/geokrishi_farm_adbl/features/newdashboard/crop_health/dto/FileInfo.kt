package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto

/** A local file picked or recorded for upload, with its size in MB. */
data class FileInfo(val mimeType: String?, val path: String?, val sizeInMb: Double = 0.0)
