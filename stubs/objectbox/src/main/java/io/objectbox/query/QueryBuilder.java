// Stand-in for io.objectbox.query.QueryBuilder (ObjectBox on Arm): conditions are ANDed; a null value
// matches no condition; order puts nulls first and compares strings ignoring case, as ObjectBox does by
// default; orderDesc reverses that; ties keep id order.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Conditions become predicates over a row map from property id to value, which Query filters in
 * memory through Box, unlike ObjectBox's native queries; build copies them and leaves this builder
 * usable, where ObjectBox's build closes it.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        if (condition != null) {
            PropertyQueryConditionImpl<T> c = (PropertyQueryConditionImpl<T>) condition;
            conditions.add(row -> c.value.equals(row.get(c.property.id)));
        }
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(row -> row.get(property.id) instanceof Number && ((Number) row.get(property.id)).longValue() == value);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(row -> row.get(property.id) instanceof Number && (((Number) row.get(property.id)).longValue() != 0) == value);
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(Comparator.comparing(row -> row.get(property.id), QueryBuilder::compare));
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(Comparator.comparing((Map<Integer, Object> row) -> row.get(property.id), QueryBuilder::compare).reversed());
    }

    private QueryBuilder<T> order(Comparator<Map<Integer, Object>> next) {
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof String) return ((String) a).compareToIgnoreCase((String) b);
        if (a instanceof Double || a instanceof Float)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
    }

    public Query<T> build() {
        List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(conditions);
        return new Query<>(box, row -> all.stream().allMatch(c -> c.test(row)), order);
    }
}
