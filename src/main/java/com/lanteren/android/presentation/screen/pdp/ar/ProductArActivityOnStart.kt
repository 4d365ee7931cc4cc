/*
 * Runs startUx and, on any failure, logs the message and finishes the activity; a user
 * cancellation skips only the stack-trace print.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.UserCanceledException

internal suspend fun ProductArActivity.runAr() {
    runCatching {
        startUx()
    }.onFailure { cause ->
        if (cause !is UserCanceledException) {
            cause.printStackTrace()
        }

        logger.logSafeE("ProductArActivity", "AR error ${cause.message}")
        finish()
    }
}
