package com.lanteren.android.presentation.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Marks the window secure while a screen with personal data is shown (no screenshots, recordings
 * or recent-apps preview) and clears the mark when it goes away.
 */
object SecurityUtils {
    fun setSecureFlag(activity: Activity?) {
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun clearSecureFlag(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
