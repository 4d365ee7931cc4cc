/*
 * Reports an image-viewer swipe to the activity's view model when invoke() runs as a Kotlin
 * Function0. Kind 0 sends a SwipeNext tracking event and any other kind sends a SwipePrevious.
 * Each event carries the two tracking strings given at construction, and both branches return
 * Unit.
 */
package com.lanteren.android.presentation.screen.imageviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageViewerSwipeTracker implements Function0 {
    public final int kind;
    public final ImageViewerActivity activity;
    /**
     * Both strings are passed unchanged, first then second, to whichever swipe event invoke()
     * builds.
     */
    public final String firstTrackingValue;
    public final String secondTrackingValue;

    public ImageViewerSwipeTracker(ImageViewerActivity activity, String firstTrackingValue, String secondTrackingValue, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.firstTrackingValue = firstTrackingValue;
        this.secondTrackingValue = secondTrackingValue;
    }

    // 0: swipe to the next image, otherwise: swipe to the previous one
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ImageViewerActivity.imageViewerViewModelOf(this.activity).trackEvent(new ImageViewerTrackingUiModel.SwipeNext(this.firstTrackingValue, this.secondTrackingValue));
                return Unit.INSTANCE;
            default:
                ImageViewerActivity.imageViewerViewModelOf(this.activity).trackEvent(new ImageViewerTrackingUiModel.SwipePrevious(this.firstTrackingValue, this.secondTrackingValue));
                return Unit.INSTANCE;
        }
    }
}
