/*
 * Draws a full-height vertical line with a fading gradient and a round, draggable diamond handle
 * placed a third of the screen height from the top. Vertical drags on the handle add up into one
 * float that is sent to onSeparatorDragged on every move. The handle's drawn position comes only
 * from maxTopPadding, so the caller must use the reported value to move anything.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * initialValue seeds the drag total only on first composition, because the remember below has no
 * keys. Later changes to it are ignored.
 */
@Composable
fun BeautyDualSeparator(
    modifier: Modifier = Modifier,
    initialValue: Float = 0f,
    onSeparatorDragged: (Float) -> Unit,
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // screenHeightDp is an Int, so this is integer division. For example, a height of 800 gives
    // 266, not 266.67.
    val maxTopPadding = screenHeight / 3
    // Running drag total in the same pixel units as dragAmount, with no clamping. For example,
    // starting at 0, drags of +10 and then -25 report 10 and then -15.
    val topPadding = remember { mutableFloatStateOf(initialValue) }

    Box(
        modifier = modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Línea vertical
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(LVAppDalteTiaTheme.dimens.dimens1)
                .align(Alignment.Center)
                .background(
                    brush =
                        Brush.linearGradient(
                            listOf(
                                LVAppDalteTiaTheme.colors.sem.surfaceExtraLight, // ← el color aquí
                                Color.Transparent,
                            ),
                        ),
                ),
        )

        // Icono diamante encima de la línea
        Box(
            modifier = Modifier
                .padding(top = maxTopPadding.dp)
                .align(Alignment.TopCenter)
                .size(size = LVAppDalteTiaTheme.dimens.dimens48)
                .clip(CircleShape)
                .pointerInput(Unit) {
                    // Only the y part of each drag delta is used, so horizontal movement has no
                    // effect. Keying pointerInput on Unit keeps the gesture detector running
                    // across recompositions instead of restarting it.
                    detectDragGestures(
                        onDrag = { change, dragAmount ->
                            topPadding.floatValue = topPadding.floatValue + dragAmount.y
                            onSeparatorDragged(topPadding.floatValue)
                        },
                    )
                },
            contentAlignment = Alignment.Center,
        ) {
            // The icon is decorative, so it has no content description. Its tint matches the
            // line's opaque gradient colour.
            Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.flowerDiamond),
                contentDescription = null,
                modifier = Modifier.size(size = LVAppDalteTiaTheme.dimens.dimens24),
                tint = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight,
            )
        }
    }
}

// ─────────────────────────────────────────────────────────────
// PREVIEW
// ─────────────────────────────────────────────────────────────

@Preview
@Composable
private fun BeautyDualSeparatorPreview() {
    // The theme wrapper supplies the dimens, colours and icons that the theme's accessors read.
    LVAppDalteTiaTheme {
        Box(
            modifier = Modifier
                .height(height = 300.dp),
        ) {
        }
    }
}
