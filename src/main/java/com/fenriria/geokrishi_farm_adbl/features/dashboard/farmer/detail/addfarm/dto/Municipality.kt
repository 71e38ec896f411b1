/*
 * Pairs a municipality's id with its name; either may be null.
 */
package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto

data class Municipality(val id: Int?, val name: String?)
