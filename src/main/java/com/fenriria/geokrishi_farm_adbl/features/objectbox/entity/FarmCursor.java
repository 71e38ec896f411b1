/*
 * Writes a Farm through eight native collect calls inside one put. put first reads every nullable
 * property and pairs it with its property id or 0, then sends five calls of four strings each, one
 * mixed call for sid, a, b, c, isDeleted and area, and two double-only calls for lat, lon, ph,
 * slope, aspect and elevation. Only the first call carries PUT_FLAG_FIRST and only the last
 * carries the entity id and PUT_FLAG_COMPLETE, so the calls must stay in this order; the returned
 * id is then stored back on the entity.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Farm objects to the store: each collect call carries a few properties (id, value), a
 * property id of 0 leaves a null value out, and the last call completes the put.
 */
public final class FarmCursor extends Cursor<Farm> {

    /**
     * ObjectBox calls createCursor with a transaction, a native handle and the store; the factory
     * only wraps them in a new FarmCursor.
     */
    static final class Factory implements CursorFactory<Farm> {
        @Override
        public Cursor<Farm> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new FarmCursor(tx, cursorHandle, boxStore);
        }
    }

    private static final Farm_.FarmIdGetter ID_GETTER = Farm_.__ID_GETTER;

    /**
     * Property ids are copied from Farm_ once, at class load; put passes each as the first half of
     * an (id, value) pair.
     */
    private final static int __ID_sid = Farm_.sid.id;
    private final static int __ID_name = Farm_.name.id;
    private final static int __ID_irrigation = Farm_.irrigation.id;
    private final static int __ID_landMeasurementType = Farm_.landMeasurementType.id;
    private final static int __ID_area = Farm_.area.id;
    private final static int __ID_polygon = Farm_.polygon.id;
    private final static int __ID_a = Farm_.a.id;
    private final static int __ID_b = Farm_.b.id;
    private final static int __ID_c = Farm_.c.id;
    private final static int __ID_lat = Farm_.lat.id;
    private final static int __ID_lon = Farm_.lon.id;
    private final static int __ID_ph = Farm_.ph.id;
    private final static int __ID_zn = Farm_.zn.id;
    private final static int __ID_k20 = Farm_.k20.id;
    private final static int __ID_clay = Farm_.clay.id;
    private final static int __ID_sand = Farm_.sand.id;
    private final static int __ID_boron = Farm_.boron.id;
    private final static int __ID_parentSoil = Farm_.parentSoil.id;
    private final static int __ID_organicMatter = Farm_.organicMatter.id;
    private final static int __ID_p2o5 = Farm_.p2o5.id;
    private final static int __ID_totalNitrogen = Farm_.totalNitrogen.id;
    private final static int __ID_maxRainfall = Farm_.maxRainfall.id;
    private final static int __ID_minRainfall = Farm_.minRainfall.id;
    private final static int __ID_maxTemp = Farm_.maxTemp.id;
    private final static int __ID_minTemp = Farm_.minTemp.id;
    private final static int __ID_slope = Farm_.slope.id;
    private final static int __ID_sunShineHour = Farm_.sunShineHour.id;
    private final static int __ID_sunshineTimeOfDay = Farm_.sunshineTimeOfDay.id;
    private final static int __ID_aspect = Farm_.aspect.id;
    private final static int __ID_aspectMap = Farm_.aspectMap.id;
    private final static int __ID_elevation = Farm_.elevation.id;
    /**
     * isDeleted, like sid, has no null form, so put passes this id directly instead of through a
     * local __id variable.
     */
    private final static int __ID_isDeleted = Farm_.isDeleted.id;

    /**
     * Binds the native handle, which belongs to tx, to the Farm entity info held in Farm_.
     */
    public FarmCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Farm_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Farm entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Farm entity) {
        // Each getter is read once into a local, so the null test and the value written come from
        // the same read; the __id numbers are local names only, for example __id12 holds lat and
        // __id11 holds lon.
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String irrigation = entity.getIrrigation();
        int __id4 = irrigation != null ? __ID_irrigation : 0;
        String landMeasurementType = entity.getLandMeasurementType();
        int __id5 = landMeasurementType != null ? __ID_landMeasurementType : 0;
        Double area = entity.getArea();
        int __id6 = area != null ? __ID_area : 0;
        String polygon = entity.getPolygon();
        int __id7 = polygon != null ? __ID_polygon : 0;
        Integer a = entity.getA();
        int __id8 = a != null ? __ID_a : 0;
        Integer b = entity.getB();
        int __id9 = b != null ? __ID_b : 0;
        Integer c = entity.getC();
        int __id10 = c != null ? __ID_c : 0;
        Double lat = entity.getLat();
        int __id12 = lat != null ? __ID_lat : 0;
        Double lon = entity.getLon();
        int __id11 = lon != null ? __ID_lon : 0;
        Double ph = entity.getPh();
        int __id14 = ph != null ? __ID_ph : 0;
        String zn = entity.getZn();
        int __id15 = zn != null ? __ID_zn : 0;
        String k20 = entity.getK20();
        int __id16 = k20 != null ? __ID_k20 : 0;
        String clay = entity.getClay();
        int __id17 = clay != null ? __ID_clay : 0;
        String sand = entity.getSand();
        int __id18 = sand != null ? __ID_sand : 0;
        String boron = entity.getBoron();
        int __id19 = boron != null ? __ID_boron : 0;
        String parentSoil = entity.getParentSoil();
        int __id20 = parentSoil != null ? __ID_parentSoil : 0;
        String organicMatter = entity.getOrganicMatter();
        int __id21 = organicMatter != null ? __ID_organicMatter : 0;
        String p2o5 = entity.getP2o5();
        int __id22 = p2o5 != null ? __ID_p2o5 : 0;
        String totalNitrogen = entity.getTotalNitrogen();
        int __id23 = totalNitrogen != null ? __ID_totalNitrogen : 0;
        String maxRainfall = entity.getMaxRainfall();
        int __id24 = maxRainfall != null ? __ID_maxRainfall : 0;
        String minRainfall = entity.getMinRainfall();
        int __id25 = minRainfall != null ? __ID_minRainfall : 0;
        String maxTemp = entity.getMaxTemp();
        int __id26 = maxTemp != null ? __ID_maxTemp : 0;
        String minTemp = entity.getMinTemp();
        int __id27 = minTemp != null ? __ID_minTemp : 0;
        Double slope = entity.getSlope();
        int __id28 = slope != null ? __ID_slope : 0;
        String sunShineHour = entity.getSunShineHour();
        int __id29 = sunShineHour != null ? __ID_sunShineHour : 0;
        String sunshineTimeOfDay = entity.getSunshineTimeOfDay();
        int __id30 = sunshineTimeOfDay != null ? __ID_sunshineTimeOfDay : 0;
        Double aspect = entity.getAspect();
        int __id31 = aspect != null ? __ID_aspect : 0;
        String aspectMap = entity.getAspectMap();
        int __id32 = aspectMap != null ? __ID_aspectMap : 0;
        Double elevation = entity.getElevation();
        int __id33 = elevation != null ? __ID_elevation : 0;
        // Strings go out four per call; a pair whose id is 0 carries a null and is skipped, so a
        // farm with only name set still makes all five string calls.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, name,
                __id4, irrigation,
                __id5, landMeasurementType,
                __id7, polygon);
        collect400000(cursor, 0, 0,
                __id15, zn,
                __id16, k20,
                __id17, clay,
                __id18, sand);
        collect400000(cursor, 0, 0,
                __id19, boron,
                __id20, parentSoil,
                __id21, organicMatter,
                __id22, p2o5);
        collect400000(cursor, 0, 0,
                __id23, totalNitrogen,
                __id24, maxRainfall,
                __id25, minRainfall,
                __id26, maxTemp);
        collect400000(cursor, 0, 0,
                __id27, minTemp,
                __id29, sunShineHour,
                __id30, sunshineTimeOfDay,
                __id32, aspectMap);
        // sid is a non-null Long and is sent directly; a, b and c are unboxed only when present,
        // so a null a gives __id8 = 0 and value 0 and nothing is stored for it. isDeleted is sent
        // as 1 or 0, area rides in the last pair, and the four object pairs stay empty.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_sid, entity.getSid(),
                __id8, __id8 != 0 ? a : 0,
                __id9, __id9 != 0 ? b : 0,
                __id10, __id10 != 0 ? c : 0,
                __ID_isDeleted, entity.isDeleted() ? 1 : 0,
                0, 0,
                0, 0,
                __id6, __id6 != 0 ? area : 0);
        // Only the last three pairs carry values, lat, lon and ph; as in every call before the
        // final one, the id argument is 0.
        collect002033(cursor, 0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __id12, __id12 != 0 ? lat : 0,
                __id11, __id11 != 0 ? lon : 0,
                __id14, __id14 != 0 ? ph : 0);
        // The final call passes the entity's own id with PUT_FLAG_COMPLETE, which ends the put; an
        // id of 0 makes the store assign a new one, which this call returns.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __id28, __id28 != 0 ? slope : 0,
                __id31, __id31 != 0 ? aspect : 0,
                __id33, __id33 != 0 ? elevation : 0);
        // Storing the returned id on the entity means a second put of the same object replaces its
        // row instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
