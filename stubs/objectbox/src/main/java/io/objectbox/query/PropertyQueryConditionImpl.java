// Stand-in for io.objectbox.query.PropertyQueryConditionImpl (ObjectBox on Arm): property equals a value.
package io.objectbox.query;

import io.objectbox.Property;

public class PropertyQueryConditionImpl<T> implements PropertyQueryCondition<T> {
    final Property<T> property;
    final Object value;

    public PropertyQueryConditionImpl(Property<T> property, Object value) {
        this.property = property;
        this.value = value;
    }
}
