/*
 * Upload callbacks: a percent progress update, completion, or a typed DataUploadError.
 */
package com.telberia.device.ble.scanner.listeners;

import androidx.annotation.Keep;

import com.telberia.device.enums.DataUploadError;

@Keep
public interface DataUploadListener {
    void onCompleted();

    void onProgress(double percent);

    void onError(DataUploadError error);
}
