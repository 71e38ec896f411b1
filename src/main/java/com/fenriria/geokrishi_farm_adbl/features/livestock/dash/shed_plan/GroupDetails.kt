package com.fenriria.geokrishi_farm_adbl.features.livestock.dash.shed_plan

/** A group of animals in the shed, with the covered (internal) and open (external) area one animal needs, in m². */
data class GroupDetails(val name: String?, val internalArea: Double?, val externalArea: Double?)
