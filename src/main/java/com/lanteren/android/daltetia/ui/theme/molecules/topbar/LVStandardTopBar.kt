/*
 * Draws a Material 3 top app bar whose colors and ripple depend on an LVColorScheme. The scheme is
 * first turned into a StandardTopBarConfig, which holds background, title, subtitle and ripple
 * settings. That ripple is provided as a composition local around the whole bar, and the config
 * colors style the title, back icon and container. The caller's actions lambda receives the same
 * scheme so its buttons can match. Three previews show the default, invert and subtitle cases.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.invertContentSubtleColor
import app.ui.remember.invertSurfaceExtraLightColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.defaultRippleConfiguration
import com.lanteren.android.daltetia.ui.theme.invertRippleConfiguration
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The back button appears only when onBackClick is non-null; with null, the navigation slot stays
 * empty. Actions run with TopBarActionScopeInstance as receiver and get the scheme passed through
 * unchanged.
 */
@Composable
fun LVStandardTopBar(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    title: String,
    subtitle: String? = null,
    onBackClick: (() -> Unit)? = null,
    actions: @Composable TopBarActionScope.(LVColorScheme) -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // The config is read from the theme on each composition, so theme color changes reach the bar.
    val config = getStandardTopBarConfig(scheme)
    // Providing the ripple here makes the back IconButton and any action buttons use the scheme's
    // ripple, not the one set higher in the tree.
    CompositionLocalProvider(
        LocalRippleConfiguration provides config.rippleConfiguration
    ) {
        // Only the container color is overridden, so the title and icon get their colors
        // explicitly from the config.
        TopAppBar(
            title = {
                TopBarPinnedTitle(
                    title,
                    subtitle,
                    titleColor = config.contentColor,
                    subtitleColor = config.subtitleContentColor
                )
            },
            modifier = modifier,
            navigationIcon = {
                if (onBackClick != null) {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            painter = painterResource(LVAppDalteTiaTheme.icons.chevronLeft),
                            contentDescription = stringResource(CoreR.string.alt_back),
                            tint = config.contentColor
                        )
                    }
                }
            },
            actions = {
                actions(TopBarActionScopeInstance, scheme)
            },
            windowInsets = windowInsets,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = config.backgroundColor
            ),
            scrollBehavior = scrollBehavior
        )
    }
}

/**
 * Shows the default scheme with no subtitle and no back button.
 */
@Preview
@Composable
private fun LVStandardTopBarPreview() {
    LVAppDalteTiaTheme {
        LVStandardTopBar(
            title = "Title",
        )
    }
}

/**
 * Shows the invert colors with no subtitle and no back button.
 */
@Preview
@Composable
private fun LVStandardTopBarInvertPreview() {
    LVAppDalteTiaTheme {
        LVStandardTopBar(
            title = "Title",
            scheme = LVColorScheme.INVERT
        )
    }
}

/**
 * Shows a subtitle under the title, in the default scheme.
 */
@Preview
@Composable
private fun LVStandardTopBarWithSubtitlePreview() {
    LVAppDalteTiaTheme {
        LVStandardTopBar(
            title = "Title",
            subtitle = "Subtitle Subtitle Subtitle"
        )
    }
}

/**
 * Maps DEFAULT to the regular surface, content and ripple values and INVERT to their invert
 * counterparts.
 */
@Composable
private fun getStandardTopBarConfig(
    scheme: LVColorScheme
) = LVAppDalteTiaTheme.let { theme ->
    when (scheme) {
        LVColorScheme.DEFAULT -> StandardTopBarConfig(
            backgroundColor = theme.surfaceExtraLightColor,
            contentColor = theme.contentIntenseColor,
            subtitleContentColor = theme.contentSubtleColor,
            rippleConfiguration = defaultRippleConfiguration
        )

        LVColorScheme.INVERT -> StandardTopBarConfig(
            backgroundColor = theme.invertSurfaceExtraLightColor,
            contentColor = theme.invertContentIntenseColor,
            subtitleContentColor = theme.invertContentSubtleColor,
            rippleConfiguration = invertRippleConfiguration
        )
    }
}
