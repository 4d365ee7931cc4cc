/*
 * Draws a themed radio button whose mark is a Lottie animation, plus preview grids of it.
 * LVRadioButton picks a ConfigurationRadioButton from the theme for the colour scheme and passes
 * it to LVRadioButtonInternal. LVRadioButtonInternal tints the animation's layers from the enabled
 * and checked state, and a LaunchedEffect drives the animation's progress. The first effect run
 * after the animation file loads snaps to the end state, and later changes to checked play the
 * animation forward or backward. The caller owns the checked state: the button only reports taps
 * through onChecked, and RadioButtonRow shows a caller that keeps that state in remember.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.graphics.ColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.value.LottieFrameInfo
import com.lanteren.android.daltetia.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationRadioButton

/**
 * Has no default, so reading it where no provider is installed throws through error(); every
 * reader must sit under a provider for it. Because it is static, changing the provided value
 * recomposes the whole subtree below the provider, not only the readers.
 */
internal val LocalLVRadioButtons: ProvidableCompositionLocal<LVRadioButtons> = staticCompositionLocalOf { error("No default provided...") }

/**
 * Stateless: checked is only displayed, and a tap reports the toggled value through onChecked, so
 * the mark changes only when the caller passes a new checked.
 */
@Composable
fun LVRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    onChecked: (Boolean) -> Unit,
) {
    // DEFAULT maps to the theme's radioButtons.primary and INVERT to radioButtons.primaryInvert;
    // every other argument is handed through unchanged.
    val configurationRadioButton = when (colorScheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.radioButtons.primary
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.radioButtons.primaryInvert
    }
    LVRadioButtonInternal(
        modifier = modifier,
        enabled = enabled,
        checked = checked,
        onChecked = onChecked,
        configurationRadioButton = configurationRadioButton,
    )
}

@Composable
internal fun LVRadioButtonInternal(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    onChecked: (Boolean) -> Unit,
    configurationRadioButton: ConfigurationRadioButton,
) {
    // Starts true and is cleared after the first effect run that has a loaded composition, so only
    // that run snaps. It survives recomposition but starts true again if the button leaves and
    // re-enters composition.
    val isInitializedState = remember { mutableStateOf(true) }
    val isInitialized by isInitializedState
    // Loaded asynchronously from the raw resource; composition stays null until the file is
    // parsed, which the effect below checks for.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId = R.raw.animation_radiobutton))
    // Four-way colour choice: for example, enabled and unchecked gives enabledColorUnchecked, and
    // disabled and checked gives disabledColorChecked. The result is converted to an ARGB Int for
    // Lottie's colour filter.
    val color = if (enabled) {
        if (checked) configurationRadioButton.enabledColorChecked else configurationRadioButton.enabledColorUnchecked
    } else {
        if (checked) configurationRadioButton.disabledColorChecked else configurationRadioButton.disabledColorUnchecked
    }.toArgb()
    val animatable = rememberLottieAnimatable()
    // Recolours two layer groups. Layers under "circle" always use enabledColorUnchecked, whatever
    // the state, while layers under "background" follow the state colour chosen above. Each
    // callback is remembered against the value it captures, so a new lambda is built only when
    // that value changes.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            keyPath = arrayOf("circle", "**"),
            callback = remember(configurationRadioButton) {
                { _: LottieFrameInfo<ColorFilter> ->
                    SimpleColorFilter(configurationRadioButton.enabledColorUnchecked.toArgb())
                }
            },
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            keyPath = arrayOf("background", "**"),
            callback = remember(color) {
                { _: LottieFrameInfo<ColorFilter> ->
                    SimpleColorFilter(color)
                }
            },
        ),
    )

    // The first run jumps straight to the current state, later changes play the animation
    LaunchedEffect(checked, composition) {
        // While the file loads, the effect does nothing and leaves isInitialized true. When
        // composition arrives, the key change restarts the effect, and that run snaps.
        if (composition == null) return@LaunchedEffect
        // Runs only for the first `checked` value seen once the composition has loaded: the icon jumps to its end
        // frame, 1 for checked or 0 for unchecked, so a button that starts checked never plays the
        // fill animation when it first appears.
        if (isInitialized) {
            animatable.snapTo(
                composition = composition,
                progress = if (checked) {
                    1f
                } else {
                    0f
                },
            )
        } else {
            // Speed 1 plays toward the end frame for checked, and -1 plays backward toward the
            // start for unchecked. A new checked value restarts the effect, which cancels any
            // animation still running.
            animatable.animate(
                composition = composition,
                speed = if (checked) {
                    1f
                } else {
                    -1f
                },
            )
        }
        // Reached only after the snap or animation returns; if the effect is cancelled first, the
        // flag keeps its value and the next run takes the same branch.
        isInitializedState.value = false
    }

    // IconToggleButton passes the negation of checked to onCheckedChange, so a tap on a checked
    // button reports false. The semantics role makes accessibility services present it as a radio
    // button rather than a toggle.
    IconToggleButton(
        modifier = modifier.semantics {
            role = Role.RadioButton
        },
        checked = checked,
        onCheckedChange = onChecked,
        enabled = enabled,
    ) {
        // animatable.composition stays null until the effect's first snapTo, so nothing is drawn
        // before then. Progress is read through a lambda, so each frame's value is taken when the
        // animation draws.
        LottieAnimation(
            composition = animatable.composition,
            progress = { animatable.progress },
            modifier = Modifier
                .size(24.dp),
            dynamicProperties = dynamicProperties,
        )
    }
}

/**
 * Shows the disabled states in both colour schemes inside the app theme, which supplies the
 * LVAppDalteTiaTheme values the content reads.
 */
@Composable
@Preview
private fun RadioButtonDisabledDefaultThemePreview() {
    LVAppDalteTiaTheme {
        RadioButtonDisabledNoTheme()
    }
}

/**
 * Builds two half-width columns with weight 0.5f each. The left one uses the default surface with
 * DEFAULT buttons and the right one the inverted surface with INVERT buttons, each showing
 * unchecked then checked.
 */
@Composable
fun RadioButtonDisabledNoTheme() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RadioButtonRow(
                text = "Unchecked",
                checked = false,
                colorScheme = LVColorScheme.DEFAULT,
                enabled = false,
            )
            RadioButtonRow(
                text = "Checked",
                checked = true,
                colorScheme = LVColorScheme.DEFAULT,
                enabled = false,
            )
        }

        Column(
            modifier = Modifier
                .background(LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight)
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RadioButtonRow(
                text = "Unchecked",
                checked = false,
                colorScheme = LVColorScheme.INVERT,
                enabled = false,
            )
            RadioButtonRow(
                text = "Checked",
                checked = true,
                colorScheme = LVColorScheme.INVERT,
                enabled = false,
            )
        }
    }
}

@Composable
@Preview
private fun RadioButtonEnabledDefaultThemePreview() {
    LVAppDalteTiaTheme {
        RadioButtonEnabledNoTheme()
    }
}

/**
 * Same grid as RadioButtonDisabledNoTheme, but enabled keeps its default of true, so tapping a
 * preview button toggles it and plays the animation.
 */
@Composable
fun RadioButtonEnabledNoTheme() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RadioButtonRow(
                text = "Unchecked",
                checked = false,
                colorScheme = LVColorScheme.DEFAULT,
            )
            RadioButtonRow(
                text = "Checked",
                checked = true,
                colorScheme = LVColorScheme.DEFAULT,
            )
        }
        Column(
            modifier = Modifier
                .background(LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight)
                .weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RadioButtonRow(
                text = "Unchecked",
                checked = false,
                colorScheme = LVColorScheme.INVERT,
            )
            RadioButtonRow(
                text = "Checked",
                checked = true,
                colorScheme = LVColorScheme.INVERT,
            )
        }
    }
}

/**
 * A label and a button that holds its own checked state, used by the preview grids.
 */
@Composable
fun RadioButtonRow(
    text: String,
    checked: Boolean,
    colorScheme: LVColorScheme,
    enabled: Boolean = true,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing8),
            style = LVAppDalteTiaTheme.typography.labelXSRegular.copy(
                color = when (colorScheme) {
                    // The label colour follows the scheme, matching the surface colour each
                    // preview column uses.
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                },
            ),
        )
        Box(
            modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing8),
            contentAlignment = Alignment.TopStart,
        ) {
            // Destructures the MutableState into its value and setter. remember has no key, so
            // checked only seeds the state and later changes to the parameter are ignored, while
            // taps update the state and trigger the animation.
            val (isChecked, onCheckedChange) = remember { mutableStateOf(checked) }
            LVRadioButton(
                enabled = enabled,
                checked = isChecked,
                colorScheme = colorScheme,
                onChecked = onCheckedChange,
            )
        }
    }
}
