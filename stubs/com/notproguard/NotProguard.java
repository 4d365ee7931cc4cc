/* Stand-in for the com.notproguard keep annotation (no registry serves it): marks what a shrinker keeps. */
package com.notproguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {
}
