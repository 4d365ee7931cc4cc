/*
 * Maps the shade finder reply: one info object holding a list of item guids and a list of product
 * guids. The fields are reached only through getters that fall back to shared empty defaults, so
 * neither getInfo nor the list getters ever return null.
 */
package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;

/**
 * Response holding the shade finder information.
 */
@Gsonlizable
@SuppressWarnings("unused")
public final class SelraTiaResponse2 extends GsonBaseResponse {

    /**
     * Empty Constructor
     */
    public SelraTiaResponse2() {
    }

    /**
     * The field keeps the shared default when the key is absent. A JSON null for the key can still
     * leave it null, which is why getInfo checks.
     */
    @SuppressWarnings("unused")
    private final SelraTiaInfo info = SelraTiaInfo.DEFAULT_INSTANCE;

    public final SelraTiaInfo getInfo() {
        // A null info, for example from "info": null in the reply, yields DEFAULT_INSTANCE.
        return info != null ? info : SelraTiaInfo.DEFAULT_INSTANCE;
    }




    /**
     * Holder for SelraTiaV4 information
     */
    @Gsonlizable
    public static final class SelraTiaInfo {

        /**
         * This is the shared fallback returned by getInfo; both of its lists are the immutable
         * empty ones.
         */
        public static final SelraTiaInfo DEFAULT_INSTANCE = new SelraTiaInfo();

        /**
         * Empty Constructor
         */
        public SelraTiaInfo() {
        }

        private final List<String> selraTiaV4ItemGuids = Collections.emptyList();

        /**
         * List of item guids
         */
        public final List<String> getSelraTiaV4ItemGuids() {
            // This is the same null guard as in getInfo, covering a JSON null for this list.
            return selraTiaV4ItemGuids == null ? Collections.<String>emptyList() : selraTiaV4ItemGuids;
        }

        private final List<String> selraTiaV4ProductGuids = Collections.emptyList();

        /**
         * List of product guids
         */
        public final List<String> getSelraTiaV4ProductGuids() {
            // This guards the product list the same way, so callers can iterate it without
            // checking.
            return selraTiaV4ProductGuids == null ? Collections.<String>emptyList() : selraTiaV4ProductGuids;
        }
    }
}
