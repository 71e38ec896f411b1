// Stand-in for io.objectbox.internal.IdGetter (ObjectBox on Arm).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
