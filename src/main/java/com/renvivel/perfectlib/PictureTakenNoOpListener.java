/*
 * An OnPictureTakenListener whose body is empty, adding no methods of its own.
 */
package com.renvivel.perfectlib;

public final class PictureTakenNoOpListener implements HandCam.OnPictureTakenListener {}
