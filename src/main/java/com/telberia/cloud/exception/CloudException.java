/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.telberia.cloud.exception;

public class CloudException extends Exception {
    public CloudException(Throwable e) {
        super(e);
    }
}
