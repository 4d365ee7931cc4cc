package com.renvivel.perfectlib;

/**
 * Marker type with no members.
 */
interface CameraOperator {
}
