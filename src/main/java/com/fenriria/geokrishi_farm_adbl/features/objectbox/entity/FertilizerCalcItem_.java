/*
 * Describes the FertilizerCalcItem entity to the ObjectBox library: its name, class, model id 13,
 * cursor factory, id getter and 11 ordered properties. Class loading sets __INSTANCE first, then
 * the properties that point at it, then the array and the id alias built from them. The store
 * reads all of this through the EntityInfo overrides, which return the shared static objects, and
 * queries can use the properties directly.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FertilizerCalcItem_ implements EntityInfo<FertilizerCalcItem> {

  /** Internal DB name "FertilizerCalcItem" used to associate with DB tables or properties. */
  public static final String __DB_NAME = "FertilizerCalcItem";

  /**
   * Entity id 13 in the store's model, distinct from the other entity classes here.
   */
  public static final int __ENTITY_ID = 13;

  public static final String __ENTITY_NAME = "FertilizerCalcItem";

  public static final Class<FertilizerCalcItem> __ENTITY_CLASS = FertilizerCalcItem.class;

  public static final CursorFactory<FertilizerCalcItem> __CURSOR_FACTORY = new FertilizerCalcItemCursor.Factory();

  static final FertilizerCalcItemIdGetter __ID_GETTER = new FertilizerCalcItemIdGetter();

  public final static FertilizerCalcItem_ __INSTANCE = new FertilizerCalcItem_();

  /**
   * The id property is a primitive long named obId, so it is never null. Every property in this
   * entity has a property id one above its ordinal: obId is 0 and 1, and order is 10 and 11.
   */
  public static final Property<FertilizerCalcItem> obId = new Property<>(__INSTANCE, 0, 1, long.class, "obId", true, "obId");

  /**
   * Boxed Long, so unlike obId it may be null.
   */
  public static final Property<FertilizerCalcItem> sId = new Property<>(__INSTANCE, 1, 2, Long.class, "sId");

  public static final Property<FertilizerCalcItem> cropInfo = new Property<>(__INSTANCE, 2, 3, Integer.class, "cropInfo");

  public static final Property<FertilizerCalcItem> cropInfoName = new Property<>(__INSTANCE, 3, 4, String.class, "cropInfoName");

  public static final Property<FertilizerCalcItem> description = new Property<>(__INSTANCE, 4, 5, String.class, "description");

  public static final Property<FertilizerCalcItem> phase = new Property<>(__INSTANCE, 5, 6, Integer.class, "phase");

  public static final Property<FertilizerCalcItem> phaseName = new Property<>(__INSTANCE, 6, 7, String.class, "phaseName");

  public static final Property<FertilizerCalcItem> whenX = new Property<>(__INSTANCE, 7, 8, String.class, "whenX");

  public static final Property<FertilizerCalcItem> crop_image = new Property<>(__INSTANCE, 8, 9, String.class, "crop_image");

  public static final Property<FertilizerCalcItem> phase_image = new Property<>(__INSTANCE, 9, 10, String.class, "phase_image");

  /**
   * Last property, with ordinal 10 and property id 11, which matches the index it has in
   * __ALL_PROPERTIES.
   */
  public static final Property<FertilizerCalcItem> order = new Property<>(__INSTANCE, 10, 11, Integer.class, "order");

  /**
   * Holds all 11 properties, indexed by ordinal. It must come after them, or it would capture
   * nulls. It is built as a raw array because generic arrays cannot be created directly.
   */
  @SuppressWarnings("unchecked")
  public static final Property<FertilizerCalcItem>[] __ALL_PROPERTIES = new Property[]{
      obId,
      sId,
      cropInfo,
      cropInfoName,
      description,
      phase,
      phaseName,
      whenX,
      crop_image,
      phase_image,
      order
  };

  /**
   * Alias for obId, returned by getIdProperty.
   */
  public static final Property<FertilizerCalcItem> __ID_PROPERTY = obId;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<FertilizerCalcItem> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<FertilizerCalcItem>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<FertilizerCalcItem> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<FertilizerCalcItem> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<FertilizerCalcItem> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Reads the id through getObId; a null object throws NullPointerException.
   */
  static final class FertilizerCalcItemIdGetter implements IdGetter<FertilizerCalcItem> {
    @Override
    public long getId(FertilizerCalcItem object) {
      return object.getObId();
    }
  }
}
