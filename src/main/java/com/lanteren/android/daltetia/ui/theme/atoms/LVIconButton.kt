/*
 * Draws a circular icon button in Jetpack Compose whose background and border colors follow its
 * enabled, pressed, forced-pressed and selected state, and whose content is either a tinted
 * drawable or a recolored Lottie animation, chosen from the resource's type name.
 * IconButtonInternal holds all of this logic. LVIconButton and LVIconButtonPreview are thin entry
 * points that differ only in which parameters they pass through; only the preview one can force
 * the pressed look. The LocalLVIconButtons composition local throws until a provider binds it.
 * LVIconButtonNoTheme lays out a gallery of every theme configuration in its normal, pressed,
 * selected and animated forms.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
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
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationIconButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.invertSurfaceExtraLightColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVTokenProviderNotBindException
import kotlinx.coroutines.launch

/**
 * Easing curve for the border color tween in IconButtonInternal; it is the standard Compose
 * FastOutSlowInEasing under a top-level name.
 */
val fastOutSlowInEasing: Easing = FastOutSlowInEasing

/**
 * The default factory throws LVTokenProviderNotBindException, so reading
 * LocalLVIconButtons.current with no provider above fails during composition instead of falling
 * back to a value. Being static, a change to the provided value recomposes the whole provided
 * subtree, not only the readers.
 */
val LocalLVIconButtons = staticCompositionLocalOf<LVIconButtons> {
    throw LVTokenProviderNotBindException(LVIconButtons::class.java.simpleName)
}

/**
 * LV IconButton
 *
 * @param modifier Custom modifier to be applied to the layout.
 * @param configuration [ConfigurationIconButton] for styling.
 * @param iconRes Icon resource.
 * @param contentDescription Text used by accessibility services to describe what this icon is.
 * @param size Icon size.
 * @param selected Optional parameters for selection.
 * @param onClick Function called when the icon button is clicked.
 */
@Composable
private fun IconButtonInternal(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    size: Dp? = null,
    contentDescription: String = "",
    configuration: ConfigurationIconButton,
    visible: Boolean = true,
    selected: Boolean = false,
    forcePressed: Boolean = false,
    iterations: Int = LottieConstants.IterateForever,
    isEnabled: Boolean = true,
    makeSimpleOnClick: Boolean = true,
    onClick: () -> Unit = {}
) {
    // One remembered interaction source is passed to the click modifier below and also observed
    // here, so real touches drive isPressed. isPressed recomposes this function on press and
    // release, and that recomposition drives the color and border choices.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The remembered state only seeds the first value; the when below overwrites it on every
    // composition, so the background switches instantly with no tween. Priority is disabled, then
    // idle (selected or normal), then pressed. Example: enabled, not pressed, selected true,
    // backgroundColorSelected null gives backgroundColorPressed.
    var animatedBackgroundColor by remember { mutableStateOf(configuration.backgroundColor) }
    animatedBackgroundColor = when {
        // Disabled beats pressed and selected; with no disabled color configured it falls back to
        // the normal background.
        !isEnabled -> configuration.backgroundColorDisabled ?: configuration.backgroundColor
        // forcePressed counts the same as a real press, so a static preview can show the pressed
        // look without a touch.
        !isPressed && !forcePressed -> when {
            selected -> configuration.backgroundColorSelected ?: configuration.backgroundColorPressed
            else -> configuration.backgroundColor
        }

        else -> configuration.backgroundColorPressed
    }

    // Same idle/selected/pressed choice as the background, but with no disabled branch, so
    // isEnabled never changes the border.
    var animatedBorder by remember { mutableStateOf(configuration.border) }
    animatedBorder = when {
        !isPressed && !forcePressed -> when {
            selected -> configuration.borderSelected
            else -> configuration.border
        }

        else -> configuration.borderPressed
    }
    // Only a Stroke border carries a color; any other Border variant maps to Transparent as the
    // animation target.
    var animatingBorder = (animatedBorder as? ConfigurationIconButton.Border.Stroke)?.color ?: Color.Transparent
    // The var is reassigned with the current animated value, which moves toward the target over
    // 150 ms with the easing above whenever pressed or selected changes. Going from no stroke to a
    // stroke fades in from transparent. Leaving a stroke drops the border at once, because the
    // modifier below becomes a plain Modifier.
    animatingBorder = animateColorAsState(
        targetValue = animatingBorder,
        label = "animatingBorder",
        animationSpec = tween(150, easing = fastOutSlowInEasing)
    ).value

    // The explicit cast is needed because animatedBorder is a delegated var, which Kotlin will not
    // smart cast. The width is applied directly; only the color is animated.
    val animatedBorderStroke = when (animatedBorder) {
        is ConfigurationIconButton.Border.Stroke -> {
            Modifier.border(
                (animatedBorder as ConfigurationIconButton.Border.Stroke).width,
                animatingBorder,
                CircleShape
            )
        }

        else -> Modifier
    }

    // The caller's modifier comes first, so its size and padding wrap everything else. The circle
    // clip precedes the background so the fill is round. makeSimpleOnClick picks the project's
    // clickableOnce helper or the standard clickable. Both get the shared interaction source and
    // no indication, so press feedback comes only from the color changes. The semantics block is
    // empty and adds no properties.
    Box(
        modifier = Modifier
            .then(other = modifier)
            .clip(shape = CircleShape)
            .background(color = animatedBackgroundColor)
            .then(other = if (makeSimpleOnClick) Modifier.clickableOnce(
                enabled = isEnabled,
                interactionSource = interactionSource,
                indicationLocal = null,
                onClick = onClick
            ) else Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            ))
            .semantics { }
            .then(other = animatedBorderStroke),
        contentAlignment = Alignment.TopStart
    ) {
        // getResourceName returns the full name in the form package:type/entry, for example a name
        // ending in drawable/ic_lv_cross_round. An id that resolves to no resource makes it throw
        // Resources.NotFoundException. Both checks below search the whole string, package and
        // entry included, and the drawable check runs first. A type matching neither, such as
        // mipmap, leaves the box empty.
        val context = LocalContext.current
        val type = context.resources.getResourceName(iconRes)
        // An explicit size overrides configuration.contentSize only in the drawable branch; the
        // Lottie branch always uses configuration.contentSize.
        val contentSize = if (size != null) size else configuration.contentSize
        if (type.contains("drawable")) {
            // When visible is false the tint becomes Transparent. The icon then keeps its space
            // and the button stays clickable, with only the glyph hidden.
            Icon(
                modifier = Modifier
                    .padding(paddingValues = configuration.paddingValues)
                    .size(size = contentSize)
                    .align(alignment = Alignment.Center),
                painter = painterResource(id = iconRes),
                contentDescription = contentDescription,
                tint = if (visible) configuration.contentColor else Color.Transparent,
            )
        } else if (type.contains("raw")) {
            // The composition loads asynchronously and is null until ready, so the first frames
            // draw nothing. iterations defaults to IterateForever, so the animation loops unless a
            // caller passes a count, and only LVIconButton forwards one.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(iconRes))
            val progress by animateLottieCompositionAsState(composition = composition, iterations = iterations)

            // The "**" key path matches every layer, so a single color filter recolors the whole
            // animation. SRC_ATOP keeps each layer's own alpha and replaces its color with
            // contentColor. When visible is false it uses Color.Unspecified, where the drawable
            // branch uses Transparent.
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    LottieProperty.COLOR_FILTER,
                    "**"
                ) {
                    PorterDuffColorFilter(
                        (if (visible) configuration.contentColor else Color.Unspecified).toArgb(),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            )
            LottieAnimation(
                modifier = Modifier
                    .padding(paddingValues = configuration.paddingValues)
                    .size(size = configuration.contentSize)
                    .align(alignment = Alignment.Center),
                composition = composition,
                progress = { progress },
                dynamicProperties = dynamicProperties
            )
        }
    }
}

/**
 * Public entry point: forcePressed is always false here, so the pressed look comes only from real
 * touches.
 */
@Composable
fun LVIconButton(
    modifier: Modifier = Modifier,
    configuration: ConfigurationIconButton,
    @DrawableRes iconRes: Int,
    size: Dp? = null,
    contentDescription: String = "",
    visible: Boolean = true,
    selected: Boolean = false,
    iterations: Int = LottieConstants.IterateForever,
    isEnabled: Boolean = true,
    makeSimpleOnClick: Boolean = true,
    onClick: () -> Unit = {}
) {
    // All parameters pass through unchanged except forcePressed, which is pinned to false.
    IconButtonInternal(
        modifier = modifier,
        iconRes = iconRes,
        size = size,
        contentDescription = contentDescription,
        configuration = configuration,
        visible = visible,
        selected = selected,
        iterations = iterations,
        isEnabled = isEnabled,
        makeSimpleOnClick = makeSimpleOnClick,
        forcePressed = false,
        onClick = onClick
    )
}

/**
 * Gallery entry point: it exposes forcePressed but not isEnabled, visible, iterations or
 * makeSimpleOnClick. Those take the internal defaults of enabled, visible, looping forever and
 * clickableOnce. contentDescription defaults to "icon button" rather than empty.
 */
@Composable
fun LVIconButtonPreview(
    modifier: Modifier = Modifier,
    configuration: ConfigurationIconButton,
    @DrawableRes iconRes: Int,
    size: Dp? = null,
    contentDescription: String = "icon button",
    forcePressed: Boolean = false,
    selected: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The parameters left out of this call fall back to IconButtonInternal's defaults.
    IconButtonInternal(
        modifier = modifier,
        iconRes = iconRes,
        size = size,
        contentDescription = contentDescription,
        configuration = configuration,
        selected = selected,
        forcePressed = forcePressed,
        onClick = onClick
    )
}

/**
 * Runs the gallery inside LVAppDalteTiaTheme so the theme values it reads come from that theme's
 * content.
 */
@Preview
@Composable
private fun LVIconButtonNoThemePreview() {
    LVAppDalteTiaTheme {
        LVIconButtonNoTheme()
    }
}

/**
 * The gallery has two rows of three equal-weight columns. The top row sits on the light surface
 * with the primary, secondary and floating configurations. The bottom row sits on the inverted
 * surface with their invert counterparts. Each column shows a label, then a normal, a
 * force-pressed, a selected and a click-animated button.
 */
@Composable
fun LVIconButtonNoTheme() {
    // One coroutine scope, tied to this composable's lifetime, is shared by all six animated
    // buttons; leaving composition cancels any running sequence.
    val scope = rememberCoroutineScope()
    // Reads the LVAppDalteTiaTheme object directly rather than calling it, so every property below
    // comes from that object.
    val theme = LVAppDalteTiaTheme
    // The static drawable shared by every button, and the value each animated button returns to.
    val icon = R.drawable.ic_lv_cross_round

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // First row: light surface background, with intense content color for the labels.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = theme.surfaceExtraLightColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "PRIMARY",
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // Idle state: not pressed and not selected, so the normal background and border
                // apply.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primary,
                    iconRes = icon
                )
                // forcePressed selects the pressed background and pressed border without any
                // touch.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primary,
                    iconRes = icon,
                    forcePressed = true
                )
                // Selected and not pressed, so the selected background (or the pressed one as
                // fallback) and borderSelected apply.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primary,
                    iconRes = icon,
                    selected = true
                )
                Spacer(modifier = Modifier.height(height = theme.dimens.dimens16))
                Text(
                    text = "Animated",
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // Remembered per column by call position, so each of the six animated buttons
                // keeps its own current resource id. Changing the id recomposes the button, and
                // the internal resource-type check decides how the new id is drawn.
                val iconAnimatedMutable = remember { mutableIntStateOf(icon) }
                val loaderDefault = theme.animations.loaderDefault
                val check = theme.animations.check
                // A click runs a two-second sequence: loaderDefault at once, check after 1000 ms,
                // then the cross after another 1000 ms. Main.immediate applies the first swap
                // without a re-dispatch when already on the main thread.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primary,
                    iconRes = iconAnimatedMutable.intValue,
                    onClick = {
                        scope.launch(context = Dispatchers.Main.immediate) {
                            // Setting intValue on the snapshot state recomposes this button with
                            // the loader resource.
                            iconAnimatedMutable.intValue = loaderDefault
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = check
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = icon
                        }
                    }
                )
            }
            // Same layout as the primary column, using the secondary configuration.
            Column(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "SECONDARY",
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondary,
                    iconRes = icon
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondary,
                    iconRes = icon,
                    forcePressed = true
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondary,
                    iconRes = icon,
                    selected = true
                )
                Spacer(modifier = Modifier.height(height = theme.dimens.dimens16))
                Text(
                    text = "Animated",
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // Separate remembered state from the primary column, so the two animations run
                // independently.
                val iconAnimatedMutable = remember { mutableIntStateOf(icon) }
                val loaderDefault = theme.animations.loaderDefault
                val check = theme.animations.check
                // Same click sequence as the primary column, applied to the secondary
                // configuration.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondary,
                    iconRes = iconAnimatedMutable.intValue,
                    onClick = {
                        scope.launch(context = Dispatchers.Main.immediate) {
                            iconAnimatedMutable.intValue = loaderDefault
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = check
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = icon
                        }
                    }
                )
            }
            // Floating-button column; unlike the two columns before it, it puts no spacer before
            // its Animated label.
            Column(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "FAB",
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // primaryFloating in its idle, pressed and selected forms, drawn over the same
                // light surface.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloating,
                    iconRes = icon
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloating,
                    iconRes = icon,
                    forcePressed = true
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloating,
                    iconRes = icon,
                    selected = true
                )
                Text(
                    text = "Animated",
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                val iconAnimatedMutable = remember { mutableIntStateOf(icon) }
                val loaderDefault = theme.animations.loaderDefault
                val check = theme.animations.check
                // Same loader, check, cross sequence, with its own remembered state.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloating,
                    iconRes = iconAnimatedMutable.intValue,
                    onClick = {
                        scope.launch(context = Dispatchers.Main.immediate) {
                            iconAnimatedMutable.intValue = loaderDefault
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = check
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = icon
                        }
                    }
                )
            }
        }
        // Second row: inverted surface background, so the labels switch to the inverted intense
        // content color and the buttons use invert configurations.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = theme.invertSurfaceExtraLightColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Inverted primary column; its spacer uses dimens12, where the top row uses dimens16.
            Column(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "PRIM Invert",
                    color = theme.invertContentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // primaryInvert, idle, for comparison with the pressed and selected ones below it.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryInvert,
                    iconRes = icon
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryInvert,
                    iconRes = icon,
                    forcePressed = true
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryInvert,
                    iconRes = icon,
                    selected = true
                )
                Spacer(modifier = Modifier.height(height = theme.dimens.dimens12))
                Text(
                    text = "Animated",
                    color = theme.invertContentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // Own remembered resource id for the inverted primary animation.
                val iconAnimatedMutable = remember { mutableIntStateOf(icon) }
                val loaderDefault = theme.animations.loaderDefault
                val check = theme.animations.check
                // Click starts the same two-second swap sequence on the shared scope.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryInvert,
                    iconRes = iconAnimatedMutable.intValue,
                    onClick = {
                        scope.launch(context = Dispatchers.Main.immediate) {
                            iconAnimatedMutable.intValue = loaderDefault
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = check
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = icon
                        }
                    }
                )
            }
            // Inverted secondary column, laid out like the inverted primary one.
            Column(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "SEC Invert",
                    color = theme.invertContentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // secondaryInvert in its idle state over the inverted surface.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondaryInvert,
                    iconRes = icon
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondaryInvert,
                    iconRes = icon,
                    forcePressed = true
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondaryInvert,
                    iconRes = icon,
                    selected = true
                )
                Spacer(modifier = Modifier.height(height = theme.dimens.dimens12))
                Text(
                    text = "Animated",
                    color = theme.invertContentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                val iconAnimatedMutable = remember { mutableIntStateOf(icon) }
                val loaderDefault = theme.animations.loaderDefault
                val check = theme.animations.check
                // Same delayed swap sequence; launching it does not block composition or other
                // clicks.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.secondaryInvert,
                    iconRes = iconAnimatedMutable.intValue,
                    onClick = {
                        scope.launch(context = Dispatchers.Main.immediate) {
                            iconAnimatedMutable.intValue = loaderDefault
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = check
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = icon
                        }
                    }
                )
            }
            // Inverted floating column; like the top floating column, it has no spacer before the
            // Animated label.
            Column(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(space = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "FAB Invert",
                    color = theme.invertContentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                // primaryFloatingInvert, idle, pressed and selected, ending the gallery's
                // comparison grid.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloatingInvert,
                    iconRes = icon
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloatingInvert,
                    iconRes = icon,
                    forcePressed = true
                )
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloatingInvert,
                    iconRes = icon,
                    selected = true
                )
                Text(
                    text = "Animated",
                    color = theme.invertContentIntenseColor,
                    style = theme.typography.labelXSMedium
                )
                val iconAnimatedMutable = remember { mutableIntStateOf(icon) }
                val loaderDefault = theme.animations.loaderDefault
                val check = theme.animations.check
                // Last animated button; its state is independent of the other five, though all six
                // share the scope.
                LVIconButtonPreview(
                    configuration = theme.iconButtons.primaryFloatingInvert,
                    iconRes = iconAnimatedMutable.intValue,
                    onClick = {
                        scope.launch(context = Dispatchers.Main.immediate) {
                            iconAnimatedMutable.intValue = loaderDefault
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = check
                            delay(timeMillis = 1000)
                            iconAnimatedMutable.intValue = icon
                        }
                    }
                )
            }
        }
    }
}
