package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Bridge to a native accessory engine; the order of use is initAr, then getMetadata, then a
 * sendCameraFrame per frame passing that metadata.
 */
@Keep
@KeepPublicClassMembers
public interface AccessoryCamWrapper {
    /**
     * Open a zip file to obtain the obb path by artskey.
     * @param zipFilePath the zip file path to open
     * @param artsKey the identifier to get obb path
     * @return obb path
     */
    Object loadObject(String zipFilePath, String artsKey);

    /**
     * initalize the topback engine.
     * @return errormessage of engine, returns empty if no error occurred
     */
    String initAr();

    /**
     * get the shaking metadata.
     * @return shaking metadata
     */
    Object getMetadata();

    /**
     * getNecklaceVersion from engine.
     */
    int getNecklaceVersion();

    /**
     * pass data to engine.
     * @param pixels camera frame
     * @param width width of camera frame
     * @param height height of camera frame
     * @param cameraRotation camera rotation angle
     * @param flipHorizontal whether front panel is being used. The frame should be flipped horizontally if front panel is used.
     * @param metaData metadata got by getMetadata
     * @return Whether the sendCameraFrame is success.
     */
    boolean sendCameraFrame(byte[] pixels, int width, int height, int cameraRotation, boolean flipHorizontal, Object metaData, boolean IsForceResetMetadata);
}
