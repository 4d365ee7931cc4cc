/*
 * Marker interface for the device-detected pairing screen, with no members.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing

interface DeviceDetectedView
