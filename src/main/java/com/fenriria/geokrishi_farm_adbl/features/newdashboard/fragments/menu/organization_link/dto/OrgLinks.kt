package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.organization_link.dto

/** An organisation's web link. */
data class OrgLinks(val id: Int?, val name: String?, val link: String?, val logo: String?)
