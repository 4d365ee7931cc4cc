/*
 * Waits for a device to appear in LPDeviceManager by polling once per second inside
 * viewModelScope, so the poll ends when the ViewModel is cleared. When the device is found, or
 * when the time limit passes, onTimeout runs and the coroutine returns. onCancelled runs only if
 * the loop exits because the coroutine stopped being active.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentalia.core.app.LPDeviceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ConnectToWifiViewModelImpl
    @Inject
    constructor() :
    ViewModel() {
        companion object {
            /**
             * Elapsed time must strictly exceed 130_000 ms, so a check at exactly 130_000 ms keeps
             * polling.
             */
            private const val WIFI_CONNECTION_TIMEOUT_MS = 110_000L + 20_000L // 130 sec
        }

        // Each call launches its own poll, so repeated calls run in parallel and each one invokes
        // its own callbacks.
        fun checkDeviceAvailability(
            deviceID: String,
            onTimeout: () -> Unit,
            onCancelled: () -> Unit,
        ) {
            viewModelScope.launch {
                val start = System.currentTimeMillis()

                // Polls the device list once per second while the scope is active
                while (isActive) {
                    val device = LPDeviceManager.getInstance().deviceForID(deviceID)
                    val now = System.currentTimeMillis()
                    // For example, with the device still null at 130_500 ms elapsed, onTimeout
                    // fires and polling stops.
                    if (device != null || now - start > WIFI_CONNECTION_TIMEOUT_MS) {
                        onTimeout()
                        return@launch
                    }
                    delay(1000)
                }

                onCancelled()
            }
        }
    }
