package com.lanmezo.universal.internal.ui;

/**
 * What the screen share of a call sends: a web page, the device screen, or the frames of an image
 * camera (USB camera).
 */
public enum ScreenshareProducerMode {
    WEB,
    SCREEN,
    IMAGE_CAMERA
}
