/*
 * Wraps a fragment and an integer kind into a no-argument function: kinds 0 and 1 post a
 * WifiDeviceListFragmentAction to the fragment's activity UI thread, and any other kind builds a
 * WifiDeviceListAdapter with the fragment as listener.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist

/**
 * Deferred work of [WifiDeviceListFragment]; [kind] selects which one runs on [invoke].
 */
class WifiDeviceListAction(
    @JvmField val fragment: WifiDeviceListFragment,
    @JvmField val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // If the fragment has no activity, nothing is posted but Unit is still returned.
            fragment.activity?.runOnUiThread(WifiDeviceListFragmentAction(fragment, 2))
            Unit
        }
        1 -> {
            fragment.activity?.runOnUiThread(WifiDeviceListFragmentAction(fragment, 1))
            Unit
        }
        else -> {
            val context = fragment.requireContext()
            WifiDeviceListAdapter(context, fragment)
        }
    }
}
