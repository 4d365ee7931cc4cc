/*
 * Renders a rounded, accent-coloured button with a filter icon and a label that can animate in
 * beside it. When state becomes InitialAnimation, the label shows for two seconds and then
 * onVisible reports Visible. A click during that window cancels the timer, hides the label and
 * reports Visible at once. Every click gives a long-press haptic before calling onClick. The
 * running timer job is kept in remembered state so that a later run or a click can cancel it.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.foundation.resources.phrase.CoreR

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList")
fun QuickFilterButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    label: String = "",
    state: FiltersButtonState,
    enabled: Boolean = true,
    onClick: () -> Unit,
    onVisible: (FiltersButtonState) -> Unit = {},
) {
    // Remembered across recompositions, so the label keeps its shown state until the timer or a
    // click changes it.
    val isFilterLabelVisible = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // Holds the timer job so that a new InitialAnimation run or a click can cancel the one in
    // flight; it is null until the first run.
    val otherLabelAnimationJob = remember { mutableStateOf<Job?>(null) }

    // Re-runs whenever state changes. Because the timer is launched in the remembered scope rather
    // than in this effect's own scope, it keeps running when state later moves away from
    // InitialAnimation.
    LaunchedEffect(key1 = state) {
        if (state != FiltersButtonState.InitialAnimation)
            return@LaunchedEffect

        // Cancels any earlier timer so that two runs never race to hide the label.
        otherLabelAnimationJob.value?.cancel()
        otherLabelAnimationJob.value = coroutineScope.launch {
            isFilterLabelVisible.value = true
            delay(2000L)
            isFilterLabelVisible.value = false
            // Reached only if the full 2000 ms passes uncancelled; a click during the delay hides
            // the label and reports Visible itself instead.
            onVisible(FiltersButtonState.Visible)
        }
    }

    // minimumInteractiveComponentSize keeps the touch target at least the Material minimum size.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .height(LVAppDalteTiaTheme.dimens.dimens48)
            .clip(RoundedCornerShape(LVAppDalteTiaTheme.dimens.dimens32))
            .background(LVAppDalteTiaTheme.accentColor())
            .clickableOnce(
                enabled = enabled,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onClick()
                    if (otherLabelAnimationJob.value?.isActive == true) {
                        // This branch runs only while the timer is still active; it does the
                        // timer's hide-and-report work immediately, so onVisible(Visible) fires
                        // once whichever path ends the label display.
                        otherLabelAnimationJob.value?.cancel()
                        isFilterLabelVisible.value = false
                        onVisible(FiltersButtonState.Visible)
                    }
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .height(LVAppDalteTiaTheme.dimens.dimens48),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same alt_show_filters string serves as both the icon's content description and
            // the label text; label only feeds the semantics id.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = stringResource(CoreR.string.alt_show_filters),
                modifier = Modifier
                    .size(IconSize.s)
                    .withSemanticsId(label),
                tint = LVAppDalteTiaTheme.invertContentIntenseColor(),
            )
            // Driven by the remembered flag, so the text enters and leaves with
            // AnimatedVisibility's default transitions.
            AnimatedVisibility(visible = isFilterLabelVisible.value) {
                Text(
                    text = stringResource(CoreR.string.alt_show_filters),
                    modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing12),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                )
            }
        }
    }
}

@Preview
@Composable
private fun QuickFilterButtonPreview() = LVAppDalteTiaTheme {
    // Uses the Visible state, so no timer starts and only the icon shows.
    QuickFilterButton(
        icon = R.drawable.ic_lvapp_filter,
        label = "Filter",
        onClick = {},
        state = FiltersButtonState.Visible,
    )
}
