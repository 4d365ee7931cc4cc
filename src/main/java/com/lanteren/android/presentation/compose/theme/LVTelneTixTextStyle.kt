/*
 * Defines the two quote text styles by combining font families from LVFontFamily with the sizes,
 * line heights and shared letter spacing from Dimen.
 */
package com.lanteren.android.presentation.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Text styles.
 */
object LVTelneTixTextStyle {

    /**
     * Bold is one of the weights that the cond family declares, so it resolves to that family's
     * bold face.
     */
    val quoteCond: TextStyle = TextStyle(
        fontFamily = LVFontFamily.cond,
        fontWeight = FontWeight.Bold,
        fontSize = fontSizeQuoteCond,
        letterSpacing = letterSpacingQuote,
        lineHeight = lineHeightQuoteCond
    )

    val quoteAnglaiseF: TextStyle = TextStyle(
        fontFamily = LVFontFamily.anglaiseFRegular,
        fontWeight = FontWeight.Normal,
        fontSize = fontSizeQuoteAnglaiseF,
        letterSpacing = letterSpacingQuote,
        lineHeight = lineHeightQuoteAnglaiseF
    )

}
