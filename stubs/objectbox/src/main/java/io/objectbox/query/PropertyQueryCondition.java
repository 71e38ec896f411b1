// Stand-in for io.objectbox.query.PropertyQueryCondition (ObjectBox on Arm).
package io.objectbox.query;

public interface PropertyQueryCondition<T> extends QueryCondition<T> {
}
