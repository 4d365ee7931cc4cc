/*
 * A TimerTask that, on each run on the Timer's own thread, posts the owner's updateTask to its
 * main-looper handler, so updateTask runs on the main thread instead.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.TimerTask;

/**
 * Timer task triggers timed text updating
 */
final class UpdateTimerTask extends TimerTask {

                public final TimedTextUpdater owner;

                public UpdateTimerTask(TimedTextUpdater owner) {
                    this.owner = owner;
                }

                @Override
                public final void run() {
                    final TimedTextUpdater t = owner;
                    t.handler.post(t.updateTask);
                }
            }
