/*
 * Builds activity, broadcast and service PendingIntents in the same way. The caller's flags first
 * pass through getFlags. Each factory call is then bracketed by two PushAutoTrackHelper hooks: one
 * gets the intent before creation, and one gets the created PendingIntent. Both hooks receive the
 * same request code, intent and flags.
 */
@file:JvmName("PendingIntents")

package com.lanmezo.pratik.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanmezo.pratik.utils.isAtLeastSdk23

fun Context.getCompatPendingIntentActivity(requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        getFlags(flags).let { implicitFlags ->
            PushAutoTrackHelper.hookIntentGetActivity(this, requestCode, intent, implicitFlags)

            PendingIntent.getActivity(this, requestCode, intent, implicitFlags).let {
                PushAutoTrackHelper.hookPendingIntentGetActivity(it, this, requestCode, intent, implicitFlags)
                // The hook's result is ignored, and the PendingIntent from the factory call is
                // what the function returns.
                return@let it
            }
        }

fun Context.getCompatPendingIntentBroadcast(requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        getFlags(flags).let { implicitFlag ->
            PushAutoTrackHelper.hookIntentGetBroadcast(this, requestCode, intent, implicitFlag)
            PendingIntent.getBroadcast(this, requestCode, intent, implicitFlag).let {
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(it, this, requestCode, intent, implicitFlag)
                return@let it
            }
        }

fun Context.getCompatPendingIntentService(requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        getFlags(flags).let { implicitFlags ->
            PushAutoTrackHelper.hookIntentGetService(this, requestCode, intent, implicitFlags)
            PendingIntent.getService(this, requestCode, intent, implicitFlags).let {
                PushAutoTrackHelper.hookPendingIntentGetService(it, this, requestCode, intent, implicitFlags)
                return@let it
            }
        }

/**
 * When isAtLeastSdk23() holds, the OR keeps every caller bit and adds FLAG_IMMUTABLE, so
 * FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE. Otherwise the flags come back
 * unchanged.
 */
private fun getFlags(flags: Int) : Int {
    return when {
        isAtLeastSdk23() -> {
            flags or PendingIntent.FLAG_IMMUTABLE
        }
        else -> flags
    }
}
