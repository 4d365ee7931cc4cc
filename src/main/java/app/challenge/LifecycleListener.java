/*
 * Two no-argument callbacks, fired when something starts and when it stops.
 */
package app.challenge;

public interface LifecycleListener {
   void onStarted();

   void onStopped();
}
