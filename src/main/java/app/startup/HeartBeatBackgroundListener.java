package app.startup;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

/**
 * Reacts to foreground and background changes of the captured app.
 */
public final class HeartBeatBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public HeartBeatBackgroundListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override // com.google.firebase.FirebaseApp.BackgroundStateChangeListener
    public final void a(boolean background) {
        FirebaseApp firebaseApp = this.app;
        // The heart beat controller is only notified when the app is not in the background.
        if (!background) {
            ((DefaultHeartBeatController) firebaseApp.h.get()).b();
            return;
        }
        Object ignored = FirebaseApp.k;
    }
}
