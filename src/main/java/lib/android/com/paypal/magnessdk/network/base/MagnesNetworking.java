/*
 * One HTTP exchange: set the URL and headers, send a body, then read the response and debug id.
 */
package lib.android.com.paypal.magnessdk.network.base;

import android.net.Uri;

import java.util.HashMap;

public interface MagnesNetworking {

    int send(byte[] data);
    void setHeaders(HashMap headers);
    void setUrl(Uri url);
    String getPayPalDebugId();
    byte[] getResponseContent();
}
