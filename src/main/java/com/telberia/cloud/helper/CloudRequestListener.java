/*
 * Callback for a cloud call, receiving either a CloudError or a response of type T.
 */
package com.telberia.cloud.helper;

import androidx.annotation.Keep;

@Keep
public abstract class CloudRequestListener<T extends Object> {
    public abstract void onError(CloudError error);
    public abstract void onResponse(T response);
}
