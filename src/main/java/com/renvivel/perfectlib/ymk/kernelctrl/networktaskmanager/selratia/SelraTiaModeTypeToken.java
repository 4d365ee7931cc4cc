/*
 * Type token that lets the Gson converter target SelraTiaModeResponse despite generic erasure.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia;

import com.google.gson.reflect.TypeToken;

class SelraTiaModeTypeToken extends TypeToken<SelraTiaModeResponse> {
    public SelraTiaModeTypeToken() {}
}
