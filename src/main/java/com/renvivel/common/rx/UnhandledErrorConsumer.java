package com.renvivel.common.rx;

import com.renvivel.common.utility.Log;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;

/**
 * Consumes errors from observables and logs the unexpected ones.
 * IO errors, network connection errors and thread interruptions are not logged.
 */
public final class UnhandledErrorConsumer implements Consumer<Throwable>
{
    @Override
    public final void accept(final Throwable throwable)
    {
        Throwable error = throwable;
        // Unwraps exactly one level, so an expected cause wrapped twice is still logged.
        if (error instanceof UndeliverableException || error instanceof ExecutionException)
        {
            error = error.getCause();
        }
        // SocketException is already an IOException; this list is the full set of errors not
        // logged, and a null cause after unwrapping is logged.
        if (error instanceof SocketException ||
                error instanceof IOException ||
                error instanceof InterruptedException)
        {
            // Expected errors, not logged.
        } else
        {
            // Wrapping records where the error was handled in addition to the original trace.
            Log.e("ErrorHandler", "Unhandled exception. Log for debugging.", new WrappedException(error));
        }
    }

    /**
     * Wrapper of the original exception.
     */
    public static final class WrappedException extends RuntimeException
    {
        public WrappedException(final Throwable cause)
        {
            super(cause);
        }
    }
}
