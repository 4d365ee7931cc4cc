/*
 * Type token that lets the Gson converter target MakeupResponse despite generic erasure.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup;

import com.google.gson.reflect.TypeToken;

class MakeupTypeToken extends TypeToken<MakeupResponse> {
    public MakeupTypeToken() {}
}
