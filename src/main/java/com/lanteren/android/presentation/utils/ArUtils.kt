/*
 * Keeps the ARCore availability in a process-wide field. checkAvailability is called with the main
 * activity, stores the result and asks again after 200 ms on the main thread while the answer is
 * transient. isArSupported combines that stored value with a device OpenGL ES version of at least
 * 3, and returns false until a check has stored a supported result.
 */
package com.lanteren.android.presentation.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.ar.core.ArCoreApk
import com.lanteren.android.presentation.screen.main.MainActivity

object ArUtils {
    private var availability: ArCoreApk.Availability? = null

    @Suppress("MagicNumber")
    fun isArSupported(context: Context): Boolean {
        // glEsVersion is a string such as "3.2", which passes; "2.0" fails, and so does a missing
        // ActivityManager or configuration.
        return availability?.isSupported == true &&
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.deviceConfigurationInfo?.glEsVersion?.toDouble()
            ?.takeIf { it >= 3 } != null
    }

    /**
     * Checks the ARCore availability, checking again after a short delay while the result is transient.
     */
    fun checkAvailability(context: MainActivity) {
        availability = ArCoreApk.getInstance().checkAvailability(context)

        // The repeat stops at the first result that is not transient, which then stays in the
        // cached field.
        if (availability?.isTransient == true) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    checkAvailability(context)
                },
                200,
            )
        }
    }
}
