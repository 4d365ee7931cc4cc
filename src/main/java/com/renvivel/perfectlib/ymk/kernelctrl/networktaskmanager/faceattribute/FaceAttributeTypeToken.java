package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute;

import com.renvivel.thirdparty.com.google.gson.reflect.TypeToken;

/**
 * The anonymous-style subclass keeps the generic argument at runtime, so Gson can deserialize into
 * FaceAttributeResponse.
 */
class FaceAttributeTypeToken extends TypeToken<FaceAttributeResponse> {
    public FaceAttributeTypeToken() {}
}
