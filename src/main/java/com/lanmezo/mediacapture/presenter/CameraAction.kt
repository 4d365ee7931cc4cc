package com.lanmezo.mediacapture.presenter

/** What a camera button does when pressed. */
enum class CameraAction {
    TAKE_PHOTO,
    RECORD_VIDEO,
    STOP_RECORDING,
}
