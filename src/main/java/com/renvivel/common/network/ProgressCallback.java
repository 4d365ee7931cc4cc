/*
 * Receives download progress values, one call per update.
 */
package com.renvivel.common.network;

public interface ProgressCallback {
    void onProgress(double progress);

}
