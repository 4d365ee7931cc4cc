/*
 * Hosts the scan flow. On creation it places a ScanFragment through the injected router. On
 * destruction it asks the shared LPBLEManager singleton to disconnect, but only when location is
 * enabled.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan

import android.os.Bundle
import com.lp.ble.manager.LPBLEManager
import com.lanteren.android.presentation.screen.connectivity.meltalin.MeltaLinRouter
import com.lanteren.android.presentation.utils.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ScanActivity : Hilt_ScanActivity() {
    @Inject
    internal lateinit var meltaLinRouter: MeltaLinRouter
    companion object {
        val TAG: String = ScanActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        meltaLinRouter.replaceFragment(
            supportFragmentManager = supportFragmentManager,
            fragment = ScanFragment(),
            tag = ScanFragment.TAG,
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // When location is off, no disconnect call is made at all.
        if (PermissionUtils.isLocationEnabled(this)) {
             LPBLEManager.getInstance().disConnect()
        }
    }
}
