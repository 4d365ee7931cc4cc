/*
 * Keeps one shared Moshi instance, built once in the static block with the Transient and
 * FallbackEnum adapter factories, and hands out adapters for it per call. fromJson catches every
 * exception and returns null, so a null result can mean either unparsable input or a literal JSON
 * null.
 */
package com.lanmezo.universal.model;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.FallbackEnum;
import com.lanmezo.universal.api.Transient;
import com.squareup.moshi.JsonAdapter;

/**
 * Swiss army knife util to manage json
 */
public final class Moshi {

  private static final com.squareup.moshi.Moshi MOSHI;

  static {
    final com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
    // Factories added through the builder are consulted before Moshi's built-in adapters, so these
    // two take precedence for the types they claim.
    builder.add(Transient.ADAPTER_FACTORY);
    builder.add(FallbackEnum.ADAPTER_FACTORY);
    MOSHI = builder.build();
  }

  @CheckResult
  public static <T> JsonAdapter<T> adapter(Class<T> t) {
    return MOSHI.adapter(t);
  }

  @CheckResult
  @Nullable
  public static <T> T fromJson(Class<T> t, String json) {
    try {
      return MOSHI
              .adapter(t)
              .fromJson(json);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @CheckResult
  public static <T> String toJson(Class<T> t, @Nullable T value) {
    return MOSHI
            .adapter(t)
            .toJson(value);
  }
}
