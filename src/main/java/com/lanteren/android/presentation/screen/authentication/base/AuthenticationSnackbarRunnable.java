/*
 * Runnable that shows one short Snackbar, with the message picked by actionId. Each shown Snackbar
 * is anchored to the view found under android.R.id.content in the stored activity. Id 2 shows
 * nothing itself and instead hands a new instance with id 3 to runOnUiThread.
 */
package com.lanteren.android.presentation.screen.authentication.base;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.foundation.resources.phrase.CoreR;

public final class AuthenticationSnackbarRunnable implements Runnable {
    /**
     * Picks the branch: 0 is login failure, 3 is the device-update error and 2 defers to 3. Any
     * value outside 0 to 6, including negatives, falls to the default branch.
     */
    public final int actionId;
    public final FragmentActivity activity;

    public AuthenticationSnackbarRunnable(FragmentActivity fragmentActivity, int actionId) {
        this.actionId = actionId;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        switch (actionId) {
            case 0:
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getP12_user_login_failed(), Snackbar.LENGTH_SHORT).show();
                return;
            // Cases 1, 4, 5 and 6 all show the same generic error.
            case 1:
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT).show();
                return;
            case 2:
                // runOnUiThread runs the id-3 instance at once if the caller is already on the UI
                // thread and otherwise queues it there, so the Snackbar is always built on the UI
                // thread.
                fragmentActivity.runOnUiThread(new AuthenticationSnackbarRunnable(fragmentActivity, 3));
                return;
            case 3:
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_light_up_device_update(), Snackbar.LENGTH_SHORT).show();
                return;
            case 4:
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT).show();
                return;
            case 5:
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT).show();
                return;
            case 6:
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), CoreR.string.INSTANCE.getError_generic(), Snackbar.LENGTH_SHORT).show();
                return;
            // Unlike the other branches this resolves the string with getString before passing it
            // to Snackbar.make.
            default:
                Snackbar.make(fragmentActivity.findViewById(android.R.id.content), fragmentActivity.getString(CoreR.string.INSTANCE.getSpeaker_trunk_device_not_available()), Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
