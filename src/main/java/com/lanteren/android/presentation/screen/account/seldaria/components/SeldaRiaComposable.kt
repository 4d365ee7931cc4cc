/*
 * A screen for choosing the app's launcher icon. The public entry point passes its callbacks
 * straight to a private screen. That screen reads the current icon once, keeps a local selection,
 * and enables the confirm button only when the selection differs from the current icon or no
 * current icon is known. Pressing the button reports the selected icon id and opens a bottom
 * sheet. Both the sheet's content callback and its close action pass the selection to the update
 * callback.
 */
package com.lanteren.android.presentation.screen.account.seldaria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.LVIconsSelector
import app.ui.remember.surfaceLightColor
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.onboarding.components.ConfirmPreferenceIconsBottom
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Public entry point that forwards every argument unchanged to the private screen, so callers only
 * ever supply the four callbacks.
 */
@Composable
fun SeldaRiaComposable(
    getCurrentAppIcon: () -> IconLauncherType?,
    onNavigateBackPressed: () -> Unit,
    onUpdateLauncherIcon: (IconLauncherType) -> Unit,
    trackConfirm: (String?) -> Unit
) {
    SeldaRiaScreen(getCurrentAppIcon, onNavigateBackPressed, onUpdateLauncherIcon, trackConfirm)
}

@Composable
private fun SeldaRiaScreen(
    getCurrentAppIcon: () -> IconLauncherType?,
    onNavigateBackPressed: () -> Unit,
    onUpdateLauncherIcon: (IconLauncherType) -> Unit,
    trackConfirm: (String?) -> Unit,
) {
    val dalteTiaTheme = LVAppDalteTiaTheme
    // Every sheet value change is accepted because confirmValueChange always returns true. This
    // state's showBottomSheet flag decides below whether the sheet is composed at all.
    var showConfirmIconChangeModal = rememberLVModalBottomSheetState(confirmValueChange = { true })
    // Because of remember, getCurrentAppIcon runs only on first composition. An icon change made
    // elsewhere while this screen stays composed is not reflected here. A null result means no
    // current icon is known.
    var currentIcon by remember { mutableStateOf(getCurrentAppIcon()) }
    // The selection starts at the current icon, or at CLASSIC when none is known. For example, a
    // null current icon gives a CLASSIC selection, and the button starts enabled.
    var selectedIcon by remember { mutableStateOf(currentIcon ?: IconLauncherType.CLASSIC) }
    val haptic = LocalHapticFeedback.current

    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.my_icons_description),
                onBackClick = onNavigateBackPressed,
            )
        },
        content = { innerPadding ->
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = dalteTiaTheme.surfaceLightColor())
                        .padding(innerPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // The selector draws whichever icon is in selectedIcon. Each click plays a
                // long-press haptic and then stores the new type, which recomposes the selector
                // and re-evaluates the button's enabled rule. The click's second argument is
                // ignored.
                LVIconsSelector(
                    modifier =
                        Modifier
                            .padding(
                                start = dalteTiaTheme.spacings.spacing16,
                                top = dalteTiaTheme.spacings.spacing24,
                                end = dalteTiaTheme.spacings.spacing16,
                            ),
                    onSelectedIconClick = { selectedIconType, _ ->
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        selectedIcon = selectedIconType
                    },
                    type = selectedIcon,
                )

                LVButton(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dalteTiaTheme.spacings.spacing16,
                                end = dalteTiaTheme.spacings.spacing16,
                                bottom = dalteTiaTheme.spacings.spacing24,
                            ),
                    configuration = dalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.my_icons_cta),
                    enabled = currentIcon == null || (selectedIcon != currentIcon),
                    onClick = {
                        trackConfirm(selectedIcon.iconId)
                        showConfirmIconChangeModal.show()
                    },
                )
            }

            if (showConfirmIconChangeModal.showBottomSheet) {
                // The sheet is composed only while the state reports showBottomSheet, so hiding it
                // removes this subtree.
                LVModalBottomSheet(
                    closeContentDescription = stringResource(CoreR.string.close_alt_label),
                    sheetState = showConfirmIconChangeModal,
                    onCloseClicked = {
                        onUpdateLauncherIcon(selectedIcon)
                    },
                ) {
                    ConfirmPreferenceIconsBottom {
                        // The sheet is hidden first, and then the selected icon is applied.
                        showConfirmIconChangeModal.hide()
                        onUpdateLauncherIcon(selectedIcon)
                    }
                }
            }
        },
    )
}

/**
 * Preview with CLASSIC as the current icon and no-op callbacks, so the button first renders
 * disabled.
 */
@Preview
@Composable
private fun SeldaRiaScreenPreview() {
    LVAppDalteTiaTheme {
        SeldaRiaScreen(
            // Mock data for the parameters
            getCurrentAppIcon = { IconLauncherType.CLASSIC },
            // Mock navigation and update function
            onNavigateBackPressed = {},
            onUpdateLauncherIcon = { _ -> },
            trackConfirm = { _ -> },
        )
    }
}
