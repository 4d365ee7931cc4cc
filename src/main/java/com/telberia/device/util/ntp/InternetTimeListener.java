/*
 * Callback that InternetTimeReader runs once, after it has set the clock offset from network time.
 */
package com.telberia.device.util.ntp;

public interface InternetTimeListener {

    void onInternetTimeAvailable();

}
