package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.defaultRippleConfiguration
import com.lanteren.android.daltetia.ui.theme.invertRippleConfiguration

val lvHeaderTopBarHeight = 64.dp

/**
 * LVHeaderTopBar is a header topbar component.
 * This component is used to display a title on the start side of topbar.
 * Optionally, content (such as a button or icon) can be placed at the end of the topbar alongside the title.
 *
 * A *headingM* title and the content is vertically centered in the topbar.
 * The topbar itself is expanded horizontally and has a fixed height of 64 dp.
 * When a [state] is passed, the background opacity of the topbar follows the scrolling of the body content.
 *
 * @param modifier The modifier to be applied to the topbar.
 * @param title The title of the topbar.
 * @param content The topbar content to be displayed at the end of the topbar. It can be a button or an icon.
 * @param windowInsets a window insets of the header topbar.
 * @param state state to use for custom scrolling behavior.
 * @param colorScheme the color scheme of the header topbar.
 * @param minHeight minimum opacity applied to header fade when scrolling.
 * @param maxHeight maximum opacity applied to header fade when scrolling.
 */
@Composable
fun LVHeaderTopBar(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable (TopBarActionScope.(LVColorScheme) -> Unit)? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    state: HeaderTopBarState? = null,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    minHeight: Float = LVAppDalteTiaTheme.opacity.opacity0,
    maxHeight: Float = LVAppDalteTiaTheme.opacity.opacity75,
) {
    val (containerColor, contentColor) = when (colorScheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.surfaceExtraLight to LVAppDalteTiaTheme.colors.sem.contentIntense
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight to LVAppDalteTiaTheme.colors.sem.invertContentIntense
    }

    val rippleConfig = when (colorScheme) {
        LVColorScheme.DEFAULT -> defaultRippleConfiguration
        LVColorScheme.INVERT -> invertRippleConfiguration
    }

    // The fixed bar height in pixels is the scroll distance that drives the fade from start to
    // end.
    val minHeightPx = with(LocalDensity.current) { lvHeaderTopBarHeight.toPx() }

    state?.let {
        // The state is written on every recomposition so its offset limit tracks the current
        // density; the fraction below divides by the same value.
        it.minHeightPx = minHeightPx
    }

    // Keyed on state so a new state object rebuilds the derived fraction; derivedStateOf limits
    // recomposition to changes of the clamped result.
    val scrollFraction = remember(state) {
        derivedStateOf {
            // heightOffset is negative while collapsed; dividing by the bar height and clamping
            // gives 0 at rest and 1 once scrolled a full 64 dp, e.g. an offset of -32 dp gives
            // 0.5.
            if (state == null) 0f else (-state.heightOffset / minHeightPx).coerceIn(0f, 1f)
        }
    }

    val animatedAlpha =
        if (state == null) {
            LVAppDalteTiaTheme.opacity.opacity100
        } else {
            // Scroll fraction is eased, then mapped from [minHeight, maxHeight]; with the
            // defaults, fraction 0 gives opacity0 and fraction 1 gives opacity75, so the bar fades
            // in as content scrolls under it.
            topTitleAlphaEasing.transform(scrollFraction.value)
                .times(maxHeight - minHeight).plus(minHeight)
        }

    // Ripples inside the bar match the chosen scheme so touch feedback stays visible on the
    // inverted surface.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfig) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(containerColor.copy(animatedAlpha))
                .windowInsetsPadding(windowInsets)
                .height(lvHeaderTopBarHeight)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight lets the title take all space left after the end content, so long titles
            // ellipsize instead of pushing actions off screen.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                BasicText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                        .semantics { heading() },
                    text = title,
                    style = LVAppDalteTiaTheme.typography.headingM.copy(color = contentColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if (content != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Content receives the scheme so actions can pick colors matching the bar.
                    TopBarActionScopeInstance.content(colorScheme)
                }
            }
        }
    }
}

@Preview
@Composable
private fun LVHeaderTopBarPreview() {
    LVAppDalteTiaTheme {
        LVHeaderTopBar(
            title = "Header Topbar",
        )
    }
}

@Preview
@Composable
private fun LVHeaderTopBarWithActionPreview() {
    LVAppDalteTiaTheme {
        LVHeaderTopBar(
            title = "Header Topbar",
            content = {
                BasicText(text = "Action")
            },
        )
    }
}
