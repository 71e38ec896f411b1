// Stand-in for io.objectbox.Box (ObjectBox on Arm). put goes through the entity's generated cursor; objects
// are read back from the stored values by reflection on the entity's fields, as ObjectBox's native code
// does: through the no-arg constructor for entities with flag 1 in the model, else through the constructor
// that takes all properties in order.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        store.table(info);
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(store), Cursor.newHandle(), store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.release();
        }
    }

    /** Stores a row that a cursor collected; id 0 inserts with a new id. */
    long store(long id, Map<Integer, Object> row) {
        BoxStore.Table table = store.table(info);
        synchronized (table) {
            if (id == 0) id = ++table.lastId;
            else if (id > table.lastId)
                throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id + " (vs. "
                        + table.lastId + "). Use ID 0 (zero) to insert new entities.");
            Map<Integer, Object> stored = new HashMap<>(row);
            stored.put(info.getIdProperty().id, id);
            table.rows.put(id, stored);
            return id;
        }
    }

    public boolean remove(T entity) {
        BoxStore.Table table = store.table(info);
        synchronized (table) {
            return table.rows.remove(info.getIdGetter().getId(entity)) != null;
        }
    }

    public void remove(Collection<T> entities) {
        for (T entity : entities) remove(entity);
    }

    public void removeAll() {
        BoxStore.Table table = store.table(info);
        synchronized (table) {
            table.rows.clear();
        }
    }

    public List<T> getAll() {
        return query().build().find();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    /** For Query: the objects whose rows pass the filter, in id order or in the given order. */
    public List<T> internalFind(Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        BoxStore.Table table = store.table(info);
        synchronized (table) {
            for (Map<Integer, Object> row : table.rows.values()) if (filter.test(row)) rows.add(row);
        }
        if (order != null) rows.sort(order);
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> row : rows) result.add(read(row));
        return result;
    }

    private T read(Map<Integer, Object> row) {
        Class<T> type = info.getEntityClass();
        Property<T>[] properties = info.getAllProperties();
        try {
            if (store.noArgConstructor.get(type)) {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (Property<T> property : properties) {
                    Object value = row.get(property.id);
                    if (value == null) continue; // null in the store: the field keeps its initial value
                    Field field = field(type, property.name);
                    field.set(entity, convert(value, field.getType()));
                }
                return entity;
            }
            Class<?>[] types = new Class<?>[properties.length];
            Object[] args = new Object[properties.length];
            for (int i = 0; i < properties.length; i++) {
                types[i] = properties[i].type;
                args[i] = convert(row.get(properties[i].id), types[i]);
            }
            Constructor<T> constructor = type.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getName() + ": " + e, e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (!type.isPrimitive()) return null;
            value = 0L;
        }
        if (value instanceof String || value instanceof byte[]) return value;
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        return value;
    }
}
