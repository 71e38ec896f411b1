// Stand-in for io.objectbox.query.QueryCondition (ObjectBox on Arm).
package io.objectbox.query;

public interface QueryCondition<T> {
}
