// Stand-in for the try-on SDK's FaceAttributeApi, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute;

public class FaceAttributeApi {
    public static class FaceAttributeResponse {
    }
}
