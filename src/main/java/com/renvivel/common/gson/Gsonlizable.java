package com.renvivel.common.gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class or field read and written by Gson, so shrinking keeps its names. */
@Retention(RetentionPolicy.CLASS)
public @interface Gsonlizable {
}
