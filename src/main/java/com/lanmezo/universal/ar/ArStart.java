package com.lanmezo.universal.ar;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

/** The agent's AR start request (data channel extra): the overlay model to show. */
public final class ArStart {
    @Json(name = "model")
    @Nullable
    public String model;
}
