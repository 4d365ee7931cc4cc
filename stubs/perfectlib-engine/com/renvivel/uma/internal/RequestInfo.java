// Stand-in for the try-on SDK's UMA request-info contract, which the tree does not hold: the
// session parameters and header signing a request asks of SessionParams.
package com.renvivel.uma.internal;

import java.net.URLConnection;

public interface RequestInfo {
    String getToken();

    String getTokenFor(long requestTime);

    void applyHeaders(String content, URLConnection conn);

    String getUserAgent();

    String getLocale();

    String getAppVersion();
}
