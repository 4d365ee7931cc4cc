package com.android.wiimu.upnp;

import java.util.Map;

/**
 * Result of a UPnP action run for the caller (absent from the tree; written from its callers):
 * the action's output arguments, or the failure.
 */
public interface IWiimuActionCallback {

    void success(Map result);

    void failure(Exception e);
}
