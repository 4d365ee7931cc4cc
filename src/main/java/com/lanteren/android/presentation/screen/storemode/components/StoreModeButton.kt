/*
 * Draws a store-mode button: a Canvas and a Material Button both fill the parent Box and share one
 * color and corner radius. Inside the button, two AnimatedVisibility blocks place an icon slot and
 * a label. The icon slot shows a progress spinner while isLoading is true and the logo otherwise,
 * and the label shows errorText when isError is true. showIcon and showText drive each part's
 * visibility, with fades lasting iconDuration and textDuration milliseconds.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.CanvasDrawAction
import com.lanteren.android.presentation.compose.components.ProgressView
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.invertContentIntenseColor
@Composable
fun StoreModeButton(
    modifier: Modifier = Modifier,
    color: Color = LVAppDalteTiaTheme.surfaceExtraLightColor.copy(
        alpha = 0.16f
    ),
    text: String,
    errorText: String,
    isLoading: Boolean,
    isError: Boolean,
    showIcon: Boolean = false,
    showText: Boolean = true,
    iconDuration: Int = 0,
    textDuration: Int = 0,
    onButtonClick: () -> Unit
) {
    // One radius feeds both the Canvas draw action and the button shape, so the painted background
    // and the button's outline match.
    val cornerRadius = LVAppDalteTiaTheme.dimens.dimens109
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = remember(color, cornerRadius) {
                CanvasDrawAction(color, cornerRadius)
            }
        )
        // Null elevation removes the button shadow, and matchParentSize gives it the same bounds
        // as the Canvas behind it.
        Button(
            onClick = onButtonClick,
            modifier = Modifier.matchParentSize(),
            elevation = null,
            shape = RoundedCornerShape(
                cornerRadius
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color
            )
        ) {
            // Fades between 0.16 alpha and full opacity rather than from zero; with the default
            // iconDuration of 0, the change is immediate.
            AnimatedVisibility(
                visible = showIcon,
                enter = fadeIn(animationSpec = tween(iconDuration), initialAlpha = 0.16f),
                exit = fadeOut(animationSpec = tween(iconDuration), targetAlpha = 0.16f)
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // isLoading only has a visible effect while showIcon is true, because this box
                    // lives inside the icon's AnimatedVisibility.
                    if (isLoading) {
                        ProgressView(
                            modifier = Modifier.align(alignment = Alignment.Center),
                            color = LVAppDalteTiaTheme.invertContentIntenseColor
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_lv_logo),
                            contentDescription = "LV logo",
                            modifier = Modifier.size(
                                size = LVAppDalteTiaTheme.dimens.dimens20
                            ),
                            tint = LVAppDalteTiaTheme.invertContentIntenseColor
                        )
                    }
                }
            }
            AnimatedVisibility(
                visible = showText,
                enter = fadeIn(animationSpec = tween(textDuration)),
                exit = fadeOut(animationSpec = tween(textDuration))
            ) {
                Text(
                    text = if (isError) errorText else text,
                    color = LVAppDalteTiaTheme.invertContentIntenseColor.copy(
                        alpha = if (showText) 1f else 0.16f
                    ),
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.bodyS.merge(
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
    }
}

@Preview
@Composable
private fun StoreModeButtonPreview() {
    LVAppDalteTiaTheme {
        // The preview leaves showIcon false and showText true, so only the label "This is text"
        // appears; with zero durations, nothing animates.
        StoreModeButton(
            text = "This is text",
            isLoading = false,
            isError = false,
            onButtonClick = {},
            errorText = "Retry"
        )
    }
}
