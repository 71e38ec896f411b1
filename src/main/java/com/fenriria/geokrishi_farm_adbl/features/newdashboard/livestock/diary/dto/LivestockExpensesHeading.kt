package com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.diary.dto

/** A heading that a livestock expense is written under. */
data class LivestockExpensesHeading(val name: String?, val photo: String?)
