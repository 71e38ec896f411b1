package com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A farm as the crop screens pick it: its server id, name and land unit. The server sends farms in
 * the shape of the local Farm entity, hence the JSON names sid and name.
 */
public class Farm {

  @SerializedName("sid")
  private Integer id;

  @SerializedName("name")
  private String locationName;

  private String landMeasurementType;

  public Integer getId() {
    return id;
  }

  public String getLocationName() {
    return locationName;
  }

  public String getLandMeasurementType() {
    return landMeasurementType;
  }
}
