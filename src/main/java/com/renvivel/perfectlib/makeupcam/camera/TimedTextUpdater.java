/*
 * Holds the state for timed updates of a TextView: a Handler on the main looper, the Timer, the
 * label, fps, fade and visibility values, and the runnable posted for each update.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Timer;

public final class TimedTextUpdater {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public Timer timer;

    public TextView label;

    public float fps;

    public float fadeLevel = 0F;

    public boolean visible = false;

    public final MakeupTaskRunnable updateTask = new MakeupTaskRunnable(this, 3);
}
