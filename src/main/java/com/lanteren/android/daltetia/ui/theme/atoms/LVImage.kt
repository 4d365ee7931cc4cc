package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// ═══════════════════════════════════════════════════════════════
// ATOMS — StyledComponent
// LVImage — Styled Image with aspectRatio
// ═══════════════════════════════════════════════════════════════

/**
 * Styled Image with aspectRatio.
 *
 * @param painter Image painter (required)
 * @param contentDescription Content description for accessibility
 * @param aspectRatio Image aspect ratio (default 4:5 portrait)
 * @param scale Image content scale (default Crop)
 */
@Composable
fun LVImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String? = null,
    aspectRatio: Float = 0.8f,
    scale: ContentScale = ContentScale.Crop
) {
    // The width and height ratio here is 0.8, so a 200 dp wide image is laid out 250 dp tall. Crop
    // fills that box and trims whatever overflows, while Fit would leave empty bands instead. A
    // ratio of zero or below throws.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.aspectRatio(aspectRatio),
        contentScale = scale
    )
}
