/*
 * Describes the FertilizerPerPhase entity to the ObjectBox library: its name, class, model id 14,
 * cursor factory, id getter and 10 ordered properties. The static fields are set in the order
 * written: __INSTANCE, then the properties that reference it, then the array and the id alias. The
 * EntityInfo overrides return these shared objects, and the store uses them to save, load and
 * query FertilizerPerPhase rows.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FertilizerPerPhase_ implements EntityInfo<FertilizerPerPhase> {

  /** Internal DB name "FertilizerPerPhase" used to associate with DB tables or properties. */
  public static final String __DB_NAME = "FertilizerPerPhase";

  /**
   * Entity id 14 in the store's model, distinct from FertilizerCalcItem's 13.
   */
  public static final int __ENTITY_ID = 14;

  public static final String __ENTITY_NAME = "FertilizerPerPhase";

  public static final Class<FertilizerPerPhase> __ENTITY_CLASS = FertilizerPerPhase.class;

  public static final CursorFactory<FertilizerPerPhase> __CURSOR_FACTORY = new FertilizerPerPhaseCursor.Factory();

  static final FertilizerPerPhaseIdGetter __ID_GETTER = new FertilizerPerPhaseIdGetter();

  public final static FertilizerPerPhase_ __INSTANCE = new FertilizerPerPhase_();

  /**
   * The primitive long id property, never null. Here every property id is its ordinal plus one,
   * from obId at 0 and 1 to isBiological at 9 and 10.
   */
  public static final Property<FertilizerPerPhase> obId = new Property<>(__INSTANCE, 0, 1, long.class, "obId", true, "obId");

  public static final Property<FertilizerPerPhase> sId = new Property<>(__INSTANCE, 1, 2, Long.class, "sId");

  /**
   * A boxed Long stored as an ordinary property, so it may be null.
   */
  public static final Property<FertilizerPerPhase> fertilizerCalcItemId = new Property<>(__INSTANCE, 2, 3, Long.class, "fertilizerCalcItemId");

  public static final Property<FertilizerPerPhase> fertilizer = new Property<>(__INSTANCE, 3, 4, Integer.class, "fertilizer");

  public static final Property<FertilizerPerPhase> fertilizerName = new Property<>(__INSTANCE, 4, 5, String.class, "fertilizerName");

  public static final Property<FertilizerPerPhase> instruction = new Property<>(__INSTANCE, 5, 6, String.class, "instruction");

  public static final Property<FertilizerPerPhase> phaseInfo = new Property<>(__INSTANCE, 6, 7, Integer.class, "phaseInfo");

  /**
   * Stored as a String, so it holds text rather than a numeric type.
   */
  public static final Property<FertilizerPerPhase> quantity = new Property<>(__INSTANCE, 7, 8, String.class, "quantity");

  public static final Property<FertilizerPerPhase> unit = new Property<>(__INSTANCE, 8, 9, String.class, "unit");

  /**
   * A primitive boolean, never null; it is the last ordinal, 9, with property id 10.
   */
  public static final Property<FertilizerPerPhase> isBiological = new Property<>(__INSTANCE, 9, 10, boolean.class, "isBiological");

  /**
   * Holds the 10 properties, indexed by ordinal. It is declared after them so none of its entries
   * is null, and it is a raw array because Java cannot create generic arrays.
   */
  @SuppressWarnings("unchecked")
  public static final Property<FertilizerPerPhase>[] __ALL_PROPERTIES = new Property[]{
      obId,
      sId,
      fertilizerCalcItemId,
      fertilizer,
      fertilizerName,
      instruction,
      phaseInfo,
      quantity,
      unit,
      isBiological
  };

  /**
   * Alias for obId, which getIdProperty returns.
   */
  public static final Property<FertilizerPerPhase> __ID_PROPERTY = obId;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<FertilizerPerPhase> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<FertilizerPerPhase>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<FertilizerPerPhase> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<FertilizerPerPhase> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<FertilizerPerPhase> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Reads each object's id through getObId; a null argument throws NullPointerException.
   */
  static final class FertilizerPerPhaseIdGetter implements IdGetter<FertilizerPerPhase> {
    @Override
    public long getId(FertilizerPerPhase object) {
      return object.getObId();
    }
  }
}
