/*
 * Progress callback that discards every progress value, for calls that require a callback but
 * ignore progress.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

public final class NoOpProgressCallback implements ProgressCallback {

    @Override
    public void onProgress(final double progress) {

    }

}
