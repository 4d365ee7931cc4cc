package net.midanex.sdk.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import net.midanex.sdk.Call;
import net.midanex.sdk.ScreenshareProducer;
import net.midanex.sdk.Sink;
import net.midanex.sdk.internal.util.ScreenshareProducerHandler;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ViewUtils;

/**
 * Start screensharing any view in a {@link android.view.ViewGroup} that has been added to the view tree.
 *
 */
@Keep public class ScreenshareProducerFrameLayout extends FrameLayout implements ScreenshareProducer {

   private static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREENSHARE_PRODUCER);

   private Sink.Screenshare sink;
   private ScreenshareProducerHandler handler;
   private boolean isStarted;
   private String who;

   private void init() {
      if (isInEditMode()) return;
      who = ViewUtils.whoami(this);
      // FrameLayout skips drawing by default. Drawing is switched on so invalidations still reach
      // this layout.
      setWillNotDraw(false);
   }

   @Override public boolean isStarted() {
      return isStarted;
   }

   @Override public void onBind(@NonNull final Call call, @NonNull final Sink.Screenshare sink) {
      if (log.d()) log.d("onBind() %s", who);
      this.sink = sink;
   }

   @Override public void onStart() {
      if (log.d()) log.d("onStart() %s", who);
      isStarted = true;
      // sink is captured now, so onStart must follow onBind, or the handler gets a null sink.
      handler = new ScreenshareProducerHandler(this, sink);
   }

   @Override public void onStop() {
      if (log.d()) log.d("onStop() %s", who);
      isStarted = false;
      //noinspection ConstantConditions
      handler.teardown();
      handler = null;
      // The redraw is posted, so onStop may be called from a thread other than the UI thread.
      postInvalidate();
   }

   @Override public void onUnbind() {
      if (log.d()) log.d("onUnbind() %s", who);
      // Clearing sink does not affect a handler already created; it only changes what the next
      // onStart captures.
      sink = null;
      postInvalidate();
   }

   /**
    * Start screensharing any view in a {@link android.view.ViewGroup} that has been added to the view tree.
    *
    */
   public ScreenshareProducerFrameLayout(final Context context) {
      super(context);
      init();
   }

   /**
    * Start screensharing any view in a {@link android.view.ViewGroup} that has been added to the view tree.
    *
    */
   public ScreenshareProducerFrameLayout(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   /**
    * Start screensharing any view in a {@link android.view.ViewGroup} that has been added to the view tree.
    *
    */
   public ScreenshareProducerFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

}
