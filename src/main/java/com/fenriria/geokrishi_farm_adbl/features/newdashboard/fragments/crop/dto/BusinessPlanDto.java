package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto;

/**
 * Empty data holder with no fields or behaviour to keep in step.
 */
public class BusinessPlanDto {
}
