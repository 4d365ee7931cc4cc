/*
 * Picks the font family for text from the device locale and supplies typography tokens through
 * composition. Reading those tokens without a provider throws.
 */
package com.lanteren.android.daltetia.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.lanteren.android.daltetia.R
import java.util.Locale

val louisVuittonFontFamily = FontFamily(
    Font(R.font.louisvuitton_regular, FontWeight.Normal),
    Font(R.font.louisvuitton_medium, FontWeight.Medium),
    Font(R.font.louisvuitton_light, FontWeight.Light),
)

/**
 * The brand font, or the platform font for the languages the brand font does not cover.
 */
internal val brandFontFamily: FontFamily
    get() = if (Locale.getDefault().language in nonLatinLanguages) FontFamily.Default else louisVuittonFontFamily

/**
 * The brand font getter checks the default locale's language against this list on every read, so a
 * locale change applies at the next access. For example, "ko" selects the platform default font.
 */
val nonLatinLanguages: List<String> by lazy { listOf("ko", "th", "zh") }

val localLVTypography = staticCompositionLocalOf<LVTypography> {
    throw LVTokenProviderNotBindException(LVTypography::class.java.simpleName)
}
