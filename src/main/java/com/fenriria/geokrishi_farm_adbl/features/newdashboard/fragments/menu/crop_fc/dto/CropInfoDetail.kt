package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto

/** A crop's detail for the menu's fertilizer calculator; no caller reads one yet. */
class CropInfoDetail
