package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto

/** The government-recommended fertilizer elements; no caller reads one yet. */
class GovFCRes
