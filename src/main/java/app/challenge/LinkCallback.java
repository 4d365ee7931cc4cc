/*
 * Network callback installed by NetworkMonitor.register. When a network becomes available, it
 * schedules NetworkMonitor.linkCheck 200 ms later. Link properties that carry at least one address
 * are saved for that check to inspect. Capability changes and loss are ignored.
 */
package app.challenge;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

class LinkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        try {
            // Removing the pending run first keeps just one linkCheck queued when networks appear
            // in quick succession.
            NetworkMonitor.handler.removeCallbacks(NetworkMonitor.linkCheck);
            NetworkMonitor.handler.postDelayed(NetworkMonitor.linkCheck, 200L);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities nc) {
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties lp) {
        try {
            if (lp != null && !lp.getLinkAddresses().isEmpty()) {
                NetworkMonitor.linkProperties = lp;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onLost(Network network) {
    }

    public LinkCallback() {
    }
}
