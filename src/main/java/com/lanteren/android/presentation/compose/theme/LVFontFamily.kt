/*
 * Groups the app's font resources into Compose font families that the text styles can reference by
 * name.
 */
package com.lanteren.android.presentation.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.lanteren.android.R

object LVFontFamily {

    val light: FontFamily = FontFamily(
        Font(R.font.louisvuitton_light)
    )

    val anglaiseFRegular: FontFamily = FontFamily(
        Font(R.font.louisvuitton_anglaisef_regular)
    )

    /**
     * Maps each weight to its own font file, so a style that asks for one of these four weights
     * gets the matching face.
     */
    val cond: FontFamily = FontFamily(
        Font(R.font.louisvuitton_cond_regular, FontWeight.Normal),
        Font(R.font.louisvuitton_cond_medium, FontWeight.Medium),
        Font(R.font.louisvuitton_cond_light, FontWeight.Light),
        Font(R.font.louisvuitton_cond_bold, FontWeight.Bold)
    )

}
