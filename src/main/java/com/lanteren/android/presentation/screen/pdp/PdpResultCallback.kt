/*
 * Routes activity results to PdpActivity according to kind. Kind 0 runs the login callback only on
 * RESULT_OK. Kinds 1 and 2 forward the ActivityResult to static PdpActivity handlers. Any other
 * kind treats the result as a permission Boolean.
 */
package com.lanteren.android.presentation.screen.pdp

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// kind selects which of the activity's launchers this callback serves
class PdpResultCallback(val activity: PdpActivity, val kind: Int) : ActivityResultCallback<Any?> {

    /**
     * The result is untyped and each branch casts it, so pairing a kind with a contract of the
     * wrong result type throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // loginCallback is nullable, so nothing runs when no callback has been set.
                    activity.loginCallback?.invoke()
                }
            }

            1 -> PdpActivity.handleResultOk(activity, result as ActivityResult)
            2 -> PdpActivity.onCustomizationResult(activity, result as ActivityResult)
            else -> PdpActivity.onCameraPermissionResult(activity, result as Boolean)
        }
    }
}
