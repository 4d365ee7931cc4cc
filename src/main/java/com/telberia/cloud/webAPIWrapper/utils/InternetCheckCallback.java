/*
 * Receives the result of the socket check run by InternetCheckTask.
 */
package com.telberia.cloud.webAPIWrapper.utils;

import androidx.annotation.NonNull;

public interface InternetCheckCallback {

    void onChecked(@NonNull boolean internetAvailable);

}
