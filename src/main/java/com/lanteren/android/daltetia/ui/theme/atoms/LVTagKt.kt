/*
 * Defines a pill-shaped tag component whose look comes entirely from a ConfigurationTag: shape,
 * background, optional stroke border, text style and text color. The public LVTag takes its
 * default style from the LocalLVTags composition local and hands everything to a private renderer,
 * which adds a click modifier only when a callback is given. makeTagsConfiguration builds the four
 * standard styles from the app theme, meant to be supplied through LocalLVTags. The preview shows
 * the normal styles on the default surface and the invert styles on an inverted surface, with
 * clicks posting a snackbar.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.paddingSpacing16
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTag
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import kotlinx.coroutines.launch

/**
 * Configuration for LVTags, provided globally
 */
val LocalLVTags = staticCompositionLocalOf<LVTagConfigs> { error("No LVTagConfigs provided") }

/**
 * [LVTag] component.
 * Tags can be displayed on any object of the interface (general catalogs, Product list screens, header, banner...).
 * They can be displayed as simple labels or in a clickable manner.
 *
 * Best Practices
 * - Avoid placing multiple tags in immediate vicinity to maintain clarity
 * - Ensure adequate margins between tags and other interface elements
 * - In carousel contexts, limit tag usage to the first element only
 *
 * @param modifier A modifier for the tag.
 * @param text string to display.
 * @param icon Optional drawable resource ID for an icon to be displayed.
 * @param tag (Optional) Tag style configuration.
 * @param onClick Click listener.
 */
@Composable
fun LVTag(
    modifier: Modifier = Modifier,
    tag: ConfigurationTag = LocalLVTags.current.secondary,
    text: String,
    @DrawableRes icon: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    // Reading LocalLVTags.current for the default tag throws the "No LVTagConfigs provided" error
    // unless an LVTagConfigs has been provided above this call, even when the caller never uses
    // the default.
    LVTagInternal(
        text = text,
        icon = icon,
        tag = tag,
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * Renders one tag: a clipped, filled Box, optionally outlined and clickable, holding a single row
 * with an optional icon and one line of text.
 */
@Composable
private fun LVTagInternal(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int?,
    tag: ConfigurationTag,
    onClick: (() -> Unit)? = null,
) {
    // When onClick is null this falls back to the empty Modifier, so plain labels get no click
    // handling at all.
    val clickableModifier = onClick?.let {
        Modifier.clickableOnce {
            onClick.invoke()
        }
    } ?: Modifier

    // Copying the border into a local val lets the is-check below smart-cast it to Stroke, so
    // width and color can be read.
    val border = tag.border
    // Clip runs before background so the fill follows tag.shape. The border reuses the same shape,
    // and the click modifier is chained last.
    Box(
        modifier = modifier
            .clip(tag.shape)
            .background(tag.backgroundColor)
            .then(
                if (border is ConfigurationTag.Border.Stroke) {
                    // Border.None, or any other non-Stroke border, adds nothing here, so such tags
                    // have no outline.
                    Modifier.border(border.width, border.color, tag.shape)
                } else Modifier,
            )
            .then(clickableModifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // The fixed 12dp horizontal and 4dp vertical padding, plus the text line height, set the
        // tag's size. No height is given anywhere.
        Row(
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 4.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With no icon the text starts directly at the 12dp padding.
            if (icon != null) {
                // The icon takes tag.textColor as its tint, so it always matches the label color.
                // The 4dp end padding separates it from the text.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(IconSize.s),
                    tint = tag.textColor,
                )
            }
            // Text is kept to one line and ellipsized when the tag is given less width than it
            // needs, for example the long "Nouveau - Neverfull réversible" in a half-width column.
            Text(
                text = text,
                color = tag.textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = tag.style,
            )
        }
    }
}

/**
 * Creates the default colors and styles for the different
 * styles of the tags.
 * Can be configured globally using the [LocalLVTags] variable.
 *
 * @return [LVTagConfigs] of different colors and styles.
 */
@Composable
fun makeTagsConfiguration(): LVTagConfigs {
    // Reads the theme's colors, typography and content-color helpers. Every variant uses
    // labelXSMedium and a 32dp corner radius.
    val theme = LVAppDalteTiaTheme
    // A 32dp radius is more than half the height of any tag under 64dp, so Compose shrinks the
    // corners and the ends come out fully round. Filled variants have no border. The transparent
    // secondary variants rely on a 1dp stroke to stay visible.
    return LVTagConfigs(
        primary = ConfigurationTag(
            style = theme.typography.labelXSMedium,
            backgroundColor = theme.colors.sem.highlight,
            textColor = theme.invertContentIntenseColor(),
            leadingIconTint = theme.invertContentIntenseColor(),
            shape = RoundedCornerShape(32.dp),
            border = ConfigurationTag.Border.None,
        ),
        secondary = ConfigurationTag(
            style = theme.typography.labelXSMedium,
            backgroundColor = Color.Transparent,
            textColor = theme.contentSubtleColor(),
            leadingIconTint = theme.contentSubtleColor(),
            shape = RoundedCornerShape(32.dp),
            border = ConfigurationTag.Border.Stroke(theme.colors.sem.borderThin, Dp(1f)),
        ),
        primaryInvert = ConfigurationTag(
            style = theme.typography.labelXSMedium,
            backgroundColor = theme.colors.sem.invertHighlight,
            textColor = theme.contentIntenseColor(),
            leadingIconTint = theme.contentIntenseColor(),
            shape = RoundedCornerShape(32.dp),
            border = ConfigurationTag.Border.None,
        ),
        secondaryInvert = ConfigurationTag(
            style = theme.typography.labelXSMedium,
            backgroundColor = Color.Transparent,
            textColor = theme.colors.sem.invertContentSubtle,
            leadingIconTint = theme.colors.sem.invertContentSubtle,
            shape = RoundedCornerShape(32.dp),
            border = ConfigurationTag.Border.Stroke(theme.colors.sem.invertBorderThin, Dp(1f)),
        ),
    )
}

/**
 * LvTagPreviewNoTheme reads LocalLVTags.current, which needs a provider higher up. Here it is
 * wrapped in LVAppDalteTiaTheme.
 */
@Preview
@Composable
private fun TagPreviewDefaultTheme() {
    LVAppDalteTiaTheme {
        LvTagPreviewNoTheme()
    }
}

/**
 * Can be called inside any theme that already provides LocalLVTags. It lays out two half-width
 * columns of sample tags under a Scaffold with a snackbar host.
 */
@Composable
fun LvTagPreviewNoTheme() {
    // Despite its name, snackbarState is a coroutine scope tied to this composition. It launches
    // the suspending showSnackbar calls from click callbacks.
    val snackbarState = rememberCoroutineScope()
    // Remembered so the same host state survives recomposition and LVSnackbar keeps showing queued
    // messages.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    ) { emptyPadding ->
        val theme = LVAppDalteTiaTheme
        Row(verticalAlignment = Alignment.Top) {
            // weight(0.5f) on both columns splits the Row width evenly.
            Column(
                modifier = Modifier
                    .padding(emptyPadding)
                    .paddingSpacing16()
                    .weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // No tag argument, so these tags use the secondary style from LocalLVTags.
                LVTag(text = "Nouveauté")
                LVTag(text = "Nouveau - Neverfull réversible")
                LVTag(text = "Customizable", icon = theme.icons.customization)
                // Starts from the provided primary style and overrides only background and border
                // through copy, showing per-use customization.
                LVTag(
                    text = "In-store",
                    tag = LocalLVTags.current.primary.copy(
                        backgroundColor = theme.colors.sem.surfaceIntense,
                        border = ConfigurationTag.Border.Stroke(
                            theme.colors.sem.borderSubtle,
                            theme.dimens.dimens1,
                        ),
                    ),
                )
                LVTag(text = "In-store")
                LVTag(text = "Free", tag = LocalLVTags.current.primary)
                // Keyed on snackbarState, remember keeps one lambda instance across recompositions
                // until the scope changes.
                LVTag(
                    text = "Clickable",
                    onClick = remember(snackbarState) {
                        {
                            // Each click launches a new coroutine, so repeated clicks queue one
                            // snackbar each.
                            snackbarState.launch {
                                snackbarHostState.showSnackbar("Tag clicked")
                            }
                        }
                    },
                )
            }
            // The background comes before paddingSpacing16, so the inverted surface color also
            // fills the padded area around the tags.
            Column(
                modifier = Modifier
                    .padding(emptyPadding)
                    .background(theme.colors.sem.invertSurfaceExtraLight)
                    .paddingSpacing16()
                    .weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Invert styles are passed explicitly, since the default secondary style is meant
                // for the normal surface.
                LVTag(text = "Nouveauté", tag = LocalLVTags.current.secondaryInvert)
                LVTag(text = "Nouveau - Neverfull réversible", tag = LocalLVTags.current.secondaryInvert)
                LVTag(
                    text = "Customizable",
                    icon = theme.icons.customization,
                    tag = LocalLVTags.current.secondaryInvert,
                )
                // Same override pattern as in the left column, but only the background changes and
                // the primary invert style keeps no border.
                LVTag(
                    text = "In-store",
                    tag = LocalLVTags.current.primaryInvert.copy(
                        backgroundColor = theme.colors.sem.invertSurfaceIntense,
                    ),
                )
                LVTag(text = "In-store", tag = LocalLVTags.current.secondaryInvert)
                LVTag(text = "Free", tag = LocalLVTags.current.primaryInvert)
                // Combines an explicit invert style with a click handler, so the click path works
                // on the inverted surface too.
                LVTag(
                    text = "Clickable",
                    tag = LocalLVTags.current.secondaryInvert,
                    onClick = remember(snackbarState) {
                        {
                            snackbarState.launch {
                                snackbarHostState.showSnackbar("Tag clicked")
                            }
                        }
                    },
                )
            }
        }
    }
}
