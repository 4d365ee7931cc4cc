/*
 * Base for request bodies: toJson serializes the runtime subclass's fields by reflection through
 * Gson, and subclasses may override it.
 */
package com.telberia.cloud.model;

import androidx.annotation.Keep;

import com.google.gson.GsonBuilder;

@Keep
public abstract class StudioRequest {

    public String toJson() {
        return new GsonBuilder().create().toJson(this);
    }
}
