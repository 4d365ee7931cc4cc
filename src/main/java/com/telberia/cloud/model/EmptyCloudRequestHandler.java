package com.telberia.cloud.model;

import androidx.annotation.Keep;

import com.telberia.cloud.helper.CloudError;
import com.telberia.cloud.helper.CloudRequestListener;

@Keep
public class EmptyCloudRequestHandler<T> extends CloudRequestListener<T> {

    @Override
    public void onError(CloudError error) {
        // Add default behavior - for now nothing
        error.getMessage();
    }

    @Override
    public void onResponse(T response) {
        // Add default behavior - for now nothing
    }
}
