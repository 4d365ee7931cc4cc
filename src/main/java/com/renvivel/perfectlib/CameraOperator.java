package com.renvivel.perfectlib;

/**
 * The camera lifecycle and frame input that MakeupCam and SelraTia take from the app's camera.
 */
interface CameraOperator {
    void onStarted();

    void onResumed();

    void onPaused();

    void onStopped();

    void onDestroyed();

    void onCameraOpened(boolean isFront, int cameraOrientation, int previewWidth, int previewHeight);

    void sendCameraBuffer(CameraFrame cameraFrame);
}
