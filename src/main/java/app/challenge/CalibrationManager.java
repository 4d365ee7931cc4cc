/*
 * Singleton that starts a calibration run through PowTokenClient and relays its progress to one
 * presenter callback. startCalibration records the presenter and attaches a fresh
 * CalibrationListener as the client's callback. Unless the client is already in state 1 or 3, it
 * clears the session id and schedules request 1 after 100 ms, then reports the stored progress at
 * once.
 */
package app.challenge;

public class CalibrationManager {
    public static final CalibrationManager instance = new CalibrationManager();
    public CCAPresenterCallback presenterCallback;
    public float progress = 0.0f;
    public Object pendingValue = null;

    public static CalibrationManager getInstance() {
        return instance;
    }

    /**
     * Calling again replaces both the presenter and the client's listener, so the earlier
     * presenter receives no further updates.
     */
    public final void startCalibration(CCAPresenterCallback presenterCallback) {
        this.presenterCallback = presenterCallback;
        try {
            PowTokenClient client = PowTokenClient.getInstance();
            CalibrationListener calibrationListener = new CalibrationListener(this);
            try {
                client.callback = calibrationListener;
                if (client.getState() != 1 && client.getState() != 3) {
                    client.sessionId = "";
                    client.scheduleRequest(1, 100L);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            CCAPresenterCallback cCAPresenterCallback = this.presenterCallback;
            if (cCAPresenterCallback == null) return;
            // Sends the last progress known to the manager, 0.0 on a fresh instance, so the
            // presenter has a value without waiting for the client.
            cCAPresenterCallback.onProgress(progress);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public interface CCAPresenterCallback {
        void onProgress(float f);
    }
}
