/*
 * Routes clicks on camera screen views to one of three CameraFragment handlers, chosen by the
 * fixed action code given at construction.
 */
package com.lanmezo.mediacapture.presenter.views.camera;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {
    public final int action;
    public final CameraFragment fragment;

    public CameraClickListener(CameraFragment cameraFragment, int i) {
        this.action = i;
        this.fragment = cameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 runs the main action and code 1 goes back; any other value, for example 2 or -1,
        // switches camera, since it falls to default.
        switch (this.action) {
            case 0:
                CameraFragment.onMainActionClick$lambda$2(this.fragment, view);
                return;
            case 1:
                CameraFragment.onBackClick$lambda$1(this.fragment, view);
                return;
            default:
                CameraFragment.onSwitchCameraClick$lambda$4(this.fragment, view);
                return;
        }
    }
}
