/*
 * Draws a round camera button: a filled circle in the theme's intense content color, with the
 * camera icon centered and tinted in the surface extra-light color. Taps are detected only while
 * enabled. When disabled, the plain Modifier adds no tap handling, but the button still draws the
 * same way. A preview shows the button inside the theme.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun VtoCameraButton(modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .then(
                if (enabled) {
                    Modifier.pointerInput(Unit) {
                        detectTapGestures(
                            // Fires as soon as the button is pressed, not on release
                            onPress = { onClick() },
                            onLongPress = { },
                        )
                    }
                } else {
                    Modifier
                },
            ),
    ) {
        val backgroundColor = LVAppDalteTiaTheme.contentIntenseColor()

        // Background
        Canvas(modifier = Modifier.fillMaxSize()) {
            // With no radius or center given, drawCircle uses half the shorter side and the canvas
            // center. The circle therefore fills the box, whose size comes from the caller's
            // modifier.
            drawCircle(
                color = backgroundColor,
            )
        }

        val contentColor = LVAppDalteTiaTheme.surfaceExtraLightColor()

        // Icon
        Icon(
            painter = painterResource(LVAppDalteTiaTheme.icons.camera),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = contentColor,
        )
    }
}

private val smallSpacing = 5.dp

private val tinySpacing = 2.dp

@Preview
@Composable
private fun VtoCameraButtonPreview() {
    LVAppDalteTiaTheme {
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            VtoCameraButton(
                modifier = Modifier,
                onClick = { },
            )
        }
    }
}
