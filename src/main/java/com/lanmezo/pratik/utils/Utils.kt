/*
 * Groups unrelated helpers: a tap counter that opens the debug experience, path building, drag
 * distance and version-aware receiver registration.
 */
package com.lanmezo.pratik.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build

import com.lanmezo.core.experiences.LanmeZo
import com.lanmezo.core.experiences.LanmeZoUnknownUrlException
import com.lanmezo.pratik.logs.Logger

import kotlin.math.sqrt

class Utils {
    companion object {

        /**
         * The caller feeds the returned value back on each tap. Inputs 0 to 4 return the input
         * plus one, while an input of 5 or more attempts the debug start and returns 1, restarting
         * the count.
         */
        fun startDebugFromApp(actualClick: Int): Int {
            return if (actualClick >= 5) {
                try {
                    LanmeZo.start(Uri.parse("debug://lanmezo"))
                } catch (e: LanmeZoUnknownUrlException) {
                    Logger.e(Logger.tag, "Error: %s", e.message)
                }
                return 1
            } else {
                actualClick + 1
            }
        }

        fun extractHap(env: String?, hapPath: String?): String? {
            if (env.isNullOrBlank() && hapPath.isNullOrBlank()) return null
            val noEnvPath = env.isNullOrBlank()
            val noHappath = hapPath.isNullOrBlank()
            val path = when {
                noEnvPath -> "/$hapPath"
                noHappath -> "/$env"
                else -> "/$env/$hapPath"
            }.replace("^/+".toRegex(), "/")
            return path
        }

        fun calculateDragDistance(
            initialX: Float,
            initialY: Float,
            finalX: Float,
            finalY: Float
        ): Double {
            val deltaX = finalX - initialX
            val deltaY = finalY - initialY

            // Straight-line distance; for example, (0,0) to (3,4) gives 5.
            return sqrt((deltaX * deltaX + deltaY * deltaY).toDouble())
        }

        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter?) {
            // From API 33 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }
    }
}
