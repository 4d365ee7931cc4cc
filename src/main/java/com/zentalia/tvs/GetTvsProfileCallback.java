/*
 * Receives either the fetched profile or the error that stopped the fetch.
 */
package com.zentalia.tvs;

/**
 * Answer of LPTVSManager.getTvsProfile.
 */
public interface GetTvsProfileCallback {
    void onSuccess(TvsProfile profile);

    void onFailure(Exception e);
}
