/*
 * Calls the same method reflectively on one fixed target, and on failure lets the current thread's
 * uncaught-exception handler see the error before the caller does.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Forwards calls to the target and reports any failure to the current thread's uncaught exception handler before rethrowing it. */
public final class UncaughtReportingProxyHandler implements InvocationHandler {
    public final Object target;

    public UncaughtReportingProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Throwable t;
        Throwable cause;
        try {
            return method.invoke(this.target, args);
        } catch (InvocationTargetException e) {
            t = e;
            // Unwraps to the target's own exception so that both the handler and the caller see
            // it. If there is no cause, the wrapper itself is reported and thrown.
            cause = t.getCause();
            if (cause != null) {
                t = cause;
            }
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(thread, t);
            }
            throw t;
        } catch (Throwable e2) {
            t = e2;
            Thread currentThread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler2 = currentThread.getUncaughtExceptionHandler();
            if (handler2 != null) {
                handler2.uncaughtException(currentThread, t);
            }
            throw t;
        }
    }
}
