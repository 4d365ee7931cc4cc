/*
 * Implements IWiimuActionCallback with a success handler and a failure handler that both do
 * nothing, so callers can pass it when they do not need the result.
 */
package com.android.wiimu.upnp.impl;

import com.android.wiimu.upnp.IWiimuActionCallback;

import java.util.Map;

public class EmptyActionCallback implements IWiimuActionCallback {
    @Override
    public void success(Map map) {
    }

    @Override
    public void failure(Exception exc) {
    }
}
