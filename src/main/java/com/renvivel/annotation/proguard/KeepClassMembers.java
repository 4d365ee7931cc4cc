package com.renvivel.annotation.proguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a declaration that shrinking must keep as it is named. */
@Retention(RetentionPolicy.CLASS)
public @interface KeepClassMembers {
}
