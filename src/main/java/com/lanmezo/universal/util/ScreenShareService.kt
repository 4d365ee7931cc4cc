/*
 * Ends screen casting for a call. stopScreenCast acts only on an active screen-mode cast from the
 * overlay: it unloads the overlay, clears the producer mode and hands off to
 * resumePendingScreenShareOrStop. Otherwise it only sends a stopped-screencast action on the data
 * channel. resumePendingScreenShareOrStop either switches back to web screenshare when a web URL
 * is pending, or fully stops sharing, restoring video if needed, and reports the stop to the case
 * report.
 */
package com.lanmezo.universal.util

import android.content.Context
import android.text.TextUtils
import com.lanmezo.common.DataChannelAction
import com.lanmezo.universal.internal.report.di.getCaseReportComponent
import com.lanmezo.universal.internal.ui.ScreenCastOverlay
import com.lanmezo.universal.internal.ui.ScreenshareProducerMode
import com.lanmezo.universal.internal.util.DelayedStopShareRestartVideo
import com.lanmezo.universal.model.Session
import net.midanex.sdk.Call
import net.midanex.sdk.DataChannelModule
import net.midanex.sdk.Rtcc

/**
 * The listener runs after either branch.
 */
fun resumePendingScreenShareOrStop(call: Call, session: Session, listener: (() -> Unit)? = null) {
    val screenshare = call.screenshare()

    if (!TextUtils.isEmpty(session.parameters.screenshareWebUrl)) {
        // Resume web screenshare
        session.parameters.screenshareProducerMode = ScreenshareProducerMode.WEB
    } else {
        // Stop screenshare
        with(session.parameters) {
            // Clear state and restart video if needed
            screenshareProducerMode = null
            if (restartVideoAfterPicture) {
                restartVideoAfterPicture = false
                // If video is already sending, the flag is cleared and nothing is registered.
                if (!call.video().isSending) {
                    Rtcc.instance().bus()
                        .register(DelayedStopShareRestartVideo(call))
                }
            }
        }
        screenshare.releaseProducer()
        screenshare.stop()
        getCaseReportComponent().getCaseReportRepository().onScreencastStopped(session)
    }

    listener?.invoke()
}

fun stopScreenCast(context: Context, call: Call, session: Session, dc: DataChannelModule, listener: (() -> Unit)? = null) {
    val screenshare = call.screenshare()
    val producer = screenshare.producer()
    val isProducing = screenshare.isSending
    val producingMode = session.parameters.screenshareProducerMode

    // All three must hold. For example, a web-mode share that is sending takes the else branch,
    // and the listener is not called.
    if (isProducing && producer is ScreenCastOverlay && producingMode == ScreenshareProducerMode.SCREEN) {
        ScreenCastOverlay.unload(context)
        session.parameters.let {
            it.screenshareProducerMode = null
        }
        resumePendingScreenShareOrStop(call, session, listener)
    } else {
        DataChannelAction.STOPPED_SCREENCAST.send(dc)
    }
}
