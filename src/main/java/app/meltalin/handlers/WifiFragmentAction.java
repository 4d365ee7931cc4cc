/*
 * Runs one of two connect-to-Wi-Fi fragment actions chosen by actionId. Id 0 shows the Wi-Fi list
 * directly. Any other id queues the connect-finished sequence (WifiFragmentRunnable id 5) on the
 * activity's UI thread. Both branches return Unit.
 */
package app.meltalin.handlers;

import android.app.Activity;

import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callback of a {@link ConnectToWifiFragment}, selected by {@code actionId}. */
public final class WifiFragmentAction implements Function0 {
    public final int actionId;
    public final ConnectToWifiFragment fragment;

    public WifiFragmentAction(ConnectToWifiFragment connectToWifiFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = connectToWifiFragment;
    }

    @Override
    public final Object invoke() {
        ConnectToWifiFragment connectToWifiFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                ConnectToWifiFragment.Companion companion = ConnectToWifiFragment.Companion;
                connectToWifiFragment.showWifiList();
                return Unit.INSTANCE;
            default:
                Activity activity = connectToWifiFragment.getActivity();
                if (activity != null) {
                    // Posted through runOnUiThread so that the finish sequence runs on the main
                    // thread wherever invoke is called from. If the fragment has no activity, the
                    // whole step is skipped.
                    activity.runOnUiThread(new WifiFragmentRunnable(connectToWifiFragment, 5));
                }
                return Unit.INSTANCE;
        }
    }
}
