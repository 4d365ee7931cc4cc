/*
 * A WebView that is its own screenshare source. onBind saves the sink, onStart creates a
 * ScreenshareProducerHandler over this view and that sink, and onStop tears the handler down and
 * posts a redraw. onUnbind drops the sink and also posts a redraw. onStart needs an earlier onBind
 * to pass a non-null sink. onStop calls teardown on handler without a null check, so it must
 * follow onStart.
 */
package net.midanex.sdk.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import net.midanex.sdk.Call;
import net.midanex.sdk.ScreenshareProducer;
import net.midanex.sdk.Sink;
import net.midanex.sdk.internal.util.ScreenshareProducerHandler;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.ViewUtils;

/**
 * Start Screenshare from a {@link WebView android.webkit.WebView}.
 *
 */
@Keep public class ScreenshareProducerWebView extends WebView implements ScreenshareProducer {

   private static final OldLogger log = OldLogger.get(OldLogger.Internal.SCREENSHARE_PRODUCER);

   /**
    * Set in onBind and cleared in onUnbind; onStart reads it once, when the handler is built.
    */
   private Sink.Screenshare sink;
   /**
    * Non-null only between onStart and onStop.
    */
   private ScreenshareProducerHandler handler;
   private boolean isStarted;
   private String who;

   private void init() {
      // In the layout editor preview, who stays null.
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
      // The handler gets this view and the sink current at start time.
      handler = new ScreenshareProducerHandler(this, sink);
   }

   @Override public void onStop() {
      if (log.d()) log.d("onStop() %s", who);
      isStarted = false;
      //noinspection ConstantConditions
      handler.teardown();
      // Cleared after teardown, so the next onStart builds a fresh handler.
      handler = null;
      postInvalidate();
   }

   @Override public void onUnbind() {
      if (log.d()) log.d("onUnbind() %s", who);
      sink = null;
      postInvalidate();
   }

   /**
    * Start screensharing a {@link WebView android.webkit.WebView} instance.
    *
    */
   public ScreenshareProducerWebView(final Context context) {
      // Each constructor runs init after the WebView super constructor, so isInEditMode can be
      // checked.
      super(context);
      init();
   }

   /**
    * Start screensharing a {@link WebView android.webkit.WebView} instance.
    *
    */
   public ScreenshareProducerWebView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   /**
    * Start screensharing a {@link WebView android.webkit.WebView} instance.
    *
    */
   public ScreenshareProducerWebView(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

}
