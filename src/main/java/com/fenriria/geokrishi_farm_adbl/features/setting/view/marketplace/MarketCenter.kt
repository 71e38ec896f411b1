package com.fenriria.geokrishi_farm_adbl.features.setting.view.marketplace

import java.io.Serializable

/** A market whose rates the user follows. */
data class MarketCenter(val id: Int?, val name: String?, val nameNepali: String?) : Serializable
