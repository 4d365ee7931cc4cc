package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.storemode.models.StoreModeUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

/**
 * Welcome screen content with a sample user first name.
 */
internal val StoreModeWelcomeLambda3: @Composable () -> Unit =
    {
        StoreModeWelcomeScreen(
            storeModeViewState =
                StoreModeViewState(
                    storeModeUiModel =
                        StoreModeUiModel(
                            userFirstName = "User first name",
                        ),
                ),
            exitStoreMode = {},
            navigateToStoreModeHome = {},
            onRetryClick = {},
            onTrackStoreModeActivation = {},
        )
    }
