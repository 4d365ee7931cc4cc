/*
 * Carries one touch event and its action type, so WindowCallbackProxy can run notifyTouch on its
 * worker thread instead of the caller's thread.
 */
package app.challenge;

import android.view.MotionEvent;

class TouchNotifyTask implements Runnable {
   public final MotionEvent event;
   public final int actionType;
   public final WindowCallbackProxy owner;

   public TouchNotifyTask(WindowCallbackProxy owner, MotionEvent event, int actionType) {
      this.owner = owner;
      this.event = event;
      this.actionType = actionType;
   }

   @Override
   public final void run() {
      this.owner.notifyTouch(this.event, this.actionType);
   }
}
