/*
 * The two directions a camera can face, which PfCamera.open matches against.
 */
package com.lanteren.core.infrastructure.renvivel;

public enum CameraFacing {
    BACK,
    FRONT
}
