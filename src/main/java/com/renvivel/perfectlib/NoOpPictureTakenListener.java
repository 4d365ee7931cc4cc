/*
 * Implements the picture-taken listener interface while declaring no members of its own.
 */
package com.renvivel.perfectlib;

public final class NoOpPictureTakenListener implements AccessoryCam.OnPictureTakenListener {
}
