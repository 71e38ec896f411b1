package com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto;

/**
 * A crop's business-plan estimate. businessPlanItem is kept as Gson reads it and stored as JSON.
 */
public class BusinessPlanDto {

  private long cropInfoId;
  private String cropName;
  private Double income;
  private Double profit;
  private Double totalCost;
  private Object businessPlanItem;

  public long getCropInfoId() {
    return cropInfoId;
  }

  public String getCropName() {
    return cropName;
  }

  public Double getIncome() {
    return income;
  }

  public Double getProfit() {
    return profit;
  }

  public Double getTotalCost() {
    return totalCost;
  }

  public Object getBusinessPlanItem() {
    return businessPlanItem;
  }
}
