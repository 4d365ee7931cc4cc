/*
 * Handles a view click: mode 0 asks the hosting LightUpActivity to check permissions, and any
 * other mode finishes the host activity.
 */
package app.connectivity.lightup

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllScanFragment

class KeepAllScanClickHandler(
    private val fragment: KeepAllScanFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            // Does nothing when the fragment has no activity or its activity is not a
            // LightUpActivity.
            0 -> (fragment.activity as? LightUpActivity)?.checkForPermissions()
            else -> fragment.activity?.finish()
        }
    }
}
