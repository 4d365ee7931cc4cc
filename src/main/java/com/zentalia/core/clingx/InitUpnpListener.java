/*
 * Callback pair that reports whether UPnP startup succeeded or failed.
 */
package com.zentalia.core.clingx;

public interface InitUpnpListener {

    public abstract void initSuccess();

    public abstract void initFailed();

}
