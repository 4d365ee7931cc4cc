package pritatix.orm.dsl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field that should not be mapped to a table column.
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface Ignore {
}
