/*
 * Wraps a Window.Callback and forwards every callback to the delegate, returning the delegate's
 * results. dispatchTouchEvent also copies the event and notifies observers with a MotionEventData.
 * The notice goes through a shared static HandlerThread when asyncEnabled is set and that thread
 * is alive. Otherwise it is delivered synchronously on the calling thread. Because the delegate is
 * always called with the original event, observing touches does not change how the window handles
 * them.
 */
package app.challenge;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.Observable;

import app.strings.StringDecoder;

public class WindowCallbackProxy extends Observable implements Window.Callback {
   public final Window.Callback delegate;
   /**
    * One thread is shared by all instances. It is started only by a constructor that runs while
    * asyncEnabled is true; if the flag turns on later, delivery stays synchronous until another
    * proxy is built.
    */
   public static final HandlerThread worker = new HandlerThread(StringDecoder.decode(""));
   public static boolean asyncEnabled = false;

   public WindowCallbackProxy(Window.Callback delegate) {
      this.delegate = delegate;
      // The isAlive check keeps a later proxy from calling start again, which would throw for a
      // thread that is already running.
      if (asyncEnabled && !worker.isAlive()) {
         worker.start();
      }
   }

   public static boolean isAsyncEnabled() {
      return asyncEnabled;
   }

   /**
    * type is 1 for move, 2 for down and 3 for up. Exceptions are logged rather than thrown, so a
    * failing observer cannot stop the touch from reaching the delegate.
    */
   public final void dispatchAsync(MotionEvent ev, int type) {
      try {
         if (asyncEnabled && worker.isAlive()) {
            (new Handler(worker.getLooper())).post(new TouchNotifyTask(this, ev, type));
         } else {
            this.notifyTouch(ev, type);
         }
      } catch (Exception e) {
          ErrorLogger.log(e);
      }

   }

   /**
    * Sets both TimeBase counters to 1 before every notification. The first MotionEventData
    * argument is 1 only for moves (type 1) and 0 for down and up.
    */
   public final void notifyTouch(MotionEvent ev, int type) {
      TimeBase.sessionCount = 1;
      TimeBase.sequenceCount=1;
      this.setChanged();
      this.notifyObservers(new MotionEventData(type == 1 ? 1 : 0, type, ev));
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      // Masking with 255 strips the pointer index bits. Actions 0 (down) and 5 (pointer down) map
      // to 2, 1 (up) and 6 (pointer up) map to 3, 2 (move) maps to 1, and cancel, outside and any
      // other action are not reported.
      int a = ev.getAction();
      // Observers get this copy and not the framework's event, which the framework may reuse after
      // dispatch, possibly while the worker thread still reads it.
      MotionEvent obj = MotionEvent.obtain(ev);
      switch(a & 255) {
      case 0:
         this.dispatchAsync(obj, 2);
         break;
      case 1:
         this.dispatchAsync(obj, 3);
         break;
      case 2:
         this.dispatchAsync(obj, 1);
         break;
      case 3:
      case 4:
      default:
         break;
      case 5:
         this.dispatchAsync(obj, 2);
         break;
      case 6:
         this.dispatchAsync(obj, 3);
      }

      return this.delegate.dispatchTouchEvent(ev);
   }

   /**
    * This and each remaining callback pass straight through to the delegate with no observer
    * notice.
    */
   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      return this.delegate.dispatchKeyEvent(event);
   }

   @Override
   public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
      return this.delegate.dispatchKeyShortcutEvent(event);
   }

   @Override
   public final boolean dispatchTrackballEvent(MotionEvent event) {
      return this.delegate.dispatchTrackballEvent(event);
   }

   @Override
   public final boolean dispatchGenericMotionEvent(MotionEvent event) {
      return this.delegate.dispatchGenericMotionEvent(event);
   }

   @Override
   public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
      return this.delegate.dispatchPopulateAccessibilityEvent(event);
   }

   @Override
   public final View onCreatePanelView(int featureId) {
      return this.delegate.onCreatePanelView(featureId);
   }

   @Override
   public final boolean onCreatePanelMenu(int featureId, Menu menu) {
      return this.delegate.onCreatePanelMenu(featureId, menu);
   }

   @Override
   public final boolean onPreparePanel(int featureId, View view, Menu menu) {
      return this.delegate.onPreparePanel(featureId, view, menu);
   }

   @Override
   public final boolean onMenuOpened(int featureId, Menu menu) {
      return this.delegate.onMenuOpened(featureId, menu);
   }

   @Override
   public final boolean onMenuItemSelected(int featureId, MenuItem item) {
      return this.delegate.onMenuItemSelected(featureId, item);
   }

   @Override
   public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
      this.delegate.onWindowAttributesChanged(attrs);
   }

   @Override
   public final void onContentChanged() {
      this.delegate.onContentChanged();
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      this.delegate.onWindowFocusChanged(hasFocus);
   }

   @Override
   public final void onAttachedToWindow() {
      this.delegate.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      this.delegate.onDetachedFromWindow();
   }

   @Override
   public final void onPanelClosed(int featureId, Menu menu) {
      this.delegate.onPanelClosed(featureId, menu);
   }

   @Override
   public final boolean onSearchRequested() {
      return this.delegate.onSearchRequested();
   }

   @Override
   public final boolean onSearchRequested(SearchEvent searchEvent) {
      return this.delegate.onSearchRequested(searchEvent);
   }

   @Override
   public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
      return this.delegate.onWindowStartingActionMode(callback);
   }

   @Override
   public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
      return this.delegate.onWindowStartingActionMode(callback, type);
   }

   @Override
   public final void onActionModeStarted(ActionMode mode) {
      this.delegate.onActionModeStarted(mode);
   }

   @Override
   public final void onActionModeFinished(ActionMode mode) {
      this.delegate.onActionModeFinished(mode);
   }
}
