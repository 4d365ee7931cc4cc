/*
 * Bridges notification models to Compose snackbars. requireNotificationBuilder takes the
 * NotificationBuilder from the Hilt singleton component through the application context. It caches
 * the builder in a file-level property, so later calls skip the lookup. toSnackbarVisuals turns a
 * NotificationUiModel into LVSnackbarVisuals by resolving its strings with the given context and
 * choosing the duration and color configuration.
 */
@file:JvmName("NotificationBuilderKt")

package com.lanteren.android.presentation.notification

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarConfiguration
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarVisuals
import com.lanteren.android.presentation.model.stringhandling.resolve

import dagger.hilt.EntryPoints

@Composable
fun requireNotificationBuilder(): NotificationBuilder {
    // The first call performs the entry-point lookup; once the property is set, later calls return
    // the cached instance without reading LocalContext.
    if (!::notificationBuilder.isInitialized) {
        // The application context is used because the entry point is installed in
        // SingletonComponent, which is tied to the application rather than the current Activity.
        val applicationContext = LocalContext.current.applicationContext

        val entryPoint = EntryPoints.get(
            applicationContext,
            NotificationBuilderEntryPoint::class.java
        )

        notificationBuilder = entryPoint.notificationBuilder
    }

    return notificationBuilder
}

/**
 * Lives outside any composition, so it survives recomposition; in this file it is set and read
 * only by requireNotificationBuilder.
 */
private lateinit var notificationBuilder: NotificationBuilder

fun NotificationUiModel.toSnackbarVisuals(
    context: Context,
    colorScheme: LVColorScheme
): LVSnackbarVisuals {
    val isSuccess = this.success

    val snackbarVisuals = LVSnackbarVisuals(
        message = this
            .message
            .resolve(context = context),
        duration = if (this.forceInfinite) SnackbarDuration.Indefinite else when (this.duration) {
            NotificationDuration.SHORT -> SnackbarDuration.Short
            NotificationDuration.LONG -> SnackbarDuration.Long
            NotificationDuration.INDEFINITE -> SnackbarDuration.Indefinite
        },
        withDismissAction = this.withDismissAction,
        actionLabel = this.action.label?.resolve(context = context),
        configuration = when (colorScheme) {
            LVColorScheme.DEFAULT -> {
                if (isSuccess) {
                    LVSnackbarConfiguration.SUCCESS
                } else {
                    LVSnackbarConfiguration.ERROR
                }
            }

            LVColorScheme.INVERT -> {
                if (isSuccess) {
                    LVSnackbarConfiguration.SUCCESS_INVERT
                } else {
                    LVSnackbarConfiguration.ERROR_INVERT
                }
            }
        }
    )

    return snackbarVisuals
}
