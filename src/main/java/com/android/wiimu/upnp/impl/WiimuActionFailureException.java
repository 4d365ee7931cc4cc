package com.android.wiimu.upnp.impl;


import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

/**
 * Exception passed to IWiimuActionCallback.failure for UPnP actions that fail or are not
 * supported.
 */
public class WiimuActionFailureException extends Exception {

    public WiimuActionFailureException() {

    }

    public static WiimuActionFailureException fromMessage(String message) {
        return new WiimuActionFailureException(message);
    }

    public WiimuActionFailureException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Builds the message "<action> with <description>,  is not implemented"; an empty description
     * leaves "with ," in the text.
     */
    public static WiimuActionFailureException notImplemented(String actionName, String description) {
        return fromMessage(actionName + " with " + description + ",  is not implemented");
    }

    public WiimuActionFailureException(String message) {
        super(message);
    }

    public static WiimuActionFailureException fromActionFailure(ActionInvocation invocation,
                                                                UpnpResponse operation, String defaultMsg) {
        return new WiimuActionFailureException(describeFailure(invocation, operation,
                defaultMsg));
    }

    public WiimuActionFailureException(Throwable cause) {
        super(cause);
    }

    private static String describeFailure(ActionInvocation invocation,
                                          UpnpResponse operation, String defaultMsg) {
        // If the invocation has no recorded failure, only defaultMsg is reported with a fixed
        // prefix; if a failure exists but the response is null, defaultMsg and failure are joined
        // with ';'; otherwise the response details, defaultMsg and failure are joined with ';'.
        if (invocation.getFailure() == null) {
            return "Have occurred WiimuActionFailureException : " + defaultMsg;
        } else if (operation == null) {
            return defaultMsg + ";" + invocation.getFailure();
        } else {
            return operation.getResponseDetails() + ";" + defaultMsg + ";" + invocation.getFailure();
        }
    }
}
