package com.lanteren.android.presentation.screen.connectivity.meltalin

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListActivity
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import javax.inject.Inject

/**
 * Navigation of the speaker screens. Their activities have no layout of their own, so fragments
 * go into the content view. A null activity, e.g. a detached fragment, makes a route a no-op.
 */
class MeltaLinRouter @Inject constructor() {

    /** Replaces the current screen without a back-stack entry. */
    fun replaceFragment(supportFragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, tag)
            .commit()
    }

    /** Replaces the current screen; back returns to it. */
    fun goTo(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun openSpotify(activity: FragmentActivity?) {
        LVTrunkSpotifyHelper.openSpotify(activity)
    }

    fun goToEqualizer(activity: FragmentActivity?) {
        activity?.let { goTo(it.supportFragmentManager, SpeakerTrunkEqualizerFragment(), SpeakerTrunkEqualizerFragment.TAG) }
    }

    /** Back to the speaker list, closing the screens opened above it. */
    fun goToMeltaLinHome(activity: FragmentActivity?) {
        activity?.startActivity(
            WifiDeviceListActivity.createIntent(activity, null)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
        )
    }

    /** The list activity opens a device's detail screen when given its id. */
    fun gotoDeviceDetails(activity: FragmentActivity?, device: WifiTrunkDevice.SimpleSpeaker) {
        activity?.startActivity(WifiDeviceListActivity.createIntent(activity, device.device.upnpUUID))
    }

    fun gotoRoomDetails(activity: FragmentActivity?, device: WifiTrunkDevice.RoomSpeaker) {
        activity?.let {
            goTo(
                it.supportFragmentManager,
                RoomDetailFragment().apply { arguments = bundleOf("DEVICE" to device) },
                RoomDetailFragment.TAG,
            )
        }
    }
}
