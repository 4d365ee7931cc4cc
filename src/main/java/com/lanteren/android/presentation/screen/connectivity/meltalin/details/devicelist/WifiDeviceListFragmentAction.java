/*
 * Runnable bound to a WifiDeviceListFragment, whose selector picks what run does. Selector 0 runs
 * the device-list refresh lambda. Selector 1 builds a room-creation-failure snackbar over the
 * activity content and resets the fragment. Any other value runs the room-created lambda.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist;

import com.google.android.material.snackbar.Snackbar;
import com.lanteren.foundation.resources.phrase.CoreR$string;

public final class WifiDeviceListFragmentAction implements Runnable {

    public final int selector;
    public final WifiDeviceListFragment fragment;

    public WifiDeviceListFragmentAction(WifiDeviceListFragment wifiDeviceListFragment, int n) {
        this.selector = n;
        this.fragment = wifiDeviceListFragment;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            default:
                WifiDeviceListFragment.onRoomCreated$lambda$19(this.fragment);
                return;
            case 1:
                // Duration -1 is Snackbar.LENGTH_SHORT; requireActivity throws if the fragment is
                // not attached to an activity.
                Snackbar.make(this.fragment.requireActivity().findViewById(android.R.id.content),
                        this.fragment.getString(CoreR$string.INSTANCE.getSpeaker_trunk_room_creation_failed()), -1).k();
                this.fragment.resetAfterRoomCreationFailure();
                return;
            case 0:
                WifiDeviceListFragment.refreshDeviceList$lambda$6(this.fragment);
        }
    }
}
