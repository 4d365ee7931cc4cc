/*
 * Maps a server reply listing guid entries, each with an opaque JSON info value, onto final fields
 * that Gson fills by reflection. Defaults cover any keys the reply leaves out.
 */
package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.conditionalinfo;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.Collections;
import java.util.List;

/**
 * Response holding the conditional info entries.
 */
@Gsonlizable
@SuppressWarnings("unused")
public final class ConditionalInfoResponse extends GsonBaseResponse {

    /**
     * Empty Constructor
     */
    public ConditionalInfoResponse() {
    }

    /**
     * This stays the shared immutable empty list when the reply has no results key.
     */
    @SuppressWarnings("unused")
    public final List<GuidInfoEntry> results = Collections.emptyList();

    /**
     * Entry containing guid name and info
     */
    @Gsonlizable
    public static final class GuidInfoEntry{

        /**
         * Empty Constructor
         */
        public GuidInfoEntry() {
            // The value is assigned in the constructor, not at the declaration. That way the final
            // String is not a compile-time constant that reads would inline over the value Gson
            // writes.
            guid = "";
            // JsonNull rather than null stands in when the entry has no info key.
            info = JsonNull.INSTANCE;
        }

        @SuppressWarnings("unused")
        public final String guid;


        public final JsonElement info;
    }
}
