package com.zentalia.request;

import com.zentalia.network.LPNetworkResponseItem;

/**
 * Result of an HTTP request to a speaker or a service: the response, or why it failed.
 */
public interface LPNetworkListener {
    void onSuccess(LPNetworkResponseItem responseItem);

    void onFailure(Exception e);
}
