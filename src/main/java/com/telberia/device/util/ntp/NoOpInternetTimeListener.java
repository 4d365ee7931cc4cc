/*
 * Default InternetTimeReader listener that ignores the call, so the reader can invoke its listener
 * without a null check.
 */
package com.telberia.device.util.ntp;

class NoOpInternetTimeListener implements InternetTimeListener {

    @Override
    public final void onInternetTimeAvailable() {

    }

}
