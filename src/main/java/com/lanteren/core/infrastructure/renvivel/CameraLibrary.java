/*
 * Camera API choice for PfCamera.open, which dispatches on the constant's ordinal.
 */
package com.lanteren.core.infrastructure.renvivel;

public enum CameraLibrary {
    CAMERA_1,
    CAMERA_2
}
