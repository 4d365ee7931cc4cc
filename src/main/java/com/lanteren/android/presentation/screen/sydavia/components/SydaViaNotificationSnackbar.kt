/*
 * Shows a notification as a snackbar whose colour scheme follows the feed theme. The call suspends
 * while the snackbar host shows it.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel

internal suspend fun showSydaViaNotification(
    notification: NotificationUiModel,
    context: Context,
    snackbarHostState: SnackbarHostState,
    screenViewState: State<SydaViaScreenViewState>,
) {
    // The theme is read once, when the visuals are built. The when has no else, so each theme
    // value needs its own branch here; for example, DARK maps to the inverted scheme.
    snackbarHostState.showSnackbar(
        notification.toSnackbarVisuals(
            context,
            when (screenViewState.value.feed.configuration.theme) {
                SydaViaThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
                SydaViaThemeUiModel.DARK -> LVColorScheme.INVERT
            },
        ),
    )
}
