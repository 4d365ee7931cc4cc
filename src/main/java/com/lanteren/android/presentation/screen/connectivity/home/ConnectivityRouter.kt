/*
 * Turns connectivity home actions into activity starts: each method builds the intent for one
 * target screen and starts it from the given activity. It holds no state and is injected through
 * an empty constructor. Every method takes a nullable FragmentActivity and does nothing when it is
 * null, so a missing activity is ignored rather than failing.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListActivity
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivity
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.connectivity.section.SectionType
import com.telberia.device.enums.LightupDeviceType
import javax.inject.Inject

class ConnectivityRouter @Inject constructor() {

    fun openSectionDetail(activity: FragmentActivity?, sectionType: SectionType) {
        activity?.apply {
            startActivity(ConnectivitySectionDetailActivity.createIntent(this, sectionType, false))
        }
    }

    /**
     * WatchActivity shows the watch details only when the WATCH_ID extra is set.
     */
    fun openWatch(activity: FragmentActivity?, watchId: String?) {
        activity?.apply {
            // watchId is put in the extra even when it is null.
            startActivity(Intent(this, WatchActivity::class.java).putExtra("WATCH_ID", watchId))
        }
    }

    /**
     * Passes the type and product model straight to LightUpActivity.createIntent.
     */
    fun openLightUp(activity: FragmentActivity?, type: LightupDeviceType, product: LightUpProductUiModel) {
        activity?.apply {
            startActivity(LightUpActivity.createIntent(this, type, product))
        }
    }

    /**
     * A null device id opens the list of the paired speakers.
     */
    fun openTrunkSpeakers(activity: FragmentActivity?) {
        activity?.apply {
            startActivity(WifiDeviceListActivity.createIntent(this, null))
        }
    }
}
