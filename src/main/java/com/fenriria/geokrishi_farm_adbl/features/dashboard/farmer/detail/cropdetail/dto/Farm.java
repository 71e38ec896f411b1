package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto;

/**
 * Empty data holder with no fields, so it carries no farm data.
 */
public class Farm {
}
