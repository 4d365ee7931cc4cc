// Stand-in for the try-on SDK's SyncProgressHandler (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does. As a ProgressCallback it hands the progress to the
// recommendation sync callback it was built with.
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

public final class SyncProgressHandler extends StandInLambda implements ProgressCallback {
    public SyncProgressHandler(Object arg0, int id) {
        super(id, arg0);
    }

    @Override
    public void onProgress(double progress) {
        ((RecommendationHandler.SyncServerCallback) args[0]).progress(progress);
    }
}
