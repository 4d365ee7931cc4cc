/*
 * Type token that lets the Gson converter build FaceAttributeResponse as a concrete, non-erased
 * type.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute;

import com.google.gson.reflect.TypeToken;

class FaceAttributeTypeToken extends TypeToken<FaceAttributeResponse> {
    public FaceAttributeTypeToken() {}
}
