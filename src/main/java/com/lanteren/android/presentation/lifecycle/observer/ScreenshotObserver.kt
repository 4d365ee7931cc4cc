/*
 * Lifecycle observer that reports screenshots of one activity while it is resumed. On API 34 and
 * above it registers the platform screen-capture callback in onResume and unregisters it in
 * onPause. Below API 34 it launches collection of a flow from the register use case in the
 * lifecycle scope, and on pause it asks the unregister use case to clear the activity's entry.
 */
package com.lanteren.android.presentation.lifecycle.observer

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.domain.repository.ScreenshotRepository
import com.lanteren.android.presentation.legacy.violation.data.repository.ScreenshotRepositoryImpl
import com.lanteren.android.domain.usecase.screenshot.RegisterToScreenshotUseCase
import com.lanteren.android.domain.usecase.screenshot.UnregisterToScreenshotUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ScreenshotObserver(
    private val activity: ComponentActivity,
    private val onScreenshotTaken: () -> Unit
) : DefaultLifecycleObserver {

    /**
     * Created once, so the object unregistered in onPause is the same one registered in onResume;
     * it is null below API 34.
     */
    private val screenCaptureCallback by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity.ScreenCaptureCallback { onScreenshotTaken() }
        } else {
            null
        }
    }

    /**
     * Key passed to both use cases to identify this activity.
     */
    private val name = activity.localClassName

    private val screenshotRepository: ScreenshotRepository by lazy { ScreenshotRepositoryImpl(activity.application) }
    private val registerUseCase by lazy { RegisterToScreenshotUseCase(screenshotRepository) }
    private val unregisterUseCase by lazy { UnregisterToScreenshotUseCase(screenshotRepository) }

    override fun onPause(owner: LifecycleOwner) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                screenCaptureCallback?.let { activity.unregisterScreenCaptureCallback(it) }
            } else {
                unregisterUseCase.clearScreenshot(name)
            }
        } catch (_: IllegalStateException) {
            // Ignored so that pausing never crashes the app.
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback?.let { activity.registerScreenCaptureCallback(activity.mainExecutor, it) }
        } else {
            owner.lifecycleScope.launch {
                // Every emission from the registration flow invokes the screenshot callback.
                registerUseCase(name).collectLatest { onScreenshotTaken() }
            }
        }
    }
}
