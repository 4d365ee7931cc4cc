package com.lanteren.android.presentation.compose.theme

import androidx.compose.ui.unit.sp

// QuoteAnglaiseF and QuoteCond font sizes
val fontSizeQuoteAnglaiseF = 50.sp
/**
 * The condensed quote is smaller than the AnglaiseF quote but gets a taller line height.
 */
val fontSizeQuoteCond = 40.sp

// QuoteAnglaiseF and QuoteCond line heights
val lineHeightQuoteAnglaiseF = 48.sp
val lineHeightQuoteCond = 58.sp

// QuoteAnglaiseF and QuoteCond letter spacing
val letterSpacingQuote = 0.1.sp
