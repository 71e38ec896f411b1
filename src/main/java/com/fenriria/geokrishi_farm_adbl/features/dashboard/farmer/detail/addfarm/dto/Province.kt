/*
 * Pairs a province's id with its name; either may be null.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto

data class Province(val id: Int?, val name: String?)
