/*
 * A Runnable that, when run, hands the given ProgressivexImageView to its static pushLoadedBitmap
 * when mode is 0, or to pushInitialBitmap for any other mode.
 */
package com.lanmezo.universal.internal.view;

public final class ProgressiveImageTask implements Runnable {

    public final int mode;
    public final ProgressivexImageView view;

    public ProgressiveImageTask(ProgressivexImageView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ProgressivexImageView.pushLoadedBitmap(view);
                break;

            default:
                ProgressivexImageView.pushInitialBitmap(view);
                break;
        }
    }
}
