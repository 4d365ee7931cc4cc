/*
 * Builds one dependency for a ScreenshotObserver on request, choosing it by index: a capture
 * callback, the screenshot repository, or the register or unregister use case. Each invoke call
 * creates or looks up its value again.
 */
package app.lifecycle.capture

import android.os.Build

import com.lanteren.android.presentation.di.ScreenshotRepositoryEntryPoint
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver

import dagger.hilt.android.EntryPointAccessors

/** Supplies one of the values the [ScreenshotObserver] needs, selected by [index]. */
class ScreenshotObserverSupplier(
    val observer: ScreenshotObserver,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // UPSIDE_DOWN_CAKE is API 34. On older devices index 0 yields null, so the caller must
        // accept having no callback there.
        0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ScreenshotCaptureCallback(observer)
        } else {
            null
        }

        1 -> {
            val applicationContext = observer.activity.applicationContext
            // Uses the application context, so the Hilt entry point is resolved from the
            // application component.
            EntryPointAccessors.fromApplication(
                applicationContext,
                ScreenshotRepositoryEntryPoint::class.java,
            ).getScreenshotRepository()
        }

        // Index 2 gives the register use case. Every other index, negative ones included, falls
        // through to the unregister use case.
        2 -> ScreenshotObserver.createRegisterUseCase(observer)
        else -> ScreenshotObserver.createUnregisterUseCase(observer)
    }
}
