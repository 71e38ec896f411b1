package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto

/** A row of the market-rate list: product and its rate text. */
data class MarketPrice(val id: Int, val name: String, val rate: String)
