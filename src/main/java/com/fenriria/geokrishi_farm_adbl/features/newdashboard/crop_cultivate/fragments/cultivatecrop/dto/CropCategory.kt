/*
 * A crop category with a nullable id and name.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.dto

data class CropCategory(val id: Int?, val name: String?)
