/*
 * Describes the Market entity's schema to ObjectBox: its names, its entity id, the full property
 * list, which property is the id, how to read an entity's id and which factory builds its cursor.
 * Each Property gets this info object, its position in __ALL_PROPERTIES, a property id, its Java
 * type and its name. MarketCursor copies the property ids into its own constants and uses them
 * when writing. Static fields initialise in the order written, and that order matters for
 * __INSTANCE.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Market_ implements EntityInfo<Market> {

  public static final String __DB_NAME = "Market";
  public static final Class<Market> __ENTITY_CLASS = Market.class;

  public static final String __ENTITY_NAME = "Market";
  /**
   * The other entities in this package use 6 for Step and 8 for Phase.
   */
  public static final int __ENTITY_ID = 7;

  /**
   * A single factory is shared by every store that asks for Market cursors.
   */
  public static final CursorFactory<Market> __CURSOR_FACTORY = new MarketCursor.Factory();

  /**
   * __INSTANCE must stay above the Property fields, because each Property is passed it and a field
   * declared below would still be null at that point.
   */
  public static final Market_ __INSTANCE = new Market_();

  /**
   * Position 0 with property id 1; the trailing true flags this property as the entity's id.
   */
  public static final io.objectbox.Property<Market> id = new io.objectbox.Property<>(__INSTANCE,
      0, 1, long.class, "id", true, "id");

  public static final io.objectbox.Property<Market> sid = new io.objectbox.Property<>(__INSTANCE,
      1, 2, int.class, "sid");

  public static final io.objectbox.Property<Market> date = new io.objectbox.Property<>(__INSTANCE,
      2, 3, String.class, "date");

  /**
   * Typed as the boxed Integer, so MarketCursor treats null as absent and skips it.
   */
  public static final io.objectbox.Property<Market> market = new io.objectbox.Property<>(__INSTANCE,
      3, 4, Integer.class, "market");

  public static final io.objectbox.Property<Market> marketName = new io.objectbox.Property<>(__INSTANCE,
      4, 5, String.class, "marketName");

  public static final io.objectbox.Property<Market> nepDate = new io.objectbox.Property<>(__INSTANCE,
      5, 6, String.class, "nepDate");

  public static final io.objectbox.Property<Market> nepaliPara = new io.objectbox.Property<>(__INSTANCE,
      6, 7, String.class, "nepaliPara");

  public static final io.objectbox.Property<Market> productId = new io.objectbox.Property<>(__INSTANCE,
      7, 8, Integer.class, "productId");

  public static final io.objectbox.Property<Market> productName = new io.objectbox.Property<>(__INSTANCE,
      8, 9, String.class, "productName");

  /**
   * Position 9 carries property id 15, so position and id no longer agree here; MarketCursor
   * writes by id, not by position.
   */
  public static final io.objectbox.Property<Market> productNameEng = new io.objectbox.Property<>(__INSTANCE,
      9, 15, String.class, "productNameEng");

  /**
   * Positions and ids line up again from 10 to 13.
   */
  public static final io.objectbox.Property<Market> retailMax = new io.objectbox.Property<>(__INSTANCE,
      10, 10, Double.class, "retailMax");

  public static final io.objectbox.Property<Market> retailMin = new io.objectbox.Property<>(__INSTANCE,
      11, 11, Double.class, "retailMin");

  public static final io.objectbox.Property<Market> wholesaleMax = new io.objectbox.Property<>(__INSTANCE,
      12, 12, Double.class, "wholesaleMax");

  public static final io.objectbox.Property<Market> wholesaleMin = new io.objectbox.Property<>(__INSTANCE,
      13, 13, Double.class, "wholesaleMin");

  /**
   * Primitive boolean under property id 16, so MarketCursor always writes it as 1 or 0.
   */
  public static final io.objectbox.Property<Market> isSelected = new io.objectbox.Property<>(__INSTANCE,
      14, 16, boolean.class, "isSelected");

  /**
   * Array order follows the position numbers 0 to 14 given to each Property above.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Market>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      sid,
      date,
      market,
      marketName,
      nepDate,
      nepaliPara,
      productId,
      productName,
      productNameEng,
      retailMax,
      retailMin,
      wholesaleMax,
      wholesaleMin,
      isSelected
  };

  public static final io.objectbox.Property<Market> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Market> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public io.objectbox.Property<Market>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<Market> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Market> getIdGetter() {
    // Reads the field at call time, so it returns the getter set near the end of static
    // initialisation.
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Market> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final MarketIdGetter __ID_GETTER = new MarketIdGetter();

  /**
   * Hands the store an entity's id by reading Market.getId.
   */
  static final class MarketIdGetter implements IdGetter<Market> {
    @Override
    public long getId(Market object) {
      return object.getId();
    }
  }
}
