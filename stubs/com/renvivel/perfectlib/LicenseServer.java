// Stand-in for the AR SDK's licence server (a remote service, not in the tree). No licence is
// held, so every request is refused with 401.
package com.renvivel.perfectlib;

final class LicenseServer {
    private LicenseServer() {}

    /** Returns the HTTP status of the licence request for the app: always 401 (refused). */
    static int authorize(String packageName, String userId) {
        return 401;
    }
}
