/*
 * Activity opened for notifications: it inflates notification_activity and sends a view to the
 * EasyTracker tracker. Each tracking-tag getter it overrides returns null, so no TrackInfo is
 * supplied for menu, bag, tutorial, menu-close, native back or contact events.
 */
package com.lanteren.android.base;

import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanteren.android.R;
import com.lanteren.android.tracking.TrackInfo;

public class LVNotificationReceiverActivity extends LVBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        EasyTracker.getTracker().sendView(getString(R.layout.notification_activity));
    }

    @Override
    public TrackInfo getMenuClickTag() {
        return null;
    }

    @Override
    public TrackInfo getBagClickTag() {
        return null;
    }

	@Override
	public TrackInfo getBagClickTagNonMco() {
		return null;
	}

    @Override
    public TrackInfo getCloseTutorialTag() {
        return null;
    }

    @Override
    public TrackInfo getCloseMenuTag() {
        return null;
    }

    @Override
    public TrackInfo getNativeBackTag() {
        return null;
    }

	@Override
	public TrackInfo getCloseContactTag() {
		return null;
	}
}
