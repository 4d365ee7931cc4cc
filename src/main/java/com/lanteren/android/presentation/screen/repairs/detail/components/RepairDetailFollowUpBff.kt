/*
 * Draws a card that tracks a repair as a vertical timeline of steps. RepairDetailFollowUpBff lays
 * out a title, a divider and a box in which a dashed vertical line sits behind a column of step
 * rows. Each step's status selects one of three private row composables, which differ only in dot
 * color, text color and where the card-colored fill is applied. The dash intervals come from the
 * file-level dashPattern, and every row repeats the same layout of a fixed-height dot box followed
 * by padded text.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail.StepStatus
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Composable which shows the status of the item to be fixed and supports follow-up list
 *
 * @param steps - list of follow-up steps
 */
@Composable
fun RepairDetailFollowUpBff(
    steps: List<CareServiceDetailUiModel.Step>
) {
    val theme = LVAppDalteTiaTheme

    // The padding is applied before the clip and background, so it becomes an outer margin on the
    // start, top and end sides only, and the card sits flush at its bottom edge.
    Column(
        modifier = clipRadius8(
            theme,
            Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16,
                end = theme.spacings.spacing16
            )
        )
            .background(theme.surfaceExtraLightColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            text = stringResource(id = CoreR.string.dr_track_your_repair),
            style = theme.typography.labelMRegular
        )

        HorizontalDivider(
            modifier = Modifier.padding(
                horizontal = theme.spacings.spacing16,
                vertical = theme.spacings.spacing24
            ),
            color = borderThinColor(theme, currentComposer, 0)
        )

        // The box is sized by the step column alone, because matchParentSize on the canvas does
        // not contribute to measuring, so the dashed line spans exactly the height of the steps.
        // With an empty list the column has no height and no line shows.
        Box(
            modifier = Modifier
                .padding(
                    start = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing16,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            val lineColor = theme.contentSubtleColor()
            // The canvas is the box's first child, so the step rows are drawn over it. The line
            // runs along the canvas's left edge, which is inset by spacing4, from the top to
            // size.height, using the dashPattern intervals with phase 0.
            Canvas(
                modifier = Modifier
                    .padding(
                        start = theme.spacings.spacing4,
                    )
                    .matchParentSize(),
                onDraw = {
                    val pathEffect = PathEffect.dashPathEffect(dashPattern, 0f)
                    drawLine(
                        color = lineColor,
                        start = Offset(0f, 0f),
                        end = Offset(0f, size.height),
                        Stroke.DefaultMiter.dp.toPx(),
                        pathEffect = pathEffect,
                    )
                },
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the gaps between rows are padded. The first step gets dimens0 and every
                // later step gets spacing40, so for three steps the top paddings are dimens0,
                // spacing40 and spacing40.
                steps.forEachIndexed { index, step ->
                    val topPadding = if (index == 0) {
                        theme.dimens.dimens0
                    } else {
                        theme.spacings.spacing40
                    }
                    // The status picks the row style: FUTURE gets a subtle dot and subtle text,
                    // CURRENT a highlight dot and intense text, and PAST a success dot and intense
                    // text.
                    when (step.status) {
                        StepStatus.FUTURE -> FollowUpFuture(step.description, topPadding)
                        StepStatus.CURRENT -> FollowUpCurrent(step.description, topPadding)
                        StepStatus.PAST -> FollowUpPast(step.description, topPadding)
                    }
                }
            }
        }
    }
}

@Composable
private fun FollowUpFuture(description: String, topPadding: Dp) {
    val theme = LVAppDalteTiaTheme
    // The background comes before the top padding, so the card-colored fill also covers the gap
    // above this row and hides the dashed line there. The other two row kinds fill only the dot
    // box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.surfaceExtraLightColor())
            .padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot box has a fixed height of dimens24 and no set width, so it is exactly as wide as
        // the dimens8 dot it holds, and the text is vertically centered against it by the row.
        Box(
            modifier = Modifier.height(theme.dimens.dimens24),
            contentAlignment = Alignment.CenterStart,
        ) {
            val dotColor = theme.contentSubtleColor()
            Canvas(
                modifier = Modifier
                    .size(theme.dimens.dimens8),
                onDraw = { drawCircle(color = dotColor) },

            )
        }

        Text(
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            text = description,
            style = theme.typography.labelXSRegular,
            color = theme.contentSubtleColor()
        )
    }
}

@Composable
private fun FollowUpCurrent(description: String, topPadding: Dp) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This background covers the dashed line only inside the dimens24-tall, dot-wide box,
        // leaving the line visible in the spacing40 gap above this row.
        Box(
            modifier = Modifier
                .height(theme.dimens.dimens24)
                .background(theme.surfaceExtraLightColor()),
            contentAlignment = Alignment.CenterStart,
        ) {
            val dotColor = theme.colors.sem.highlight
            Canvas(
                modifier = Modifier
                    .size(theme.dimens.dimens8),
                onDraw = { drawCircle(color = dotColor) },

            )
        }

        Text(
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            text = description,
            style = theme.typography.labelXSRegular,
            color = theme.contentIntenseColor()
        )
    }
}

@Composable
private fun FollowUpPast(description: String, topPadding: Dp) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As with the current row, the fill masks the line only around the dot, not in the gap
        // above it.
        Box(
            modifier = Modifier
                .height(theme.dimens.dimens24)
                .background(theme.surfaceExtraLightColor()),
            contentAlignment = Alignment.CenterStart,
        ) {
            val dotColor = theme.colors.sem.success
            Canvas(
                modifier = Modifier
                    .size(theme.dimens.dimens8),
                onDraw = { drawCircle(color = dotColor) },
            )
        }

        Text(
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            text = description,
            style = theme.typography.labelXSRegular,
            color = theme.contentIntenseColor()
        )
    }
}

/**
 * dashPathEffect reads these values as alternating on and off lengths in pixels, giving a 3-pixel
 * dash followed by a 7-pixel gap. The array is held at file level, so it is created once rather
 * than on every draw.
 */
private val dashPattern = floatArrayOf(3f, 7f)

/**
 * Preview of the repair follow-up section.
 */

@Preview
@Composable
private fun FollowUpPreview() {
    // Passing an empty list renders only the title and divider, since no rows are produced and the
    // dashed line has zero height.
    LVAppDalteTiaTheme() {
        RepairDetailFollowUpBff(emptyList())
    }
}
