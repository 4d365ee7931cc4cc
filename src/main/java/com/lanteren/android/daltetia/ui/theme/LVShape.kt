package com.lanteren.android.daltetia.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Corner shapes of the design kit; radiusN rounds every corner by N dp.
 */
@Immutable
data class LVShape(
    val radius2: Shape = RoundedCornerShape(2.dp),
    val radius4: Shape = RoundedCornerShape(4.dp),
    val radius8: Shape = RoundedCornerShape(8.dp),
    val radius16: Shape = RoundedCornerShape(16.dp),
    val radius40: Shape = RoundedCornerShape(40.dp),
    val small: Shape = radius4,
)
