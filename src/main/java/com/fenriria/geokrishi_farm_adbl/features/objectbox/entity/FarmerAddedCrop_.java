/*
 * Describes the FarmerAddedCrop entity to the ObjectBox library: its name, class, id property,
 * cursor factory and the full ordered list of its 23 properties. The static fields are set in the
 * order they are written, so __INSTANCE exists before any Property refers to it, and the array and
 * id alias come after the properties they collect. The overrides return those shared objects
 * unchanged, and the nested getter reads ids through getMId. Queries can use the static properties
 * directly.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FarmerAddedCrop_ implements EntityInfo<FarmerAddedCrop> {

  /** Internal DB name "FarmerAddedCrop" used to associate with DB tables or properties. */
  public static final String __DB_NAME = "FarmerAddedCrop";

  /**
   * Entity id 5 in the store's model, distinct from Farm's 3 and the fertilizer entities' 13 and
   * 14.
   */
  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "FarmerAddedCrop";

  public static final Class<FarmerAddedCrop> __ENTITY_CLASS = FarmerAddedCrop.class;

  /**
   * Shared factory, returned by getCursorFactory, that the store uses to obtain cursors for this
   * entity's rows.
   */
  public static final CursorFactory<FarmerAddedCrop> __CURSOR_FACTORY = new FarmerAddedCropCursor.Factory();

  static final FarmerAddedCropIdGetter __ID_GETTER = new FarmerAddedCropIdGetter();

  /**
   * Must stay above every Property; otherwise, because static fields are set in written order,
   * each Property would be built with a null owner.
   */
  public final static FarmerAddedCrop_ __INSTANCE = new FarmerAddedCrop_();

  /**
   * The id property, marked by the trailing true, uses "mId" as both its field name and its stored
   * name. As a primitive long it is never null.
   */
  public static final Property<FarmerAddedCrop> mId = new Property<>(__INSTANCE, 0, 1, long.class, "mId", true, "mId");

  /**
   * Ordinal and property id differ widely here: this is ordinal 1 but has property id 22, one of
   * the highest in the entity.
   */
  public static final Property<FarmerAddedCrop> farmer_crop_id = new Property<>(__INSTANCE, 1, 22, Integer.class, "farmer_crop_id");

  /**
   * Primitive int, so it can never be null, unlike the boxed Integer used by farm_id and
   * farmer_crop_id.
   */
  public static final Property<FarmerAddedCrop> cropInfoId = new Property<>(__INSTANCE, 2, 3, int.class, "cropInfoId");

  public static final Property<FarmerAddedCrop> categoryId = new Property<>(__INSTANCE, 3, 20, int.class, "categoryId");

  public static final Property<FarmerAddedCrop> categoryName = new Property<>(__INSTANCE, 4, 21, String.class, "categoryName");

  public static final Property<FarmerAddedCrop> name = new Property<>(__INSTANCE, 5, 4, String.class, "name");

  public static final Property<FarmerAddedCrop> farm_id = new Property<>(__INSTANCE, 6, 5, Integer.class, "farm_id");

  public static final Property<FarmerAddedCrop> farmName = new Property<>(__INSTANCE, 7, 6, String.class, "farmName");

  public static final Property<FarmerAddedCrop> cropArea = new Property<>(__INSTANCE, 8, 7, Double.class, "cropArea");

  public static final Property<FarmerAddedCrop> a = new Property<>(__INSTANCE, 9, 8, Integer.class, "a");

  public static final Property<FarmerAddedCrop> b = new Property<>(__INSTANCE, 10, 9, Integer.class, "b");

  public static final Property<FarmerAddedCrop> c = new Property<>(__INSTANCE, 11, 10, Integer.class, "c");

  public static final Property<FarmerAddedCrop> plantationDate = new Property<>(__INSTANCE, 12, 11, String.class, "plantationDate");

  /**
   * An example of ordinal and id diverging: ordinal 13 carries property id 19.
   */
  public static final Property<FarmerAddedCrop> nepaliPlantationDate = new Property<>(__INSTANCE, 13, 19, String.class, "nepaliPlantationDate");

  public static final Property<FarmerAddedCrop> photo = new Property<>(__INSTANCE, 14, 12, String.class, "photo");

  public static final Property<FarmerAddedCrop> landMeasurementUnit = new Property<>(__INSTANCE, 15, 13, String.class, "landMeasurementUnit");

  public static final Property<FarmerAddedCrop> notifyMessage = new Property<>(__INSTANCE, 16, 14, String.class, "notifyMessage");

  public static final Property<FarmerAddedCrop> sources = new Property<>(__INSTANCE, 17, 23, String.class, "sources");

  public static final Property<FarmerAddedCrop> fertilizerBaseUnit = new Property<>(__INSTANCE, 18, 24, String.class, "fertilizerBaseUnit");

  /**
   * The four boolean flags are primitive and never null. Their property ids are 16, 18, 17 and 15,
   * which do not follow their ordinal order of 19 to 22.
   */
  public static final Property<FarmerAddedCrop> isScheduled = new Property<>(__INSTANCE, 19, 16, boolean.class, "isScheduled");

  public static final Property<FarmerAddedCrop> isSync = new Property<>(__INSTANCE, 20, 18, boolean.class, "isSync");

  public static final Property<FarmerAddedCrop> isDelete = new Property<>(__INSTANCE, 21, 17, boolean.class, "isDelete");

  public static final Property<FarmerAddedCrop> isSelected = new Property<>(__INSTANCE, 22, 15, boolean.class, "isSelected");

  /**
   * Each entry's index matches its ordinal, from mId at 0 to isSelected at 22. The array must be
   * declared after the properties, or it would hold nulls. A raw array is used because Java cannot
   * create a generic array directly.
   */
  @SuppressWarnings("unchecked")
  public static final Property<FarmerAddedCrop>[] __ALL_PROPERTIES = new Property[]{
      mId,
      farmer_crop_id,
      cropInfoId,
      categoryId,
      categoryName,
      name,
      farm_id,
      farmName,
      cropArea,
      a,
      b,
      c,
      plantationDate,
      nepaliPlantationDate,
      photo,
      landMeasurementUnit,
      notifyMessage,
      sources,
      fertilizerBaseUnit,
      isScheduled,
      isSync,
      isDelete,
      isSelected
  };

  /**
   * Points at mId, so getIdProperty and index 0 of __ALL_PROPERTIES are the same object.
   */
  public static final Property<FarmerAddedCrop> __ID_PROPERTY = mId;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<FarmerAddedCrop> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<FarmerAddedCrop>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<FarmerAddedCrop> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<FarmerAddedCrop> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<FarmerAddedCrop> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Reads the id through getMId, matching the mId id property; a null object throws
   * NullPointerException.
   */
  static final class FarmerAddedCropIdGetter implements IdGetter<FarmerAddedCrop> {
    @Override
    public long getId(FarmerAddedCrop object) {
      return object.getMId();
    }
  }
}
