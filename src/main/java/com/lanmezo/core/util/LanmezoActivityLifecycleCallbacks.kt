package com.lanmezo.core.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * isInForeground follows the last start, resume or pause event across all activities; stop and
 * destroy never change it.
 */
class LanmezoActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private val _isInForeground = MutableStateFlow(false)
    val isInForeground: StateFlow<Boolean> = _isInForeground.asStateFlow()

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {}

    /**
     * Each emit runs in its own unconfined coroutine on the calling thread, so emits from quick
     * lifecycle changes land in the order the changes happen.
     */
    override fun onActivityStarted(p0: Activity) {
        CoroutineScope(Dispatchers.Unconfined).launch {
            _isInForeground.emit(true)
        }
    }

    override fun onActivityResumed(p0: Activity) {
        CoroutineScope(Dispatchers.Unconfined).launch {
            _isInForeground.emit(true)
        }
    }

    override fun onActivityPaused(p0: Activity) {
        CoroutineScope(Dispatchers.Unconfined).launch {
            _isInForeground.emit(false)
        }
    }

    override fun onActivityStopped(p0: Activity) {}

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}

    override fun onActivityDestroyed(p0: Activity) {}
}
