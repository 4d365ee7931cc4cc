/*
 * Holds an exception together with an event, a reflective Method and a target object, all fixed at
 * construction. The two type parameters let callers read the exception and the event back without
 * casts.
 */
package net.midanex.sdk.event.util;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class ExceptionEvent<Ex extends Exception, Ev> {

  @NonNull private final Ex exception;
  @NonNull private final Ev event;
  @NonNull private final Method method;
  @NonNull private final Object target;

  public ExceptionEvent(@NonNull Ex exception, @NonNull Ev event, @NonNull Method method,
      @NonNull Object target) {
    this.exception = exception;
    this.event = event;
    this.method = method;
    this.target = target;
  }

  @NonNull public Ev event() {
    return event;
  }

  @NonNull public Ex exception() {
    return exception;
  }

  @NonNull public Method method() {
    return method;
  }

  @NonNull public Object target() {
    return target;
  }

  /**
   * method.toGenericString() adds modifiers, generic return type, declaring class and parameter
   * types. The other three fields use their own toString.
   */
  @Override public String toString() {
    return "ExceptionEvent{" +
        "exception=" + exception +
        ", event=" + event +
        ", method=" + method.toGenericString() +
        ", target=" + target +
        '}';
  }
}
