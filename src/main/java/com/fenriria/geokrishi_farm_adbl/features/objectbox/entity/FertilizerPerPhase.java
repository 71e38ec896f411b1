/*
 * Plain bean whose getters and setters are the path FertilizerPerPhaseCursor uses to reach its
 * fields: put reads each property through a getter and then calls setObId with the stored id.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

/**
 * ObjectBox entity FertilizerPerPhase: the fields are its stored properties, named as in
 * FertilizerPerPhase_. Java, because its callers use the bean form getBiological/setBiological
 * ({@code biological}) for the field isBiological.
 */
public class FertilizerPerPhase {
    /**
     * Zero before the first put; FertilizerPerPhaseCursor.put replaces it with the id the store
     * returns.
     */
    private long obId;
    private Long sId;
    private Long fertilizerCalcItemId;
    private Integer fertilizer;
    private String fertilizerName;
    private String instruction;
    private Integer phaseInfo;
    private String quantity;
    private String unit;
    /**
     * A primitive, so it defaults to false and the cursor always writes it, as 1 or 0, unlike the
     * boxed fields, which are skipped when null.
     */
    private boolean isBiological;

    public long getObId() { return obId; }

    public void setObId(long obId) { this.obId = obId; }

    public Long getSId() { return sId; }

    public void setSId(Long sId) { this.sId = sId; }

    public Long getFertilizerCalcItemId() { return fertilizerCalcItemId; }

    public void setFertilizerCalcItemId(Long fertilizerCalcItemId) { this.fertilizerCalcItemId = fertilizerCalcItemId; }

    public Integer getFertilizer() { return fertilizer; }

    public void setFertilizer(Integer fertilizer) { this.fertilizer = fertilizer; }

    public String getFertilizerName() { return fertilizerName; }

    public void setFertilizerName(String fertilizerName) { this.fertilizerName = fertilizerName; }

    public String getInstruction() { return instruction; }

    public void setInstruction(String instruction) { this.instruction = instruction; }

    public Integer getPhaseInfo() { return phaseInfo; }

    public void setPhaseInfo(Integer phaseInfo) { this.phaseInfo = phaseInfo; }

    public String getQuantity() { return quantity; }

    public void setQuantity(String quantity) { this.quantity = quantity; }

    public String getUnit() { return unit; }

    public void setUnit(String unit) { this.unit = unit; }

    /**
     * Named without the is prefix; FertilizerPerPhaseCursor calls this getter, so renaming it
     * breaks that cursor.
     */
    public boolean getBiological() { return isBiological; }

    public void setBiological(boolean biological) { isBiological = biological; }
}
