package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto

/** Body that adds or edits a farm; no caller fills one yet. */
class FarmDetailRequest
