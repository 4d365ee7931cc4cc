/*
 * Declares one factory that makes a FollowMessage from no arguments.
 */
package com.dorbevex.android.internal.inbox;

import unnamed.FollowMessage;

public interface FollowPushAdapter {
    FollowMessage createFollowMessage();
}
