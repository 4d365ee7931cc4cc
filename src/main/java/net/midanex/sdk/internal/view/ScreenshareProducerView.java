package net.midanex.sdk.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import net.midanex.sdk.Call;
import net.midanex.sdk.ScreenshareProducer;
import net.midanex.sdk.Sink;
import net.midanex.sdk.internal.util.ScreenshareProducerHandler;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ViewUtils;

/**
 * Start screensharing any {@link View instances} that has been added to the view tree.
 *
 */
@Keep public class ScreenshareProducerView extends View implements ScreenshareProducer {

   private static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREENSHARE_PRODUCER);

   private Sink.Screenshare sink;
   private ScreenshareProducerHandler handler;
   private boolean isStarted;
   private String who;

   private void init() {
      if (isInEditMode()) return;
      who = ViewUtils.whoami(this);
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
      // sink is captured at start, so onBind must come first or the handler receives null.
      handler = new ScreenshareProducerHandler(this, sink);
   }

   @Override public void onStop() {
      if (log.d()) log.d("onStop() %s", who);
      isStarted = false;
      //noinspection ConstantConditions
      handler.teardown();
      handler = null;
      // postInvalidate is used so this works from any thread.
      postInvalidate();
   }

   @Override public void onUnbind() {
      if (log.d()) log.d("onUnbind() %s", who);
      // Only future handlers are affected; a handler that is still running keeps its own sink.
      sink = null;
      postInvalidate();
   }

   /**
    * Start screensharing any {@link View} instances that has been added to the view tree.
    *
    */
   public ScreenshareProducerView(final Context context) {
      super(context);
      init();
   }

   /**
    * Start screensharing any {@link View} instances that has been added to the view tree.
    *
    */
   public ScreenshareProducerView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   /**
    * Start screensharing any {@link View} instances that has been added to the view tree.
    *
    */
   public ScreenshareProducerView(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

}
