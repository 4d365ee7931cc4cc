package com.renvivel.perfectlib.internal;

import com.renvivel.common.PfCommons;

/**
 * For internal use only.
 */
public final class SkipCallbackException extends RuntimeException
{
    /**
     * Constructor.
     *
     * @param cause    the cause of error
     */
    public SkipCallbackException(String message, Throwable cause){
        // The cause is attached only when PfCommons.d is set; otherwise it is dropped.
        super(message);
        if(PfCommons.d) {
            initCause(cause);
        }
        // Clears the stack trace so the exception carries no frames; a failure to do so is
        // ignored.
        deCoverage();
    }

    public SkipCallbackException(String message){
        super(message);
        deCoverage();
    }

    private void deCoverage(){
        try {
            setStackTrace(new StackTraceElement[0]);
        } catch (Throwable ignore) {
            // can not set empty stack trace
        }
    }
}
