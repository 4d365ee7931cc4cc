package com.telberia.device.features.process.dataupload;

import androidx.annotation.Keep;

/**
 * Generic update listener for remote data updates. The callbacks indicate success, failure
 * or the current progress.
 */
@Keep
public interface DataUpdateListener {

    /**
     * Reports progress of a remote data update; its range is set by the implementation.
     */
    void onProgress(double progress);

    void onError();

    void onCompleted();

}
