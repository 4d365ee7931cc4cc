package com.lanmezo.core.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * isInForeground follows the last start, resume or pause event across all activities; stop and
 * destroy never change it.
 */
class LanmezoActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private val _isInForeground = MutableStateFlow(false)
    val isInForeground: StateFlow<Boolean> = _isInForeground.asStateFlow()

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {}

    /**
     * Each value is set directly on the calling thread, so values from quick lifecycle changes
     * land in the order the changes happen.
     */
    override fun onActivityStarted(p0: Activity) {
        _isInForeground.value = true
    }

    override fun onActivityResumed(p0: Activity) {
        _isInForeground.value = true
    }

    override fun onActivityPaused(p0: Activity) {
        _isInForeground.value = false
    }

    override fun onActivityStopped(p0: Activity) {}

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

    override fun onActivityDestroyed(p0: Activity) {}
}
