/*
 * Renders theme-styled text links in Compose: each is one line of text whose colour, style and
 * decoration come from a ConfigurationLink. LVLinkPrimary and LVLinkSmall pick that configuration
 * from the theme's link tokens by LVColorScheme and hand everything to LinkInternal. LinkInternal
 * picks the enabled or disabled colour, adds the optional focus and click modifiers, and draws the
 * configuration's decoration rectangles behind the text in the same colour. The preview functions
 * show every variant on a default surface and an inverted surface, and they need
 * LVAppDalteTiaTheme to be provided around them.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.forceKeyboardFocusForAccessibility
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.LVTokenProviderNotBindException
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationLink

/**
 * The default factory throws, so reading LocalLVLinks.current with no provider above it fails with
 * LVTokenProviderNotBindException, naming LVLinks. Because it is a static local, a change to the
 * provided value recomposes the whole subtree instead of only the readers.
 */
val LocalLVLinks: ProvidableCompositionLocal<LVLinks> = staticCompositionLocalOf<LVLinks> {
    throw LVTokenProviderNotBindException(LVLinks::class.java.simpleName)
}

/**
 * This is the only public variant that passes accessibilityFocus through. With onClick null, the
 * link draws as plain text with no click handling and no button role.
 */
@Composable
fun LVLinkPrimary(
        modifier: Modifier = Modifier,
        text: String,
        enabled: Boolean = true,
        scheme: LVColorScheme = LVColorScheme.DEFAULT,
        accessibilityFocus: Boolean = false,
        onClick: (() -> Unit)? = null) {
    // Used as a value, this when must cover every LVColorScheme entry, so a new entry needs a
    // branch here and in LVLinkSmall.
    val link =
            when(scheme) {
                LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.links.primary
                LVColorScheme.INVERT -> LVAppDalteTiaTheme.links.primaryInvert
            }
    LinkInternal(modifier, text, enabled, accessibilityFocus, link, onClick)
}

/**
 * Shows enabled and disabled primary links on the default surface (in a column 150dp wide) and on
 * the inverted surface. Each click shows a toast with its own label, so you can see which links
 * respond.
 */
@Composable
private fun LVLinkPrimaryPreview() {
    // Captured here so the click lambdas can show toasts, since they run outside composition.
    val context = LocalContext.current
    val theme = LVAppDalteTiaTheme
    Column {
        Row(Modifier
                .background(theme.colors.sem.surfaceExtraLight)
                .padding(10.dp)) {
            Column(
                    Modifier.width(150.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                        text = "PRIMARY",
                        color = theme.colors.sem.contentIntense)
                LVLinkPrimary(
                        text = "primary",
                        onClick = { context.showToast("primary") })
                LVLinkPrimary(
                        text = "primary disabled",
                        enabled = false,
                        onClick = { context.showToast("primary disabled") })
            }
        }
        Row(Modifier
                .background(theme.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp)) {
            Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)) {
                LVLinkPrimary(
                        text = "primary invert",
                        scheme = LVColorScheme.INVERT,
                        onClick = { context.showToast("primary invert") })
                LVLinkPrimary(
                        text = "primary invert disabled",
                        enabled = false,
                        scheme = LVColorScheme.INVERT,
                        onClick = { context.showToast("primary invert disabled") })
            }
        }
    }
}

/**
 * Has no accessibilityFocus parameter, so small links always get LinkInternal's default of false.
 */
@Composable
fun LVLinkSmall(
        modifier: Modifier = Modifier,
        text: String,
        enabled: Boolean = true,
        scheme: LVColorScheme = LVColorScheme.DEFAULT,
        onClick: (() -> Unit)? = null) {
    val link =
            when(scheme) {
                LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.links.small
                LVColorScheme.INVERT -> LVAppDalteTiaTheme.links.smallInvert
            }
    // Named arguments are needed because accessibilityFocus is skipped between the positional
    // ones.
    LinkInternal(modifier, text, enabled, link = link, onClick = onClick)
}

@Composable
private fun LVLinkSmallPreview() {
    val context = LocalContext.current
    val theme = LVAppDalteTiaTheme
    Column {
        Row(Modifier
                .background(theme.colors.sem.surfaceExtraLight)
                .padding(10.dp)) {
            Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                        text = "SMALL",
                        color = theme.colors.sem.contentIntense)
                LVLinkSmall(
                        text = "small",
                        onClick = { context.showToast("small") })
                LVLinkSmall(
                        text = "small disabled",
                        enabled = false,
                        onClick = { context.showToast("small disabled") })
            }
        }
        Row(Modifier
                .background(theme.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp)) {
            Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)) {
                LVLinkSmall(
                        text = "small invert",
                        scheme = LVColorScheme.INVERT,
                        onClick = { context.showToast("small invert") })
                LVLinkSmall(
                        text = "small invert disabled",
                        enabled = false,
                        scheme = LVColorScheme.INVERT,
                        onClick = { context.showToast("small invert disabled") })
            }
        }
    }
}

/**
 * Public so it can be shown outside this file, yet it only lays out the preview samples; it
 * expects LVAppDalteTiaTheme to be provided by the caller.
 */
@Composable
fun LVLinksNoTheme() {
    // Places both preview groups side by side, using theme colours that must already be provided.
    Row(
            modifier = Modifier.background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight),
            horizontalArrangement = Arrangement.spacedBy(20.dp)) {
        LVLinkPrimaryPreview()
        LVLinkSmallPreview()
    }
}

@Preview
@Composable
private fun LVLinksNoThemePreview() {
    // Wraps the content in the theme that LVLinksNoTheme expects from its caller.
    LVAppDalteTiaTheme {
        LVLinksNoTheme()
    }
}

/**
 * Shared renderer for every link variant; the variant only decides which ConfigurationLink is
 * passed in.
 */
@Composable
private fun LinkInternal(
        modifier: Modifier = Modifier,
        text: String,
        enabled: Boolean = true,
        accessibilityFocus: Boolean = false,
        link: ConfigurationLink,
        onClick: (() -> Unit)? = null) {
    // Remembered so the focus modifier keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Kept as state so the drawBehind lambda reads the colour when drawing, not when the lambda
    // was created, and a change redraws the decoration.
    val colorState = remember { mutableStateOf(link.textColor) }
    // Overwritten on every recomposition, so switching enabled from true to false moves both the
    // text and the decoration to textColorDisabled, even though remember has no key.
    colorState.value = if (enabled) {
        link.textColor
    } else {
        link.textColorDisabled
    }
    // Always a single line, start-aligned; longer text is cut with an ellipsis, and the decoration
    // is drawn against that clipped size.
    Text(
            text = text,
            modifier = modifier.then(if (accessibilityFocus) {
                        Modifier.forceKeyboardFocusForAccessibility(interactionSource) {
                            onClick?.invoke()
                        }
                    } else {
                        Modifier
                    }).then(if(onClick != null) {
                        Modifier
                                .clickableOnce(
                                        enabled = enabled,
                                        onClick = onClick)
                                .semantics {
                                    this.role = Role.Button
                                }
                    } else {
                        Modifier
                    }).drawBehind {
                        // Decoration shapes follow the current text color
                        link.decorationRectGenerator
                                .invoke(size)
                                .forEach {
                                    // On each draw, the generator gets the current layout size and
                                    // returns rectangles; each is drawn with the configuration's
                                    // decorationStyle at its own position and size.
                                    drawRect(
                                            style = link.decorationStyle,
                                            topLeft = it.topLeft,
                                            size = it.size,
                                            color = colorState.value)
                                }
                    },
            color = colorState.value,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = link.style)
}

/**
 * Shows a short toast from any Context; the previews use it as click feedback.
 */
fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
