package com.fenriria.geokrishi_farm_adbl.features.register.groups.dto

/** Body of a group or enterprise registration; no caller fills one yet. */
class GroupRegister
