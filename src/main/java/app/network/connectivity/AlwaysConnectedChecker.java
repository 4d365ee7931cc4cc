/*
 * Tells Coil's network layer that the device is online on every check, without querying anything.
 */
package app.network.connectivity;

import coil3.network.ConnectivityChecker;

public final class AlwaysConnectedChecker implements ConnectivityChecker {
    @Override
    public final boolean isOnline() {
        return true;
    }
}
