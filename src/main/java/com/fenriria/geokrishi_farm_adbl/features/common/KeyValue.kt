package com.fenriria.geokrishi_farm_adbl.features.common

/** A choice as shown (key) and as stored (value). */
data class KeyValue(val key: String, val value: String)
