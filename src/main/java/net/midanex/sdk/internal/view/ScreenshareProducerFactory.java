/*
 * Turns any existing View into a ScreenshareProducer without subclassing it. from rejects a null
 * view and returns a ScreenshareProducerLeech that holds the view only through a WeakReference.
 * onBind stores the call and sink, and onStart builds a ScreenshareProducerHandler from the view
 * and that sink if the view still exists. onStop tears the handler down, and onUnbind clears the
 * sink and call. onBind must come before onStart for the handler to get a non-null sink.
 */
package net.midanex.sdk.internal.view;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import net.midanex.sdk.Call;
import net.midanex.sdk.ScreenshareProducer;
import net.midanex.sdk.Sink;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.internal.util.ScreenshareProducerHandler;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ViewUtils;

@Keep public final class ScreenshareProducerFactory {

   @SuppressWarnings({"WeakerAccess", "unused"})
   protected static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREENSHARE_PRODUCER);

   @NonNull
   @SuppressWarnings("WeakerAccess")
   public static ScreenshareProducer from(@Nullable final View view) {
      // Fails fast, so a Leech never holds an empty reference from the start.
      if (view == null) throw RtccExceptions.newNullPointerException("[view] must not be null");
      return new ScreenshareProducerLeech(view);
   }

   public static class ScreenshareProducerLeech implements ScreenshareProducer {

      /**
       * A WeakReference does not keep the view from being garbage collected; onStart handles the
       * case where it is gone.
       */
      @NonNull private final WeakReference<View> view;
      private final String who;

      private Call call;
      private Sink.Screenshare sink;
      private ScreenshareProducerHandler handler;
      private boolean isStarted;

      private ScreenshareProducerLeech(@NonNull final View view) {
         this.view = new WeakReference<>(view);
         // who is computed here, while the view is still strongly reachable.
         who = ViewUtils.whoami(view);
      }

      @Override public boolean isStarted() {
         return isStarted;
      }

      @Override public void onBind(@NonNull final Call call, @NonNull final Sink.Screenshare sink) {
         if (log.d()) log.d("onBind() %s", who);
         this.call = call;
         this.sink = sink;
      }

      @Override public void onStart() {
         if (log.d()) log.d("onStart() %s", who);
         final View target = view.get();
         // If the view was collected, the producer logs an error and stays stopped, with no
         // handler created.
         if (target == null) {
            log.e("[view] reference is null");
            return;
         }
         // isStarted turns true only after the view check passes.
         isStarted = true;
         // The view is read once, so the checked reference is the one handed to the handler.
         handler = new ScreenshareProducerHandler(target, sink);
      }

      @Override public void onStop() {
         if (log.d()) log.d("onStop() %s", who);
         isStarted = false;
         // The null check covers onStop with no successful onStart, or a repeated onStop.
         if (handler != null) {
            handler.teardown();
            handler = null;
         }
      }

      @Override public void onUnbind() {
         if (log.d()) log.d("onUnbind() %s", who);
         // onUnbind does not touch the handler; only onStop tears it down.
         sink = null;
         call = null;
      }
   }
}
