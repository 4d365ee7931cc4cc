/*
 * Function0 callback bound to a WifiDeviceDetailFragment, whose selector chooses the work done on
 * invoke. Selector 0 hands a setDeviceName coroutine body to the fragment's lifecycle scope and
 * posts a WifiDeviceDetailRunnable with code 2 to the UI thread. Any other selector hands over a
 * resetDevice coroutine body instead, leaves the screen, then posts the runnable with code 3. Both
 * paths return Unit.INSTANCE.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import app.speaker.detail.WifiDeviceDetailRunnable;

public final class WifiDeviceDetailAction implements Function0 {

    public final int selector;
    public final WifiDeviceDetailFragment fragment;

    public WifiDeviceDetailAction(WifiDeviceDetailFragment wifiDeviceDetailFragment, int n) {
        this.selector = n;
        this.fragment = wifiDeviceDetailFragment;
    }

    @Override
    public final Object invoke() {
        WifiDeviceDetailFragment fragment = this.fragment;
        // default is written first but matches every selector except 0, so selector 1 or 5 both
        // take the reset path.
        switch (this.selector) {
            default: {
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                        new WifiDeviceDetailFragment$resetDevice$1$onDialogPositiveClick$1$1$1$1(fragment, null), 3);
                // Leave the detail screen: pop it if possible, otherwise close the activity
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and then both activity
                // steps are skipped.
                if (activity != null) {
                    if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        activity.getSupportFragmentManager().S();
                    } else {
                        activity.finish();
                    }
                }
                // The activity is read again after leaving the screen; if it is null by then, the
                // runnable is not posted.
                Activity hostActivity = fragment.getActivity();
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new WifiDeviceDetailRunnable(fragment, 3));
                }
                return Unit.INSTANCE;
            }
            case 0: {
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                        new WifiDeviceDetailFragment$setDeviceName$1$1$1(fragment, null), 3);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new WifiDeviceDetailRunnable(fragment, 2));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
