/*
 * Starts a scan through the inherited presenter when the screen is created, and on final teardown
 * drops the BLE link if one is up.
 */
package com.lanteren.android.presentation.screen.meltalin.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lp.ble.manager.LPBLEManager
import unnamed.BleUtils
import unnamed.MeltaLinBaseActivity

class ScanActivity : MeltaLinBaseActivity() {

    companion object Launcher {
        private val TAG = ScanActivity::class.java.simpleName

        fun newIntent(context: Context): Intent {
            return Intent(context, ScanActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.startScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is recreated for a configuration change, so the
        // link survives rotation and is only closed when the screen is leaving for good.
        if (isFinishing && BleUtils.isConnected(this)) {
            LPBLEManager.getInstance().disConnect()
        }
    }
}
