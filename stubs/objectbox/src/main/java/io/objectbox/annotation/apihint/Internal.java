// Stand-in for io.objectbox.annotation.apihint.Internal (ObjectBox on Arm): marks generated internals.
package io.objectbox.annotation.apihint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
