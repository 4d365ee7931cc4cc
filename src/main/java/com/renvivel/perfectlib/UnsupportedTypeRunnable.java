/*
 * Reports an unsupported recommendation type by calling the callback's onFailure with an
 * IllegalArgumentException whose message is "Unsupported type=" followed by the type. Both mode
 * branches do the same thing, so the mode does not change the outcome.
 */
package com.renvivel.perfectlib;

public final class UnsupportedTypeRunnable implements Runnable {
    public final RecommendationType type;
    public final RecommendationHandler.GetRecommendedResultCallback callback;
    public final int mode;

    public UnsupportedTypeRunnable(RecommendationHandler.GetRecommendedResultCallback getRecommendedResultCallback, RecommendationType recommendationType, int mode) {
        this.mode = mode;
        this.callback = getRecommendedResultCallback;
        this.type = recommendationType;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                // A new exception is created on each run, and the callback is invoked on whatever
                // thread runs this Runnable.
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unsupported type=" + this.type);
                this.callback.onFailure(illegalArgumentException);
                return;
            }
            default: {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unsupported type=" + this.type);
                this.callback.onFailure(illegalArgumentException);
                return;
            }
        }
    }
}
