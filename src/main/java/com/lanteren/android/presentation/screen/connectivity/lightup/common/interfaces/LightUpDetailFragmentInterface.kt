/*
 * Adds a request to show the no-device-found sheet to the permission callback.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.interfaces

interface LightUpDetailFragmentInterface: LightUpFragmentInterface {
    fun showNoDeviceFoundBottomSheet()
}
