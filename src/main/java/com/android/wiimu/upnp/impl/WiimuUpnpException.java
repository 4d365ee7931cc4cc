/*
 * Unchecked exception, a subclass of IllegalArgumentException, that ControlPointHelper throws when
 * the upnp service or the callback it is given is null, so callers need not declare it.
 */
package com.android.wiimu.upnp.impl;

public class WiimuUpnpException  extends IllegalArgumentException{
    public WiimuUpnpException() {
        super();
    }
    /**
     * Constructor
     * @param s  message
     */
    public WiimuUpnpException(String s) {
        super(s);
    }
    /**
     * @param message
     * @param cause
     */
    public WiimuUpnpException(String message, Throwable cause) {
        super(message, cause);
    }
    /**
     * @param cause 
     */
    public WiimuUpnpException(Throwable cause) {
        super(cause);
    }
}
