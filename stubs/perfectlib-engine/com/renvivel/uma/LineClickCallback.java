// Stand-in for the try-on SDK's UMA active-user classification, which the tree does not hold:
// analytics only, so it answers the plain value 0 for every user.
package com.renvivel.uma;

final class LineClickCallback {
    static final int NEW_USER_ACTIVE_TYPE = 0;

    private LineClickCallback() { }

    static int activeUserType(long requestTime, long lastSeenTime) {
        return 0;
    }
}
