/*
 * Three callbacks tied to a device detail fragment, selected by kind. Kind 0 returns the "DEVICE"
 * string from the fragment's arguments. Kind 1 posts WifiDeviceDetailRunnable kind 1, the
 * name-update-failed toast, to the UI thread. Any other kind hides progress and then posts
 * runnable kind 4, the reset-failed toast.
 */
package app.speaker.detail;

import android.app.Activity;
import android.os.BaseBundle;

import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WifiDeviceDetailAction2 implements Function0 {
    public final int kind;
    public final WifiDeviceDetailFragment fragment;

    public WifiDeviceDetailAction2(WifiDeviceDetailFragment wifiDeviceDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = wifiDeviceDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WifiDeviceDetailFragment.Companion companion = WifiDeviceDetailFragment.companion;
                BaseBundle arguments = this.fragment.getArguments();
                // The fragment may have no arguments, and then null is returned. Bundle.getString
                // also yields null when "DEVICE" is absent, so callers must handle a null String.
                if (arguments != null) {
                    return arguments.getString("DEVICE");
                }
                return null;
            case 1:
                WifiDeviceDetailFragment.Companion companion2 = WifiDeviceDetailFragment.companion;
                WifiDeviceDetailFragment wifiDeviceDetailFragment = this.fragment;
                Activity activity = wifiDeviceDetailFragment.getActivity();
                // getActivity is null when the fragment is not attached. The toast is then
                // skipped, but Unit is still returned.
                if (activity != null) {
                    activity.runOnUiThread(new WifiDeviceDetailRunnable(wifiDeviceDetailFragment, 1));
                }
                return Unit.INSTANCE;
            default:
                WifiDeviceDetailFragment wifiDeviceDetailFragment2 = this.fragment;
                // hideProgress runs directly on the calling thread. Only the toast that follows is
                // moved onto the UI thread.
                WifiDeviceDetailFragment.hideProgress(wifiDeviceDetailFragment2);
                Activity activity2 = wifiDeviceDetailFragment2.getActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(new WifiDeviceDetailRunnable(wifiDeviceDetailFragment2, 4));
                }
                return Unit.INSTANCE;
        }
    }
}
