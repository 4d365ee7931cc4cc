/*
 * Draws the bottom bar for one position in a sequence of looks: a title with an animated one-based
 * counter, an optional tappable subtitle, and previous and next arrows. It holds no state of its
 * own. The caller passes the zero-based index and the count, and the arrows hand back the
 * neighbouring index through onPrevious and onNext for the caller to apply. Arrows at either end
 * are dimmed and not clickable. A subtitle tap reaches openLookOrProductPage only when a sku type
 * is present.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.components.components.LVAnimatedDigits
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * index is expected in 0 until count. With count 1 both arrows are disabled. With count 0, the
 * next check index < -1 fails for index 0, so neither arrow responds.
 */
@Composable
fun TheLookTelneTixStepper(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    showSubtitle: Boolean,
    sku: SkuIdUiModel,
    model: LookSkuTypeUiModel?,
    index: Int,
    count: Int,
    openLookOrProductPage: (
        skuRefId: SkuIdUiModel,
        lookSkuTypeUiModel: LookSkuTypeUiModel,
    ) -> Unit,
    onNext: (Int) -> Unit,
    onPrevious: (Int) -> Unit,
) {
    // The gradient runs from transparent at the top to the intense content colour at 75% alpha at
    // the bottom, and the large top padding gives the fade room above the text. The text column
    // takes 0.8 of the row's width and the arrows take 0.2.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        LVAppDalteTiaTheme.colors.sem.contentIntense.copy(alpha = 0.75f),
                    ),
                ),
            )
            .padding(
                start = LVAppDalteTiaTheme.dimens.dimens16,
                top = LVAppDalteTiaTheme.dimens.dimens72,
                end = LVAppDalteTiaTheme.dimens.dimens16,
                bottom = LVAppDalteTiaTheme.dimens.dimens42,
            ),
    ) {
        // Left: title row and subtitle
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.8f),
        ) {
            // Title row with animated digits
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = title,
                    color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                    style = LVAppDalteTiaTheme.typography.headingM,
                    modifier = Modifier.wrapContentWidth(),
                )
                // value shifts the zero-based index to a one-based count, so index 0 shows 1 and
                // index 11 shows 12; digits is fixed at 2.
                LVAnimatedDigits(
                    modifier =
                        (
                            // Space between title and digits, chosen by layout direction
                            if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
                                // Under RTL the digits sit to the left of the title; start padding
                                // mirrors, so the gap stays between the two texts.
                                Modifier.padding(start = LVAppDalteTiaTheme.dimens.dimens5)
                            } else {
                                // Under LTR the start side is the left, which faces the title, so
                                // the same start padding separates the two texts.
                                Modifier.padding(start = LVAppDalteTiaTheme.dimens.dimens5)
                            }
                        ).wrapContentWidth(),
                    digits = 2,
                    value = index + 1,
                    textStyle = LVAppDalteTiaTheme.typography.headingM,
                    color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                )
            }
            // Subtitle
            LVLinkPrimary(
                text = if (showSubtitle) subtitle else "",
                scheme = LVColorScheme.INVERT,
                onClick = remember(
                    openLookOrProductPage,
                    sku,
                    model,
                ) {
                    {
                        // model is nullable here but the callback takes a non-null type, so a null
                        // sku type makes the tap do nothing. The lambda is remembered against the
                        // callback, the sku and the model, so it is rebuilt only when one of them
                        // changes.
                        if (model != null) {
                            openLookOrProductPage(
                                sku,
                                model,
                            )
                        }
                    }
                },
            )
        }
        // Right: Arrow buttons
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(0.2f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Left arrow (Previous)
            Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.chevronLeft),
                contentDescription = "Previous",
                modifier =
                    Modifier
                        .size(LVAppDalteTiaTheme.dimens.dimens24)
                        .conditional(index > 0) {
                            // Clickable only when index > 0, and the range check inside repeats
                            // the guard against count. Example: index 3 of 5 sends onPrevious(2),
                            // while index 0 gets no click handler at all.
                            Modifier.clickable(
                                onClick =
                                    remember(
                                        index,
                                        count,
                                        onPrevious,
                                    ) { { if (index in 1 until count) onPrevious(index - 1) } },
                            )
                        },
                tint =
                    when {
                        // The tint follows the same condition as clickability, so a dimmed arrow
                        // is also one that ignores taps.
                        index > 0 -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                        else -> LVAppDalteTiaTheme.colors.sem.invertContentSubtle
                    },
            )
            // Right arrow (Next)
            Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.chevronRight),
                contentDescription = "Next",
                modifier =
                    Modifier
                        .size(LVAppDalteTiaTheme.dimens.dimens24)
                        .conditional(index < count - 1) {
                            // Example: index 3 with count 5 sends onNext(4). At index 4, index <
                            // count - 1 is false, so the arrow gets no click handler.
                            Modifier.clickable(
                                onClick =
                                    remember(
                                        index,
                                        count,
                                        onNext,
                                    ) { { if (index + 1 < count) onNext(index + 1) } },
                            )
                        },
                tint =
                    when {
                        // Mirrors the clickability condition, so the last position shows a dimmed
                        // next arrow.
                        index < count - 1 -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                        else -> LVAppDalteTiaTheme.colors.sem.invertContentSubtle
                    },
            )
        }
    }
}

/**
 * With index 0 and count 24, the preview shows the previous arrow dimmed and the next arrow
 * active, and the counter shows 1. model is null, so tapping the subtitle does nothing.
 */
@Preview(locale = "en")
@Preview(locale = "ar")
@Composable
private fun TheLookTelneTixStepperPreview() {
    LVAppDalteTiaTheme {
        TheLookTelneTixStepper(
            modifier = Modifier,
            title = "LOOK",
            subtitle = "0001354858015_EN-NE",
            showSubtitle = true,
            sku = SkuIdUiModel("0001354858015_EN-NE"),
            model = null,
            index = 0,
            count = 24,
            openLookOrProductPage = { _, _ -> },
            onNext = {},
            onPrevious = {},
        )
    }
}
