/*
 * Polls every 100 ms on NetworkMonitor's main-thread handler until saved link properties have an
 * address and hasNetwork returns true. It then calls CYFMonitor.b if CYFMonitor.c() is false,
 * cancels any queued run and unregisters the network callback.
 */
package app.challenge;

import com.lormeto.cyfsecurity.CYFMonitor;

class LinkCheck implements Runnable {
    @Override
    public final void run() {
        try {
            if (NetworkMonitor.linkProperties == null
                    || !NetworkMonitor.hasNetwork()
                    || NetworkMonitor.linkProperties.getLinkAddresses().isEmpty()) {
                NetworkMonitor.handler.postDelayed(this, 100L);
                return;
            }
            if (NetworkMonitor.application != null && !CYFMonitor.c()) {
                CYFMonitor.b(NetworkMonitor.application, false);
            }
            NetworkMonitor.handler.removeCallbacks(this);
            NetworkMonitor.unregister();
        } catch (Exception ignored) {
        }
    }

    public LinkCheck() {
    }
}
