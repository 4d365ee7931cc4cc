package com.zentalia.request;

import com.zentalia.network.LPNetworkResponseItem;

/**
 * Result of an HTTP request to a speaker or a service: the response, or why it failed.
 */
public abstract class LPNetworkListener {
    public void onSuccess(LPNetworkResponseItem responseItem) {
    }

    public void onFailure(Exception e) {
    }
}
