/*
 * Describes the Phase entity's schema to ObjectBox. It gives seven properties, names mid as the id
 * property, reads an entity's id through getMid and hands out a PhaseCursor factory. Every getter
 * returns one of the static fields set when the class loads.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Phase_ implements EntityInfo<Phase> {

  public static final String __DB_NAME = "Phase";
  public static final Class<Phase> __ENTITY_CLASS = Phase.class;

  public static final String __ENTITY_NAME = "Phase";
  /**
   * Distinct from Step (6) and Market (7) in this package.
   */
  public static final int __ENTITY_ID = 8;

  /**
   * One factory instance serves every request for Phase cursors.
   */
  public static final CursorFactory<Phase> __CURSOR_FACTORY = new PhaseCursor.Factory();

  /**
   * Must precede the Property fields, since each one is passed this instance during static
   * initialisation.
   */
  public static final Phase_ __INSTANCE = new Phase_();

  /**
   * The key is named mid here, not id; the true flag and PhaseIdGetter both point at it.
   */
  public static final io.objectbox.Property<Phase> mid = new io.objectbox.Property<>(__INSTANCE,
      0, 1, long.class, "mid", true, "mid");

  public static final io.objectbox.Property<Phase> name = new io.objectbox.Property<>(__INSTANCE,
      1, 2, String.class, "name");

  /**
   * Boxed Integer type, so this property may hold no value.
   */
  public static final io.objectbox.Property<Phase> order = new io.objectbox.Property<>(__INSTANCE,
      2, 3, Integer.class, "order");

  public static final io.objectbox.Property<Phase> cropName = new io.objectbox.Property<>(__INSTANCE,
      3, 4, String.class, "cropName");

  public static final io.objectbox.Property<Phase> sPhaseId = new io.objectbox.Property<>(__INSTANCE,
      4, 5, Integer.class, "sPhaseId");

  public static final io.objectbox.Property<Phase> cropInfo = new io.objectbox.Property<>(__INSTANCE,
      5, 6, Integer.class, "cropInfo");

  public static final io.objectbox.Property<Phase> photo = new io.objectbox.Property<>(__INSTANCE,
      6, 7, String.class, "photo");

  /**
   * Array order matches positions 0 to 6, and each position equals property id minus one.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Phase>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      mid,
      name,
      order,
      cropName,
      sPhaseId,
      cropInfo,
      photo
  };

  public static final io.objectbox.Property<Phase> __ID_PROPERTY = mid;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Phase> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public io.objectbox.Property<Phase>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<Phase> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Phase> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Phase> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Declared below the getter that returns it; by the time any caller runs, static initialisation
   * has set it.
   */
  static final PhaseIdGetter __ID_GETTER = new PhaseIdGetter();

  /**
   * Reads the key from getMid, matching __ID_PROPERTY.
   */
  static final class PhaseIdGetter implements IdGetter<Phase> {
    @Override
    public long getId(Phase object) {
      return object.getMid();
    }
  }
}
