/*
 * Callback base whose failure path throws. onFailure attaches the future's error as the cause of
 * this callback's CallbackException and throws it unchecked, leaving onSuccess to subclasses.
 */
package com.renvivel.common.guava;

public abstract class ThrowingCallback<V> implements CleanupCallback<V> {
    /**
     * Built with the callback, so its stack trace shows where the callback was created, not where
     * the failure arrived.
     */
    public final CallbackException exception = new CallbackException();

    @Override
    public final void onComplete() {}

    @Override
    public void onFailure(Throwable e) {
        try {
            Throwable callbackException = exception;
            callbackException.initCause(e);
            throw callbackException;
        } catch (Throwable rethrow) {
            throw ((RuntimeException) rethrow(rethrow));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    public static final class CallbackException extends RuntimeException {
    }
}
