package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.UserCanceledException

internal suspend fun ProductArActivity.runArSession() {
    try {
        session()
    } catch (throwable: Throwable) {
        if (throwable !is UserCanceledException) {
            // Cancelling the requested AR permission is expected, so only other errors print a stack trace
            throwable.printStackTrace()
        }
        // Every failure, cancellation included, is logged by message.
        logger.logSafeE("ProductArActivity", "AR error " + throwable.message)
    } finally {
        // The activity always closes when the session ends, whether it succeeded or failed.
        finish()
    }
}
