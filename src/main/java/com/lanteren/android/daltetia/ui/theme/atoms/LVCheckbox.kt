/*
 * Renders a themed checkbox whose box, border and tick are a Lottie animation recolored at
 * runtime, and adds preview galleries of its states. LVCheckbox picks a color set from the theme
 * using the scheme and the enabled flag. It turns each color into a color filter on a named
 * animation layer. It then drives the animation's progress from the caller's checked value: it
 * snaps to the end state on the first run after the animation loads, and plays forward or backward
 * on each later change. The checkbox holds no checked state of its own, so callers keep that state
 * and update it from onChecked. The gallery composables read theme colors and typography, which is
 * why the previews wrap them in LVAppDalteTiaTheme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.lanteren.android.daltetia.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

/**
 * A static composition local with no default, so reading it where no provider has set a value
 * throws IllegalStateException with this message.
 */
val LocalLVCheckboxes: ProvidableCompositionLocal<LVCheckboxes> = staticCompositionLocalOf {
    error("No LVCheckboxes provided")
}

@Composable
fun LVCheckbox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    onChecked: (Boolean) -> Unit,
) {
    // Remembered per call site, so the flag outlives recompositions and is reset only when the
    // checkbox leaves and re-enters the composition.
    val isInitialComposition = remember { mutableStateOf(true) }
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.animation_checkbox)
    )
    val theme = LVAppDalteTiaTheme
    // The exhaustive when maps each scheme to one checkbox color set from the theme; a new
    // LVColorScheme entry would have to be added here before the code compiles.
    val colors = when(scheme) {
        LVColorScheme.DEFAULT -> theme.checkboxes.primary
        LVColorScheme.INVERT -> theme.checkboxes.primaryInvert
    }
    // Each part has an enabled and a disabled color, so toggling enabled recolors the animation
    // without changing its progress.
    val bgColor = if (enabled){
        colors.enabledColor.toArgb()
    } else colors.disabledColor.toArgb()
    // The key path "background", "**" matches the layer named background and every layer under it.
    // SRC_ATOP keeps each layer's own alpha and shape but replaces its color with bgColor.
    val dynamicPropertiesBg = rememberLottieDynamicProperty(
        property = LottieProperty.COLOR_FILTER,
        "background", "**"
    ) { PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP) }
    val strokeColor = if (enabled){
        colors.enabledBorderColor.toArgb()
    } else colors.disabledBorderColor.toArgb()
    val dynamicPropertiesStroke = rememberLottieDynamicProperty(
        property = LottieProperty.COLOR_FILTER,
        "stroke", "**"
    ) { PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_ATOP) }
    val checkColor = if (enabled){
        colors.enabledCheckColor.toArgb()
    } else colors.disabledCheckColor.toArgb()
    val dynamicPropertiesCheck = rememberLottieDynamicProperty(
        property = LottieProperty.COLOR_FILTER,
        "check icon", "**"
    ) { PorterDuffColorFilter(checkColor, PorterDuff.Mode.SRC_ATOP) }

    // Groups the three layer filters so that one LottieAnimation call applies them all.
    val dynamicProperties = rememberLottieDynamicProperties(
        dynamicPropertiesBg,
        dynamicPropertiesStroke,
        dynamicPropertiesCheck
    )

    // Holds the animation progress and the composition it plays, and outlives recompositions; the
    // effect below is the only code that moves it.
    val progressAnimatable = rememberLottieAnimatable()
    // On the first composition jump straight to the end state; afterwards play the toggle forward or backward.
    LaunchedEffect(checked, composition) {
        // While the raw resource is still loading, the effect exits without clearing the first-run
        // flag. When the composition arrives, the new key restarts the effect, and that run still
        // snaps.
        if (composition == null) return@LaunchedEffect
        if (isInitialComposition.value) {
            // With checked = true, progress jumps straight to 1f, the fully ticked frame, so a box
            // that starts checked shows no animation.
            progressAnimatable.snapTo(
                composition,
                progress = if (checked) 1f else 0f
            )
        } else {
            // Speed 1F plays toward the end frame (ticked) and -1F plays back toward the start
            // (empty). A new checked value cancels the running coroutine because it is an effect
            // key.
            progressAnimatable.animate(
                composition = composition,
                speed = if (checked) 1F else -1F
            )
        }
        // Cleared after the first run with a loaded composition so only that run snaps; every later change of `checked`
        // animates. This flag is remembered state, so it stays false across recompositions.
        isInitialComposition.value = false
    }


    // checked and onCheckedChange go straight to the caller, so a tap only reports the requested
    // value. The picture changes only once the caller passes the new checked back in.
    IconToggleButton(
        modifier = modifier.semantics { },
        checked = checked,
        onCheckedChange = onChecked,
        enabled = enabled
    ) {
        // The composition comes from the animatable, not from the loaded one, so nothing is drawn
        // until snapTo or animate has run. Progress is passed as a lambda so that per-frame reads
        // happen while drawing instead of recomposing this function.
        LottieAnimation(
            composition = progressAnimatable.composition,
            progress = { progressAnimatable.progress },
            modifier = Modifier.size(24.dp),
            dynamicProperties = dynamicProperties
        )
    }

}

/**
 * Both previews wrap the gallery in the theme, because the gallery and the checkbox read colors
 * and typography from LVAppDalteTiaTheme.
 */
@Preview
@Composable
private fun CheckboxDisabledDefaultThemePreview() {
    LVAppDalteTiaTheme {
        CheckboxDisabledNoTheme()
    }
}

@Preview
@Composable
private fun CheckboxEnabledDefaultThemePreview() {
    LVAppDalteTiaTheme {
        CheckboxEnabledNoTheme()
    }
}

/**
 * Shows one unchecked and one checked disabled checkbox. invert switches the background, label
 * color and checkbox scheme together to their inverted variants.
 */
@Composable
fun CheckboxDisabledNoTheme(
    invert: Boolean = false,
) {
    val theme = LVAppDalteTiaTheme

    val bgColor = if (invert) {
        theme.colors.sem.invertSurfaceExtraLight
    } else {
        theme.colors.sem.surfaceExtraLight
    }
    Column(
        modifier = Modifier.background(
            color = bgColor
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {


        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weights 0.4 and 0.6 split each row's width between the label and the checkbox, so
            // the labels in both rows line up.
            Text(
                text = "Unchecked",
                modifier = Modifier.weight(0.4f),
                style = theme.typography.labelXSRegular.copy(color = if (invert) { theme.colors.sem.invertContentIntense } else { theme.colors.sem.contentIntense })
            )
            Box(modifier = Modifier.weight(0.6F), contentAlignment = Alignment.TopStart) {
                // The checked value is fixed and onChecked does nothing, so this row always shows
                // the disabled unchecked frame.
                LVCheckbox(
                    enabled = false,
                    checked = false,
                    scheme = if (invert) {
                        LVColorScheme.INVERT
                    } else {
                        LVColorScheme.DEFAULT
                    },
                    onChecked = {}
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Checked",
                modifier = Modifier.weight(0.4f),
                style = theme.typography.labelXSRegular.copy(color = if (invert) { theme.colors.sem.invertContentIntense } else { theme.colors.sem.contentIntense })
            )
            Box(modifier = Modifier.weight(0.6F), contentAlignment = Alignment.TopStart) {
                // The scheme follows `invert`, like the unchecked row above.
                LVCheckbox(
                    enabled = false,
                    checked = true,
                    scheme = if (invert) {
                        LVColorScheme.INVERT
                    } else {
                        LVColorScheme.DEFAULT
                    },
                    onChecked = {}
                )
            }
        }
    }
}

/**
 * Shows two working checkboxes, each with its own remembered state. They start unchecked and
 * checked, so the first row begins at frame 0 and the second snaps to the ticked end.
 */
@Composable
fun CheckboxEnabledNoTheme(
    invert: Boolean = false,
) {
    val theme = LVAppDalteTiaTheme

    val bgColor = if (invert) {
        theme.colors.sem.invertSurfaceExtraLight
    } else {
        theme.colors.sem.surfaceExtraLight
    }
    Column(
        modifier = Modifier.background(
            color = bgColor
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {


        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The state is remembered inside its Row, so each row toggles on its own.
            val checked = remember {
                mutableStateOf(false)
            }
            Text(
                text = "Unchecked",
                modifier = Modifier
                    .weight(0.4f)
                    .clickable {
                        // Tapping the label flips the same state the checkbox reads, so the box
                        // animates just as it would from its own tap.
                        checked.value = !checked.value
                    },
                style = theme.typography.labelXSRegular.copy(color = if (invert) { theme.colors.sem.invertContentIntense } else { theme.colors.sem.contentIntense })
            )
            Box(modifier = Modifier.weight(0.6F), contentAlignment = Alignment.TopStart) {
                LVCheckbox(
                    checked = checked.value,
                    scheme = if (invert) {
                        LVColorScheme.INVERT
                    } else {
                        LVColorScheme.DEFAULT
                    },
                    onChecked = { checked.value = it }
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Destructuring gives the value as it was at this composition plus a setter. The click
            // lambda reads that snapshot, and each change recomposes the row with a fresh one.
            val (checked, setChecked) = remember {
                mutableStateOf(true)
            }
            Text(
                text = "Checked",
                modifier = Modifier
                    .weight(0.4f)
                    .clickable {
                        setChecked(!checked)
                    },
                style = theme.typography.labelXSRegular.copy(color = if (invert) { theme.colors.sem.invertContentIntense } else { theme.colors.sem.contentIntense })
            )
            Box(modifier = Modifier.weight(0.6F), contentAlignment = Alignment.TopStart) {
                // The setter is passed directly as onChecked because it has the same (Boolean) ->
                // Unit shape.
                LVCheckbox(
                    checked = checked,
                    scheme = if (invert) {
                        LVColorScheme.INVERT
                    } else {
                        LVColorScheme.DEFAULT
                    },
                    onChecked = setChecked
                )
            }
        }
    }
}
