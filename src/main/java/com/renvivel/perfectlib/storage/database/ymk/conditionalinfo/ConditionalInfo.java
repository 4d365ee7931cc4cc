package com.renvivel.perfectlib.storage.database.ymk.conditionalinfo;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.Map;

/**
 * This is an immutable row of the ConditionalInfo table. The parsed view of info is built lazily
 * and kept on the object.
 */
public class ConditionalInfo {
    public final String guid;
    public final String info;

    public ConditionalInfo(Builder builder) {
        guid = builder.guid;
        info = builder.info;
    }

    /**
     * This field is public and unsynchronized. Writing to it directly bypasses the lazy parse and
     * the lock used by getParsedInfo.
     */
    public SelraTiaInfo parsedInfo;

    // Parses the info JSON on first access and caches the result.
    public final synchronized SelraTiaInfo getParsedInfo() {
        // The parse runs again on later calls if Gson returned null, for example for a JSON "null"
        // value.
        if (parsedInfo == null) {
            parsedInfo = (SelraTiaInfo) GsonHelper.plainGson.fromJson(info, SelraTiaInfo.class);
        }
        return parsedInfo;
    }

    @Gsonlizable
    public static final class SelraTiaInfo {
        /**
         * Gson sets this field reflectively. It stays null when the JSON has no selraTia key,
         * so callers must check for null.
         */
        public final SelraTiaMapping selraTia = null;

        @Gsonlizable
        public static final class SelraTiaMapping {
            /**
             * Both maps default to empty maps, but an explicit JSON null replaces the default with
             * null.
             */
            public final Map<String, WcldTable> selraTiaV4ItemGuidWcldMapping = Collections.emptyMap();
            public final Map<String, float[]> selraTiaV4ItemGuidLabMapping = Collections.emptyMap();
        }
    }

    public static final class Builder {
        public String guid;
        public String info;

        public Builder() {
        }
    }
}
