package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto

/** Body of a request for the government-recommended fertilizer elements; no caller fills one yet. */
class GovFCReq
