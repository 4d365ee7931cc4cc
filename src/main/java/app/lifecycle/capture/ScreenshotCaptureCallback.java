/*
 * Bridges Android's screen-capture notification to a ScreenshotObserver: when the platform reports
 * that this activity was captured, onScreenCaptured runs the observer's onScreenshotTaken function
 * with no arguments.
 */
package app.lifecycle.capture;

import android.app.Activity;

import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver;

public final class ScreenshotCaptureCallback implements Activity.ScreenCaptureCallback {

    public final ScreenshotObserver screenshotObserver;

    public ScreenshotCaptureCallback(ScreenshotObserver observer) {
        this.screenshotObserver = observer;
    }

    @Override
    public void onScreenCaptured() {
        screenshotObserver.onScreenshotTaken.invoke();
    }
}
