/*
 * Checks whether the phone's Wi-Fi access point has one of a set of BSSID prefixes and, only if it
 * does, tries a TCP connection to port 8819 on a given host and logs whether it succeeded. The
 * prefix check's outcome is kept in a public static flag that other code can read afterwards.
 */
package org.teleal.cling;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.log.ZentaliaLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.teleal.cling.model.message.UpnpHeaders;

/**
 * isZentaliaSpeakerNetwork is a shared static that each probe overwrites. The last call wins.
 */
public class UpnpDescriptionTools {
    /**
     * Set true as soon as the BSSID matches, before the connection attempt, so it does not tell
     * whether port 8819 answered.
     */
    public static boolean isZentaliaSpeakerNetwork;

    public static WifiInfo getCurrentWifiInfo() {
        // Reads the Wi-Fi service through the application context of the device manager's context
        // and returns the connection info of the currently joined network.
        return ((WifiManager) LPDeviceManager.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    /**
     * Blocks for up to five seconds on the connect; descriptorHeaders must be non-null whenever
     * the prefix check passes, since containsKey is called on it.
     */
    public static void probeSpeakerPort(final String host, UpnpHeaders descriptorHeaders) {
        WifiInfo wifiInfo = getCurrentWifiInfo();
        // Only probe when the access point's BSSID has one of these vendor prefixes
        if (wifiInfo == null || wifiInfo.getBSSID() == null || (!wifiInfo.getBSSID().startsWith("00:22:6c") && !wifiInfo.getBSSID().startsWith("00:25:92") && !wifiInfo.getBSSID().startsWith("0:22:6c") && !wifiInfo.getBSSID().startsWith("0:25:92"))) {
            isZentaliaSpeakerNetwork = false;
            return;
        }
        isZentaliaSpeakerNetwork = true;
        if (descriptorHeaders.containsKey("Server")) {
            String server = (String) descriptorHeaders.get("Server").get(0);
            if (!TextUtils.isEmpty(server)) {
                server.contains("HTTPS");
            }
        }
        // If the host cannot be resolved the address stays unresolved, the connect below throws an
        // IOException, and the attempt is logged as a failure.
        InetSocketAddress address = new InetSocketAddress(host, 8819);
        Socket socket = null;
        boolean connect = false;
        try {
            socket = new Socket();
            // Both the read timeout and the connect timeout are 5000 ms; nothing is read, so only
            // the connect timeout limits the wait.
            socket.setSoTimeout(5000);
            socket.connect(address, 5000);
            // connect stays false when any IOException is thrown, a timeout included.
            connect = socket.isConnected();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The socket is closed on every path once created, and a failure to close is only
            // printed.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (connect) {
            ZentaliaLog.i("UPNP-SEARCH", "Connect " + host + ":8819 Success.");
        } else {
            ZentaliaLog.i("UPNP-SEARCH", "Connect " + host + ":8819 Failed.");
        }
    }
}
