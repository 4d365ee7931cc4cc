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

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Each value is set directly on the calling thread, so values from quick lifecycle changes
     * land in the order the changes happen.
     */
    override fun onActivityStarted(activity: Activity) {
        _isInForeground.value = true
    }

    override fun onActivityResumed(activity: Activity) {
        _isInForeground.value = true
    }

    override fun onActivityPaused(activity: Activity) {
        _isInForeground.value = false
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
