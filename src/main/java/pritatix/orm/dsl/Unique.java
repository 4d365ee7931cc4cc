/*
 * Declares a member-less annotation, readable through reflection at runtime.
 */
package pritatix.orm.dsl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Unique {
}
