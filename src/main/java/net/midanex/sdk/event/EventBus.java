/*
 * Keeps a flat list of object-and-method receivers, found by reflection at register time, in a
 * copy-on-write list so registration can change while a delivery iterates. post delivers at once
 * on the bus's looper thread and otherwise queues delivery on that looper's handler. Each receiver
 * whose parameter type accepts the event is called, in registration order.
 */
package net.midanex.sdk.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import net.midanex.sdk.event.util.DeadEvent;
import net.midanex.sdk.event.util.ExceptionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events, on the looper's thread, to the {@link Event} methods of the registered
 * objects. An event nobody receives is posted again as a {@link DeadEvent}; a receiver that throws
 * makes an {@link ExceptionEvent}.
 */
public class EventBus {

    private static final class Receiver {
        final Object target;
        final Method method;

        Receiver(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private final Looper looper;
    private final Handler handler;
    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public EventBus(@NonNull Looper looper) {
        this.looper = looper;
        this.handler = new Handler(looper);
    }

    /**
     * Registering an object twice is a no-op. Methods are gathered from its class up through
     * superclasses, stopping before Object.
     */
    public void register(@NonNull Object target) {
        if (isRegistered(target)) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Event.class) && method.getParameterTypes().length == 1
                        && !overridden(target, method)) {
                    method.setAccessible(true);
                    receivers.add(new Receiver(target, method));
                }
            }
        }
    }

    private boolean overridden(Object target, Method method) {
        for (Receiver r : receivers) {
            if (r.target == target && r.method.getName().equals(method.getName())
                    && r.method.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    public boolean isRegistered(@NonNull Object target) {
        for (Receiver r : receivers) {
            if (r.target == target) {
                return true;
            }
        }
        return false;
    }

    public void unregister(@NonNull Object target) {
        List<Receiver> gone = new ArrayList<>();
        for (Receiver r : receivers) {
            if (r.target == target) {
                gone.add(r);
            }
        }
        receivers.removeAll(gone);
    }

    public void post(@NonNull final Object event) {
        if (Looper.myLooper() == looper) {
            deliver(event);
        } else {
            handler.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        boolean delivered = false;
        for (Receiver r : receivers) {
            // The loop walks a snapshot; contains checks the live list, so a receiver unregistered
            // earlier in this same delivery is skipped.
            if (r.method.getParameterTypes()[0].isInstance(event) && receivers.contains(r)) {
                delivered = true;
                try {
                    r.method.invoke(r.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // A receiver's Exception becomes an ExceptionEvent delivered at once, and
                    // later receivers still get the original event. An Error, or a failure while
                    // handling an ExceptionEvent, is rethrown wrapped and stops the loop.
                    if (!(cause instanceof Exception) || event instanceof ExceptionEvent) {
                        throw new RuntimeException(cause);
                    }
                    deliver(new ExceptionEvent<>((Exception) cause, event, r.method, r.target));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // DeadEvent and ExceptionEvent are never wrapped again, which keeps unmatched events from
        // recursing forever.
        if (!delivered && !(event instanceof DeadEvent) && !(event instanceof ExceptionEvent)) {
            deliver(new DeadEvent<>(event));
        }
    }
}
