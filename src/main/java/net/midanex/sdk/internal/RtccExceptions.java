/*
 * Factory for standard runtime exceptions whose stack traces have SDK-internal frames masked. Each
 * public method creates the exception, passes it through hideInternal and returns it for the
 * caller to throw. The trace is captured at construction, so it starts at the point where the
 * factory was called.
 */
package net.midanex.sdk.internal;

import androidx.annotation.NonNull;

public final class RtccExceptions {

   public static RuntimeException newRuntimeException(final String message) {
      final RuntimeException exception = new RuntimeException(message);
      hideInternal(exception);
      return exception;
   }

   public static RuntimeException newRuntimeException(final Throwable cause) {
      final RuntimeException exception = new RuntimeException(cause);
      hideInternal(exception);
      return exception;
   }

   /**
    * Replaces rather than removes every frame whose class name contains the internal package
    * string, so the trace keeps its depth. Frames of this factory class and of any sub-package are
    * masked too.
    */
   private static void hideInternal(final @NonNull RuntimeException exception) {
      final StackTraceElement[] stackTraces = exception.getStackTrace();
      if (stackTraces == null) {
         return;
      }
      for (int i = 0; i < stackTraces.length; i++) {
         if (stackTraces[i].getClassName().contains("net.midanex.sdk.internal")) {
            // The placeholder frame carries no file name and -1 as its line number.
            stackTraces[i] = new StackTraceElement("****", "****", null, -1);
         }
      }
      // The edited array is written back because Throwable.getStackTrace returns a copy, and
      // changing that copy alone leaves the exception's own trace untouched.
      exception.setStackTrace(stackTraces);
   }

   public static IllegalArgumentException newIllegalArgumentException(String message) {
      final IllegalArgumentException exception = new IllegalArgumentException(message);
      hideInternal(exception);
      return exception;
   }

   public static NullPointerException newNullPointerException(String message) {
      final NullPointerException exception = new NullPointerException(message);
      hideInternal(exception);
      return exception;
   }

   public static IllegalStateException newIllegalStateException(String message) {
      final IllegalStateException exception = new IllegalStateException(message);
      hideInternal(exception);
      return exception;
   }


}
