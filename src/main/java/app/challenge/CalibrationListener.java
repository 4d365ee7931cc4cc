/*
 * Connects PowTokenClient dialog events to the shared CalibrationManager.
 * CalibrationManager.startCalibration installs one instance as the client's callback. Progress
 * updates are written into the manager and forwarded to its presenter callback, and each handler
 * catches exceptions and passes them to ErrorLogger instead of letting them reach the client.
 */
package app.challenge;

class CalibrationListener implements PowTokenClient.CCADialogCallback {
    public final CalibrationManager owner;

    public CalibrationListener(CalibrationManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDialogShown() {
        try {
            CalibrationManager cCAManager = this.owner;
            // 此處固定拋出 NullPointerException，由下方記錄
            throw null;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onProgress(float f) {
        try {
            CalibrationManager cCAManager = this.owner;
            // Stored on the manager so a later startCalibration call can replay the latest value
            // to a newly registered presenter.
            cCAManager.progress = f;
            CalibrationManager.CCAPresenterCallback cCAPresenterCallback = cCAManager.presenterCallback;
            if (cCAPresenterCallback == null) return;
            cCAPresenterCallback.onProgress(f);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onDialogClosed() {
        try {
            CalibrationManager cCAManager = this.owner;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
