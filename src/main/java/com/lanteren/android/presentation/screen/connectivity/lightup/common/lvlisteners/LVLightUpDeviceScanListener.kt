/*
 * A listener type with no members, so implementers need define nothing.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.lvlisteners

interface LVLightUpDeviceScanListener
