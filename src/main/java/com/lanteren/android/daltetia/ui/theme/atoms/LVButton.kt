/*
 * Renders a themed button whose colours, border, height, shape, padding and text style all come
 * from a ConfigurationButton. LVButton and LVButtonPreview both forward to the private
 * ButtonInternal; the preview variant also passes forcePressed, so the pressed look can be shown
 * without a touch. ButtonInternal measures its outer box, draws a background layer at that
 * measured size that shrinks while pressed, and centres a row over it holding an optional icon, an
 * optional looping Lottie badge and the label. The remaining composables are showcases of the
 * primary and secondary configurations, each in enabled, pressed and disabled states on a normal
 * surface and an inverted one.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.lanteren.android.daltetia.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationButton

/**
 * Shared by the border-colour tween and the scale tween so that both follow the same curve over
 * the same 150 ms.
 */
val animationEasing: Easing = FastOutSlowInEasing
/**
 * Has no default value: reading it where no provider has supplied an LVButtonConfigs makes the
 * factory call error(), which throws an IllegalStateException.
 */
val LocalLVButtons: ProvidableCompositionLocal<LVButtonConfigs> = staticCompositionLocalOf<LVButtonConfigs> { error("") }

/**
 * Public entry point. forcePressed stays at its default of false, so the pressed look comes only
 * from real touches. contentDescription is applied only to the icon, while the button's own
 * semantics use text. When iconTinted is false the icon keeps its drawable colours. badge takes a
 * raw Lottie resource, not a drawable.
 */
@Composable
fun LVButton(
    modifier: Modifier = Modifier,
    configuration: ConfigurationButton,
    text: String,
    @DrawableRes icon: Int? = null,
    @RawRes badge: Int? = null,
    inverted: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true,
    iconTinted: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Named arguments keep this forward correct even though ButtonInternal declares inverted and
    // configuration in a different order.
    ButtonInternal(
        modifier = modifier,
        text = text,
        icon = icon,
        badge = badge,
        inverted = inverted,
        contentDescription = contentDescription,
        enabled = enabled,
        configuration = configuration,
        iconTinted = iconTinted,
        onClick = onClick,
    )
}

/**
 * Same as LVButton, plus forcePressed, which is OR'd with the real touch state. With forcePressed
 * true the pressed background and border always show, and the shrink also shows when enabled. The
 * button still receives clicks.
 */
@Composable
fun LVButtonPreview(
    modifier: Modifier = Modifier,
    configuration: ConfigurationButton,
    text: String,
    @DrawableRes icon: Int? = null,
    @RawRes badge: Int? = null,
    inverted: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true,
    forcePressed: Boolean = false,
    iconTinted: Boolean = true,
    onClick: () -> Unit = {},
) {
    ButtonInternal(
        modifier = modifier,
        text = text,
        icon = icon,
        badge = badge,
        inverted = inverted,
        contentDescription = contentDescription,
        enabled = enabled,
        configuration = configuration,
        forcePressed = forcePressed,
        iconTinted = iconTinted,
        onClick = onClick,
    )
}

/**
 * Chooses the background, border and content colours from the configuration using the pressed and
 * enabled flags. It then animates the border colour and the scale, and stacks a scalable
 * background layer under a centred content row. Only the border colour and the scale change over
 * time. Every other visual switches as soon as recomposition happens.
 */
@Composable
private fun ButtonInternal(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    @RawRes badge: Int? = null,
    inverted: Boolean,
    contentDescription: String? = null,
    enabled: Boolean = true,
    configuration: ConfigurationButton,
    forcePressed: Boolean = false,
    iconTinted: Boolean,
    onClick: () -> Unit = {},
) {
    // Local alias for the theme object. The spacings, dimens and colours used for the icon, the
    // badge and its tint are read from it.
    val dalteTia = LVAppDalteTiaTheme
    // Last measured size of the outer Box, in pixels. It starts at IntSize.Zero, so the background
    // layer has zero size until onSizeChanged writes the first measurement and the state change
    // triggers recomposition.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Remembered so that the same source survives recomposition. It is handed to clickableOnce,
    // and collectIsPressedAsState turns the press interactions recorded in it into a Boolean
    // state.
    val interactionSource = remember { MutableInteractionSource() }
    val locallyPressed by interactionSource.collectIsPressedAsState()
    // A forced press counts exactly like a real one for colour selection. The scale below also
    // checks enabled.
    val isPressed = locallyPressed || forcePressed
    // The pressed colour wins over the disabled one, so a forced press on a disabled button still
    // shows backgroundColorPressed. This colour is not animated; only the border
    // colour and the scale are animated.
    val backgroundColor = if (isPressed) {
        configuration.backgroundColorPressed
    } else {
        if (enabled) configuration.backgroundColor
        else configuration.backgroundColorDisabled
    }
    // Chosen with the same precedence as the background: pressed first, then enabled, then
    // disabled. Despite its name, this holds the target Border value. Only its colour is animated,
    // through animatingBorder.
    val animatedBorder = if (isPressed) {
        configuration.borderPressed
    } else {
        if (enabled) configuration.border
        else configuration.borderDisabled
    }

    // The target is the stroke colour, or Transparent for any other Border kind. The border
    // modifier below checks the target Border rather than the animation, so going from a Stroke to
    // a non-Stroke border removes the outline at once. Going from a non-Stroke to a Stroke fades
    // the colour in from transparent over 150 ms.
    val animatingBorder = animateColorAsState(
        targetValue = if (animatedBorder is ConfigurationButton.Border.Stroke) animatedBorder.color else Color.Transparent,
        tween(150, easing = animationEasing),
        label = "animatingBorder",
    )
    // Not animated despite its name. It depends only on enabled, so pressing never changes the
    // colour of the icon or the text.
    val animatingContentColor = if (enabled) configuration.contentColor else configuration.contentColorDisabled
    // Shrinks only when pressed and enabled, so a forced press on a disabled button keeps its full
    // size while showing the pressed colours. For example, a ratio of 0.95 on a 200 by 48 px
    // button draws the background at 190 by 45.6 px. graphicsLayer scales around the centre by
    // default, so the layer stays centred.
    val animatingScale = animateFloatAsState(
        targetValue = if (isPressed && enabled) configuration.widthPressedRatio else 1f,
        animationSpec = tween(150, easing = animationEasing),
        label = "animatingRatio",
    )

    // Height comes from the configuration, and width comes from the caller's modifier or from the
    // content. onSizeChanged sits after height so the measured size includes it. The semantics
    // description is the label text, not the contentDescription parameter. Clicks go through
    // clickableOnce with the shared interactionSource, which feeds the pressed state.
    Box(
        modifier = modifier
            .height(configuration.height)
            .onSizeChanged { size = it }
            .semantics { this.contentDescription = text }
            .clickableOnce(
                enabled = enabled,
                interactionSource = interactionSource,
                onClick = onClick,
            ),
    ) {
        // Needed to turn the pixel size measured by onSizeChanged back into dp for Modifier.size.
        val density = LocalDensity.current
        // Background layer sized to the measured button so that only it scales while pressed
        Box(
            modifier = Modifier
                .then(
                    Modifier.size(
                        with(density) { size.width.toDp() },
                        with(density) { size.height.toDp() },
                    )
                )
                .graphicsLayer {
                    // Reading the animated value inside the graphicsLayer block means that each
                    // animation frame updates only the layer and does not recompose the Box. Both
                    // axes use the same factor, so the height shrinks as well as the width.
                    scaleX = animatingScale.value
                    scaleY = animatingScale.value
                }
                .background(backgroundColor, configuration.shape)
                .then(
                    when (animatedBorder) {
                        is ConfigurationButton.Border.Stroke -> Modifier.border(animatedBorder.width, animatingBorder.value, configuration.shape)
                        else -> Modifier
                    }
                ),
        )
        // `&&` binds tighter than `||`, so iconPaddingValues is used only when text is empty and
        // there is an icon or a badge. For example, an icon with text "" uses iconPaddingValues,
        // an icon with text "Go" uses paddingValues, and no icon, no badge and text "" uses
        // paddingValues. The Row wraps its content and is centred in the Box, so the content is
        // centred within the button.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(
                    if (icon == null && badge == null || text.isNotEmpty()) configuration.paddingValues
                    else configuration.iconPaddingValues,
                )
                .align(Alignment.Center),
        ) {
            // The icon is placed first in the row. It gets spacing8 end padding only when text
            // follows, so an icon-only button has no trailing gap. Color.Unspecified leaves the
            // painter's own colours untouched.
            icon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = contentDescription,
                    modifier = Modifier.then(
                        if (text.isNotEmpty()) {
                            Modifier
                                .padding(end = dalteTia.spacings.spacing8)
                                .size(dalteTia.dimens.dimens20)
                        } else {
                            Modifier.size(dalteTia.dimens.dimens20)
                        }
                    ),
                    tint = if (iconTinted) animatingContentColor else Color.Unspecified,
                )
            }
            // Unlike the icon, the badge keeps its spacing8 end padding even when the text is
            // empty. AnimatedVisibility is given a constant visible = true here.
            badge?.let {
                AnimatedVisibility(
                    visible = true,
                    modifier = Modifier.padding(end = dalteTia.spacings.spacing8),
                ) {
                    // The composition is null until the raw resource has been parsed. Until then
                    // LottieAnimation has nothing to draw.
                    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(it))
                    // Loops for as long as the badge stays in composition.
                    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
                    // The badge colour comes from the theme, not from the configuration. It
                    // follows only inverted and ignores enabled and pressed. It is converted to an
                    // ARGB Int because the Android colour filter below takes a packed colour.
                    val badgeColor = (
                        if (inverted) dalteTia.colors.sem.invertContentIntense
                        else dalteTia.colors.sem.contentIntense
                        ).toArgb()
                    // Tints the "circle" layer of the animation
                    val dynamicProperties = rememberLottieDynamicProperties(
                        rememberLottieDynamicProperty(LottieProperty.COLOR_FILTER, "circle", "**") {
                            // SRC_ATOP keeps the layer's own alpha shape and replaces its colour
                            // with the badge colour. The "**" in the key path matches everything
                            // beneath the "circle" layer.
                            PorterDuffColorFilter(badgeColor, PorterDuff.Mode.SRC_ATOP)
                        },
                    )
                    // The badge is drawn at a fixed dimens24 size whatever the button height is.
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier.size(dalteTia.dimens.dimens24),
                        dynamicProperties = dynamicProperties,
                    )
                }
            }
            // An empty label is left out completely, so no zero-width Text adds semantics. The
            // label is kept to one line with an ellipsis, so a long label is cut off instead of
            // wrapping past the fixed height from the configuration.
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    modifier = Modifier.withSemanticsId("button_text"),
                    color = animatingContentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = configuration.textStyle,
                )
            }
        }
    }
}

/**
 * A wide canvas showing six half-width buttons on the inverted surface, covering secondary and
 * primary variants, two of them with a looping badge.
 */
@Preview(heightDp = 500, widthDp = 1300)
@Composable
private fun LVButtonsDefaultThemePreview() {
    LVAppDalteTiaTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing20),
            horizontalAlignment = Alignment.Start,
        ) {
            LVButton(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f),
                configuration = LVAppDalteTiaTheme.buttons.secondarySmall,
                text = "Bonjour",
            )
            LVButton(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f),
                configuration = LVAppDalteTiaTheme.buttons.secondary,
                text = "Bonjour",
            )
            // inverted affects only the badge colour, and this button has no badge.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f),
                configuration = LVAppDalteTiaTheme.buttons.secondaryInvert,
                text = "Bonjour",
                inverted = true,
            )
            LVButton(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f),
                configuration = LVAppDalteTiaTheme.buttons.primarySmall,
                text = "Bonjour",
            )
            // With inverted left false, the badge uses contentIntense.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = "Bonjour",
                badge = R.raw.lottie_photo_edition_animation,
            )
            // inverted true switches the badge to invertContentIntense, matching the primaryInvert
            // configuration.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f),
                configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
                text = "Bonjour",
                badge = R.raw.lottie_photo_edition_animation,
                inverted = true,
            )
        }
    }
}

/**
 * Shows the primary configuration in a 300 dp column where each button fills the width. The states
 * shown are enabled, forced-pressed, disabled, and a long label with an icon, followed by the
 * primaryInvert states on the inverted surface.
 */
@Composable
fun LvPrimaryButtonLargeNoThemes() {
    val dalteTia = LVAppDalteTiaTheme
    Column {
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.surfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                modifier = Modifier.width(300.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(text = "PRIMARY LARGE", color = dalteTia.colors.sem.contentIntense)
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.primary,
                    text = "Enable"
                )

                // LVButtonPreview with forcePressed renders the pressed background, border and
                // shrink without a touch.
                LVButtonPreview(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.primary,
                    text = "Pressed",
                    forcePressed = true,
                )
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.primary,
                    text = "Disable",
                    enabled = false
                )
                // At 300 dp this label does not fit, so it shows the single-line ellipsis next to
                // the icon.
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.primary,
                    text = "Lorem ipsum ut hoc insidiarum genere Galli ",
                    icon = R.drawable.ic_lv_locator_filled,
                )
            }
        }
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                modifier = Modifier.width(300.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.primaryInvert,
                    text = "Invert enable",
                )

                LVButtonPreview(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.primaryInvert,
                    text = "Invert pressed",
                    forcePressed = true,
                )
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.primaryInvert,
                    text = "Invert disable",
                    enabled = false,
                )
            }
        }
    }
}

/**
 * Same states as the large showcase, but without a width constraint, so each button wraps its
 * content. The disabled buttons carry an icon to show the disabled content colour on the icon
 * tint.
 */
@Composable
fun LvPrimaryButtonMediumNoThemes() {
    val dalteTia = LVAppDalteTiaTheme
    Column {
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.surfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(text = "PRIMARY MEDIUM", color = dalteTia.colors.sem.contentIntense)
                LVButton(
                    configuration = dalteTia.buttons.primary,
                    text = "Enable"
                )

                LVButtonPreview(
                    configuration = dalteTia.buttons.primary,
                    text = "Pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.primary,
                    text = "Disable",
                    enabled = false,
                    icon = R.drawable.ic_lv_locator_filled,
                )
            }
        }
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                LVButton(
                    configuration = dalteTia.buttons.primaryInvert,
                    text = "Invert enable",
                )

                LVButtonPreview(
                    configuration = dalteTia.buttons.primaryInvert,
                    text = "Invert pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.primaryInvert,
                    text = "Invert disable",
                    enabled = false,
                    icon = R.drawable.ic_lv_locator_filled
                )
            }
        }
    }
}

/**
 * Small primary variants in wrap-content columns. The enabled button carries a video icon, which
 * is tinted with the enabled content colour.
 */
@Composable
fun LvPrimaryButtonSmallNoThemes() {
    val dalteTia = LVAppDalteTiaTheme
    Column {
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.surfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(text = "PRIMARY SMALL", color = dalteTia.colors.sem.contentIntense)
                LVButton(
                    configuration = dalteTia.buttons.primarySmall,
                    text = "Enable",
                    icon = R.drawable.ic_lv_video,
                )

                // The forced press on an enabled small button also applies the scale from
                // primarySmall's widthPressedRatio.
                LVButtonPreview(
                    configuration = dalteTia.buttons.primarySmall,
                    text = "Pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.primarySmall,
                    text = "Disable",
                    enabled = false,
                )
            }
        }
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                LVButton(
                    configuration = dalteTia.buttons.primarySmallInvert,
                    text = "Invert enable",
                )

                LVButtonPreview(
                    configuration = dalteTia.buttons.primarySmallInvert,
                    text = "Invert pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.primarySmallInvert,
                    text = "Invert disable",
                    enabled = false,
                )
            }
        }
    }
}

/**
 * Secondary counterpart of the large primary showcase, in 300 dp fill-width columns. Here the
 * forced-pressed button carries an icon, so the icon's padding and size show while pressed.
 */
@Composable
fun LvSecondaryButtonLargeNoThemes() {
    val dalteTia = LVAppDalteTiaTheme
    Column {
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.surfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                modifier = Modifier.width(300.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(text = "SECONDARY LARGE", color = dalteTia.colors.sem.contentIntense)
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.secondary,
                    text = "Enable"
                )

                LVButtonPreview(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.secondary,
                    text = "Pressed",
                    forcePressed = true,
                    icon = R.drawable.ic_lv_locator_filled,
                )
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.secondary,
                    text = "Disable",
                    enabled = false
                )
            }
        }
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                modifier = Modifier.width(300.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.secondaryInvert,
                    text = "Invert enable",
                )

                LVButtonPreview(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.secondaryInvert,
                    text = "Invert pressed",
                    forcePressed = true,
                )
                LVButton(
                    Modifier.fillMaxWidth(),
                    configuration = dalteTia.buttons.secondaryInvert,
                    text = "Invert disable",
                    enabled = false,
                )
            }
        }
    }
}

/**
 * Secondary configuration in wrap-content columns, in enabled, forced-pressed and disabled states
 * on each surface. None of these buttons has an icon or a badge.
 */
@Composable
fun LvSecondaryButtonMediumNoThemes() {
    val dalteTia = LVAppDalteTiaTheme
    Column {
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.surfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(text = "SECONDARY MEDIUM", color = dalteTia.colors.sem.contentIntense)
                LVButton(
                    configuration = dalteTia.buttons.secondary,
                    text = "Enable"
                )

                LVButtonPreview(
                    configuration = dalteTia.buttons.secondary,
                    text = "Pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.secondary,
                    text = "Disable",
                    enabled = false
                )
            }
        }
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                LVButton(
                    configuration = dalteTia.buttons.secondaryInvert,
                    text = "Invert enable",
                )

                LVButtonPreview(
                    configuration = dalteTia.buttons.secondaryInvert,
                    text = "Invert pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.secondaryInvert,
                    text = "Invert disable",
                    enabled = false,
                )
            }
        }
    }
}

/**
 * Small secondary variants in wrap-content columns. The disabled button on the normal surface has
 * an icon, so its tint follows contentColorDisabled.
 */
@Composable
fun LvSecondaryButtonSmallNoThemes() {
    val dalteTia = LVAppDalteTiaTheme
    Column {
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.surfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(text = "SECONDARY SMALL", color = dalteTia.colors.sem.contentIntense)
                LVButton(
                    configuration = dalteTia.buttons.secondarySmall,
                    text = "Enable",
                )

                LVButtonPreview(
                    configuration = dalteTia.buttons.secondarySmall,
                    text = "Pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.secondarySmall,
                    text = "Disable",
                    enabled = false,
                    icon = R.drawable.ic_lv_locator_filled
                )
            }
        }
        Row(
            modifier = Modifier
                .background(dalteTia.colors.sem.invertSurfaceExtraLight)
                .padding(10.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                LVButton(
                    configuration = dalteTia.buttons.secondarySmallInvert,
                    text = "Invert enable",
                )

                LVButtonPreview(
                    configuration = dalteTia.buttons.secondarySmallInvert,
                    text = "Invert pressed",
                    forcePressed = true,
                )
                LVButton(
                    configuration = dalteTia.buttons.secondarySmallInvert,
                    text = "Invert disable",
                    enabled = false,
                )
            }
        }
    }
}
