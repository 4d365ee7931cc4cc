/*
 * Holds BASE_URL, a compile-time constant prefix that Scent joins with each image file name.
 */
package com.lanteren.android.domain.model;

public final class ScentKt {
    public static final String BASE_URL = "https://assets.example/media/assets/Parfums/android/";

}
