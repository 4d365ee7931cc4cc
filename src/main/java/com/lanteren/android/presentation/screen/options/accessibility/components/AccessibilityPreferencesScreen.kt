/*
 * Renders the accessibility options page as a vertically scrolling column: a description text, a
 * fixed gap, then up to three switch rows, each composed only when its feature flag in the view
 * state is set. The screen keeps no state of its own. Switch values are read from viewState, and
 * each row reports toggles through its own callback. The preview draws it inside the theme with a
 * default view state and empty callbacks.
 */
package com.lanteren.android.presentation.screen.options.accessibility.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.PreferenceSwitch
import com.lanteren.android.presentation.screen.options.accessibility.models.AccessibilityPreferencesViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The modifier is applied only to the outer column. The switch rows and the text build their own
 * modifiers.
 */
@Composable
fun AccessibilityPreferencesScreen(
    modifier: Modifier = Modifier,
    viewState: AccessibilityPreferencesViewState,
    onSimplifiedNavigationChanged: (Boolean) -> Unit,
    onDisableAutoplayChanged: (Boolean) -> Unit,
    onEnhancedContrastChanged: (Boolean) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // The scroll state is remembered, so the scroll position survives recomposition while the rows
    // above the contrast switch come and go.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Bottom padding is zero because the gap below the description comes from the spacer that
        // follows.
        Text(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = theme.spacings.spacing16,
                    end = theme.spacings.spacing16,
                    top = theme.spacings.spacing16,
                    bottom = 0.dp,
                ),
            text = stringResource(CoreR.string.accessibility_settings_description),
            color = theme.contentSubtleColor,
            style = theme.typography.bodyM,
        )

        // This gap is drawn even when all three flags are off, so it always follows the
        // description.
        Spacer(Modifier.height(theme.spacings.spacing40))

        // With the flag off, the row is not composed at all. No space is kept for it, and the rows
        // below move up.
        if (viewState.featureFlags.isSimplifyNavigationEnabled) {
            PreferenceSwitch(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(CoreR.string.accessibility_settings_simplify_navigation_title),
                subtitle = stringResource(CoreR.string.accessibility_settings_simplify_navigation_description),
                isAccepted = viewState.simplifiedNavigation,
                onSwitchStateChanged = onSimplifiedNavigationChanged,
            )
        }

        // This uses the same gating as the navigation row. Its value is read from disableAutoplay
        // and its changes go to onDisableAutoplayChanged.
        if (viewState.featureFlags.isDisableAutoplayEnabled) {
            PreferenceSwitch(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(CoreR.string.accessibility_settings_disable_autoplay_title),
                subtitle = stringResource(CoreR.string.accessibility_settings_disable_autoplay_description),
                isAccepted = viewState.disableAutoplay,
                onSwitchStateChanged = onDisableAutoplayChanged,
            )
        }

        // While the system contrast is on, the switch control is disabled and the disclaimer
        // tooltip is supplied, so the contrast row stays visible but cannot be toggled; both
        // follow the same flag and should change together.
        if (viewState.featureFlags.isEnhancedContrastEnabled) {
            // isChecked and the disclaimer come from the same flag with opposite sense. With
            // isContrastSystemEnabled true, isChecked is false and the disclaimer is the string.
            // With it false, isChecked is true and takeIf yields null.
            PreferenceSwitch(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(CoreR.string.accessibility_settings_enhanced_contrast_title),
                subtitle = stringResource(CoreR.string.accessibility_settings_enhanced_contrast_description),
                isChecked = !viewState.featureFlags.isContrastSystemEnabled,
                isAccepted = viewState.enhancedContrast,
                // The disclaimer is only shown while the contrast flag asks for it
                disclaimer = stringResource(CoreR.string.accessibility_settings_contrast_disclaimer)
                    .takeIf { viewState.featureFlags.isContrastSystemEnabled },
                onSwitchStateChanged = onEnhancedContrastChanged,
            )
        }
    }
}

/**
 * The preview is private and takes no arguments, so it passes every parameter itself.
 */
@Preview
@Composable
private fun AccessibilityPreferencesScreenPreview() {
    // Wrapping in the theme lets the screen's spacing, colour and typography lookups resolve in
    // the preview.
    LVAppDalteTiaTheme {
        // Empty callbacks mean toggles in the preview change nothing in the view state.
        AccessibilityPreferencesScreen(
            modifier = Modifier.fillMaxSize(),
            viewState = AccessibilityPreferencesViewState(),
            onSimplifiedNavigationChanged = {},
            onDisableAutoplayChanged = {},
            onEnhancedContrastChanged = {},
        )
    }
}
