/*
 * Describes the Step entity's schema to ObjectBox: its names, its entity id, nine properties in a
 * fixed order, id as the id property, an id getter and a StepCursor factory. Each Property is
 * given this instance, its position, a property id, its type and its name. Positions and ids do
 * not always agree, so anything writing by property id must use the id field, not the index.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Step_ implements EntityInfo<Step> {

  public static final String __DB_NAME = "Step";
  public static final Class<Step> __ENTITY_CLASS = Step.class;

  public static final String __ENTITY_NAME = "Step";
  /**
   * Distinct from Market (7) and Phase (8) in this package.
   */
  public static final int __ENTITY_ID = 6;

  public static final CursorFactory<Step> __CURSOR_FACTORY = new StepCursor.Factory();

  /**
   * Declared before the Property fields, which each receive it as their first argument.
   */
  public static final Step_ __INSTANCE = new Step_();

  /**
   * The true flag makes id the key property, which StepIdGetter reads through getId.
   */
  public static final io.objectbox.Property<Step> id = new io.objectbox.Property<>(__INSTANCE,
      0, 1, long.class, "id", true, "id");

  /**
   * Position 1 with property id 8, so serverId's id differs from its place in the list.
   */
  public static final io.objectbox.Property<Step> serverId = new io.objectbox.Property<>(__INSTANCE,
      1, 8, Integer.class, "serverId");

  /**
   * From name through image, positions 2 to 7 reuse ids 2 to 7.
   */
  public static final io.objectbox.Property<Step> name = new io.objectbox.Property<>(__INSTANCE,
      2, 2, String.class, "name");

  public static final io.objectbox.Property<Step> order = new io.objectbox.Property<>(__INSTANCE,
      3, 3, Integer.class, "order");

  public static final io.objectbox.Property<Step> description = new io.objectbox.Property<>(__INSTANCE,
      4, 4, String.class, "description");

  public static final io.objectbox.Property<Step> activityID = new io.objectbox.Property<>(__INSTANCE,
      5, 5, Integer.class, "activityID");

  public static final io.objectbox.Property<Step> cropInfoId = new io.objectbox.Property<>(__INSTANCE,
      6, 6, Integer.class, "cropInfoId");

  public static final io.objectbox.Property<Step> image = new io.objectbox.Property<>(__INSTANCE,
      7, 7, String.class, "image");

  /**
   * Last position, 8, with property id 9.
   */
  public static final io.objectbox.Property<Step> voice = new io.objectbox.Property<>(__INSTANCE,
      8, 9, String.class, "voice");

  /**
   * Entries follow positions 0 to 8, not property ids.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Step>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
      id,
      serverId,
      name,
      order,
      description,
      activityID,
      cropInfoId,
      image,
      voice
  };

  public static final io.objectbox.Property<Step> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Step> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public io.objectbox.Property<Step>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<Step> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Step> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Step> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final StepIdGetter __ID_GETTER = new StepIdGetter();

  /**
   * Gives the store an entity's id by reading Step.getId, the same property named by
   * __ID_PROPERTY.
   */
  static final class StepIdGetter implements IdGetter<Step> {
    @Override
    public long getId(Step object) {
      return object.getId();
    }
  }
}
