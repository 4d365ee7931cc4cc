/*
 * Picks whichever of two theme text colors reads best on a hex background. Each color is reduced
 * to a relative luminance, the background is compared with both candidates by contrast ratio, and
 * the candidate with the higher contrast is returned as ARGB bits in a Long.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.helper

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

@Suppress("MagicNumber")
fun relativeLuminance(color: Int): Double {
    val r = linearizeChannel(Color.red(color))
    val g = linearizeChannel(Color.green(color))
    val b = linearizeChannel(Color.blue(color))
    return 0.2126 * r + 0.7152 * g + 0.0722 * b
}

@Suppress("MagicNumber")
fun linearizeChannel(channel: Int): Double {
    // Scales 0–255 to 0–1. Values at or below the threshold stay linear and the rest follow the
    // power curve, so 255 gives 1.0 and 0 gives 0.
    val c = channel / 255.0
    return if (c <= 0.03928) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
}

@Suppress("MagicNumber")
@Composable
fun getAccessibleTextColor(hexColor: String): Long {
    // parseColor throws on a string it cannot read.
    val colorLuminance = relativeLuminance(Color.parseColor(hexColor))
    val dalteTia = LVAppDalteTiaTheme
    val lightTextLuminance = relativeLuminance(dalteTia.colors.sem.contentIntense.toArgb())
    val darkTextLuminance = relativeLuminance(dalteTia.colors.sem.invertContentIntense.toArgb())

    // Contrast ratio of the background against each candidate text color
    val contrastWithLightText = (max(colorLuminance, lightTextLuminance) + 0.05) /
        (min(colorLuminance, lightTextLuminance) + 0.05)
    val contrastWithDarkText = (max(colorLuminance, darkTextLuminance) + 0.05) /
        (min(colorLuminance, darkTextLuminance) + 0.05)

    // A tie goes to invertContentIntense. For example, white (1.0) against black (0.0) gives 1.05
    // / 0.05 = 21.
    val targetColor = if (contrastWithLightText > contrastWithDarkText) {
        dalteTia.colors.sem.contentIntense
    } else {
        dalteTia.colors.sem.invertContentIntense
    }
    // These are ARGB bits, as read by the Color(Long) builder.
    return targetColor.toArgb().toLong()
}
