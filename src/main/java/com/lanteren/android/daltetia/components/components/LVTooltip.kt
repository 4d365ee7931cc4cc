/*
 * Shows a tooltip card in a dialog window placed at the top, bottom or centre of the screen, with
 * a looping Lottie animation, a title, a description and a close icon. The chosen gravity drives
 * two things: the window's gravity, and whether the optional padding is applied. The dialog's own
 * dismiss request and the close icon both call the same onDismiss callback, so callers handle both
 * the same way.
 */
package com.lanteren.android.daltetia.components.components

import android.view.Gravity
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * The values argument is read only for TOP gravity. For example, a 80dp top padding with a 24dp
 * status bar gives 56dp of padding on the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun LVTooltip(
    gravity: TooltipGravity,
    values: PaddingValues? = null,
    @RawRes rawRes: Int,
    title: String,
    description: String,
    onDismiss: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // For a top tooltip, apply the given top padding without the status bar height
    val modifier =
        if (values != null && gravity == TooltipGravity.TOP)
            // Subtracts the status bar height because the dialog window already sits below it. If
            // the given top padding is smaller than the status bar, the result is clamped to zero.
            Modifier.padding(
                top =
                (values.calculateTopPadding() -
                        WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .coerceAtLeast(0.dp)
            )
        else Modifier
    // The composition loads asynchronously, so composition.value is null at first and the
    // animation shows nothing until the raw resource has been parsed.
    val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawRes))
    // Turning off the platform default width lets the card span the whole screen. The card's
    // horizontal spacing16 padding then sets its side margins.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The dialog content's view parent is cast to reach the dialog Window, because gravity can
        // only be set on the window, not through the Compose modifier.
        val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
        val gravityValue =
            when (gravity) {
                TooltipGravity.TOP -> Gravity.TOP
                TooltipGravity.BOTTOM -> Gravity.BOTTOM
                TooltipGravity.CENTER -> Gravity.CENTER
            }
        // Without this call the window keeps its default centred placement, so TOP and BOTTOM
        // would have no effect.
        dialogWindowProvider.window.setGravity(gravityValue)
        // The order of modifiers matters. The first padding lies outside the clip and background
        // and acts as a margin. The last padding lies inside the surface and insets the content.
        Row(
            modifier =
                Modifier.padding(horizontal = theme.spacings.spacing16)
                    .fillMaxWidth()
                    .clip(theme.shapes.small)
                    .background(theme.colors.sem.surfaceLight)
                    .padding(theme.spacings.spacing16),
            horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
            verticalAlignment = Alignment.Top
        ) {
            // Weight gives the animation and text all the width left after the close icon, which
            // keeps the icon pinned to the right edge. The outer Row's top alignment keeps the
            // icon at the top.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LottieAnimation(
                    composition = composition.value,
                    modifier = Modifier.size(theme.dimens.dimens64),
                    iterations = LottieConstants.IterateForever
                )
                // The inner weight lets long titles and descriptions wrap within the space left
                // beside the 64dp animation, rather than pushing it aside.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing8),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = theme.colors.sem.accent,
                        style = theme.typography.headingS,
                    )
                    Text(
                        text = description,
                        color = theme.colors.sem.contentSubtle,
                        style = theme.typography.bodyS,
                    )
                }
            }
            // The icon calls onDismiss directly, so dismissal depends on the caller removing
            // LVTooltip from composition.
            Icon(
                modifier = Modifier.clickableOnce(onClick = onDismiss),
                painter = painterResource(theme.icons.close),
                contentDescription = null,
                tint = theme.colors.sem.accent,
            )
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun LVTooltipPreview() {
    LVAppDalteTiaTheme {
    }
}
