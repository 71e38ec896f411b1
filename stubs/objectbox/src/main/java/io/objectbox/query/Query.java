// Stand-in for io.objectbox.query.Query (ObjectBox on Arm): runs again on every find.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> filter;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.filter = filter;
        this.order = order;
    }

    public List<T> find() {
        return box.internalFind(filter, order);
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Null if nothing matches; throws if more than one object does. */
    public T findUnique() {
        List<T> found = find();
        // This stub throws IllegalStateException here, where ObjectBox throws
        // NonUniqueResultException.
        if (found.size() > 1)
            throw new IllegalStateException("Query does not have a unique result (result count: " + found.size() + ")");
        return found.isEmpty() ? null : found.get(0);
    }
}
