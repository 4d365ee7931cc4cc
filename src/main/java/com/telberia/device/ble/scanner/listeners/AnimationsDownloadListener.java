/*
 * Download callback that reports the list of downloaded projects or an error text. The inherited
 * no-argument DataUpdateListener callbacks are deprecated no-ops, so a subclass only has to
 * implement the two abstract methods.
 */
package com.telberia.device.ble.scanner.listeners;

import androidx.annotation.Keep;

import com.telberia.cloud.CreatorProject;
import com.telberia.device.features.process.dataupload.DataUpdateListener;

import java.util.List;

@Keep
public abstract class AnimationsDownloadListener implements DataUpdateListener {

    public abstract void onCompleted(List<CreatorProject> downloadedAnimationList);

    public abstract void onError(String errorMessage);

    @Deprecated
    @Override
    public void onCompleted() {

    }

    @Deprecated
    @Override
    public void onProgress(double percent) {}

    @Deprecated
    @Override
    public void onError() {}
}
