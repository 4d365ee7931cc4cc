package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

@Gsonlizable
public final class SelraTiaModeResponse extends GsonBaseResponse {
    /**
     * Private and non-null by default; read it through getResult().
     */
    private final SelraTiaMode2 result = new SelraTiaMode2();

    public final SelraTiaMode2 getResult() {
        return result;
    }

    @Gsonlizable
    public static final class SelraTiaMode2 {
        /**
         * Empty when the response has no mode.
         */
        public final String mode;

        // Assigned here so the value Gson sets is not inlined as a constant.
        public SelraTiaMode2() {
            mode = "";
        }
    }
}
