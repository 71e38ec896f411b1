/*
 * Describes the Farm entity to the ObjectBox library so a store can save, load and query Farm
 * objects. Each static Property pairs a field's name and Java type with its ordinal and its
 * numeric property id, and the getter overrides return those same shared static objects. When the
 * class loads, its static fields are set in the order they are written: first the shared
 * __INSTANCE, then the properties that point at it, then the array and the id alias built from
 * those properties. Queries can use the static properties directly, while the store reaches the
 * rest through the EntityInfo methods.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Farm_ implements EntityInfo<Farm> {

  /** Internal DB name "Farm" used to associate with DB tables or properties. */
  public static final String __DB_NAME = "Farm";

  /**
   * Numeric id of this entity in the store's model; it differs from the 5, 13 and 14 used by the
   * other entity classes here.
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "Farm";

  public static final Class<Farm> __ENTITY_CLASS = Farm.class;

  /**
   * One shared factory, handed out by getCursorFactory, that the store uses whenever it needs a
   * cursor for Farm rows.
   */
  public static final CursorFactory<Farm> __CURSOR_FACTORY = new FarmCursor.Factory();

  /**
   * Single package-private instance that getIdGetter returns on every call.
   */
  static final FarmIdGetter __ID_GETTER = new FarmIdGetter();

  /**
   * Declared before every Property because static fields are set in the order they are written; if
   * it were moved below them, each Property would receive null as its owning entity.
   */
  public final static Farm_ __INSTANCE = new Farm_();

  /**
   * The arguments are owner, ordinal, property id, type and name; the trailing true and "id" mark
   * this as the id property and give its stored name. Because the type is primitive long, the
   * value can never be null.
   */
  public static final Property<Farm> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Farm> sid = new Property<>(__INSTANCE, 1, 3, long.class, "sid");

  public static final Property<Farm> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

  public static final Property<Farm> irrigation = new Property<>(__INSTANCE, 3, 4, String.class, "irrigation");

  public static final Property<Farm> landMeasurementType = new Property<>(__INSTANCE, 4, 5, String.class, "landMeasurementType");

  /**
   * The boxed Double type, unlike id's primitive long, lets this field hold null.
   */
  public static final Property<Farm> area = new Property<>(__INSTANCE, 5, 6, Double.class, "area");

  public static final Property<Farm> polygon = new Property<>(__INSTANCE, 6, 7, String.class, "polygon");

  public static final Property<Farm> a = new Property<>(__INSTANCE, 7, 8, Integer.class, "a");

  public static final Property<Farm> b = new Property<>(__INSTANCE, 8, 9, Integer.class, "b");

  public static final Property<Farm> c = new Property<>(__INSTANCE, 9, 10, Integer.class, "c");

  /**
   * Ordinal and property id need not match: lat is at ordinal 10 but has property id 12, while lon
   * at ordinal 11 has id 11.
   */
  public static final Property<Farm> lat = new Property<>(__INSTANCE, 10, 12, Double.class, "lat");

  public static final Property<Farm> lon = new Property<>(__INSTANCE, 11, 11, Double.class, "lon");

  public static final Property<Farm> ph = new Property<>(__INSTANCE, 12, 14, Double.class, "ph");

  public static final Property<Farm> zn = new Property<>(__INSTANCE, 13, 15, String.class, "zn");

  public static final Property<Farm> k20 = new Property<>(__INSTANCE, 14, 16, String.class, "k20");

  public static final Property<Farm> clay = new Property<>(__INSTANCE, 15, 17, String.class, "clay");

  public static final Property<Farm> sand = new Property<>(__INSTANCE, 16, 18, String.class, "sand");

  public static final Property<Farm> boron = new Property<>(__INSTANCE, 17, 19, String.class, "boron");

  public static final Property<Farm> parentSoil = new Property<>(__INSTANCE, 18, 20, String.class, "parentSoil");

  public static final Property<Farm> organicMatter = new Property<>(__INSTANCE, 19, 21, String.class, "organicMatter");

  public static final Property<Farm> p2o5 = new Property<>(__INSTANCE, 20, 22, String.class, "p2o5");

  public static final Property<Farm> totalNitrogen = new Property<>(__INSTANCE, 21, 23, String.class, "totalNitrogen");

  public static final Property<Farm> maxRainfall = new Property<>(__INSTANCE, 22, 24, String.class, "maxRainfall");

  public static final Property<Farm> minRainfall = new Property<>(__INSTANCE, 23, 25, String.class, "minRainfall");

  public static final Property<Farm> maxTemp = new Property<>(__INSTANCE, 24, 26, String.class, "maxTemp");

  public static final Property<Farm> minTemp = new Property<>(__INSTANCE, 25, 27, String.class, "minTemp");

  public static final Property<Farm> slope = new Property<>(__INSTANCE, 26, 28, Double.class, "slope");

  public static final Property<Farm> sunShineHour = new Property<>(__INSTANCE, 27, 29, String.class, "sunShineHour");

  public static final Property<Farm> sunshineTimeOfDay = new Property<>(__INSTANCE, 28, 30, String.class, "sunshineTimeOfDay");

  public static final Property<Farm> aspect = new Property<>(__INSTANCE, 29, 31, Double.class, "aspect");

  public static final Property<Farm> aspectMap = new Property<>(__INSTANCE, 30, 32, String.class, "aspectMap");

  public static final Property<Farm> elevation = new Property<>(__INSTANCE, 31, 33, Double.class, "elevation");

  /**
   * This property is last by ordinal (32) but has property id 13, which falls between lat's and
   * ph's ids. It is a primitive boolean, so it is never null.
   */
  public static final Property<Farm> isDeleted = new Property<>(__INSTANCE, 32, 13, boolean.class, "isDeleted");

  /**
   * Each property's ordinal equals its index here, for example id at 0 and isDeleted at 32, for 33
   * entries in all. The array must come after every property, or it would capture nulls. Java
   * cannot create a Property<Farm>[] directly, so a raw Property[] is assigned, and that needs the
   * unchecked suppression.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Farm>[] __ALL_PROPERTIES = new Property[]{
      id,
      sid,
      name,
      irrigation,
      landMeasurementType,
      area,
      polygon,
      a,
      b,
      c,
      lat,
      lon,
      ph,
      zn,
      k20,
      clay,
      sand,
      boron,
      parentSoil,
      organicMatter,
      p2o5,
      totalNitrogen,
      maxRainfall,
      minRainfall,
      maxTemp,
      minTemp,
      slope,
      sunShineHour,
      sunshineTimeOfDay,
      aspect,
      aspectMap,
      elevation,
      isDeleted
  };

  /**
   * Alias for id, so getIdProperty returns the same object that sits at index 0 of
   * __ALL_PROPERTIES.
   */
  public static final Property<Farm> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<Farm> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<Farm>[] getAllProperties() {
    // Returns the shared array itself rather than a copy, so a caller that writes into it changes
    // what every later call sees.
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Farm> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Farm> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Farm> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Lets the store read a Farm's id through its getId accessor; passing a null Farm throws
   * NullPointerException.
   */
  static final class FarmIdGetter implements IdGetter<Farm> {
    @Override
    public long getId(Farm object) {
      return object.getId();
    }
  }
}
