// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer): the 3D engine is a
// host program that is not served, so this view shows nothing; messages sent to the engine's
// objects are dropped. Only the members the project calls are here.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private boolean running;

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Sends a message to a method of an object of the running Unity scene; no engine runs here. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void destroy() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
