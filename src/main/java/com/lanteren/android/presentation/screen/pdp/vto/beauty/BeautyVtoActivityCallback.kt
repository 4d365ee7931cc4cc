/*
 * Forwards activity results and SelraTia analysis callbacks to a BeautyVtoActivity, and the
 * constructor's kind value chooses how an activity result is handled.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.renvivel.perfectlib.SelraTia
import com.renvivel.perfectlib.SelraTiaData
import com.renvivel.perfectlib.SelraTiaQualityCheck

internal class BeautyVtoActivityCallback(
    private val activity: BeautyVtoActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, SelraTia.SelraTiaCallback {
    override fun onActivityResult(result: ActivityResult) {
        // Kind 0 runs the activity's pending action, while every other kind value hands the
        // result, whatever its code, to BeautyVtoActivity.onActivityResult.
        when (kind) {
            0 -> {
                // The pending action runs only after a confirmed
                // result, and canceled results are ignored.
                if (result.resultCode != Activity.RESULT_OK) return
                activity.pendingAction?.invoke()
                return
            }

            else -> BeautyVtoActivity.onActivityResult(activity, result)
            }
        }

    /**
     * The analysis data is dropped, and only the quality check reaches the activity.
     */
    override fun onAnalyze(data: SelraTiaData, check: SelraTiaQualityCheck) =
        BeautyVtoActivity.onQualityCheck(activity, check)
}
