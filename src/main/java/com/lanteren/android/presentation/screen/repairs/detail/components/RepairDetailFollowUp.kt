/*
 * Draws a repair's follow-up timeline as a card: a title, a divider, then one row per (FollowUp,
 * text) pair over a dashed vertical line. RepairDetailFollowUp goes through the list in the given
 * order and picks one of three private row composables from each pair's state. The three rows
 * share one layout. They differ only in dot colour (subtle, highlight or success) and text colour
 * (subtle for FUTURE, intense for the others). The dashed line is drawn on a Canvas that takes the
 * size of the rows column, so its length follows the number of rows. Nothing sorts or removes
 * duplicates from the list, so list order is display order.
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
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.repairs.FollowUp
import com.lanteren.foundation.resources.phrase.CoreR.string

/**
 * Dash pattern in pixels: 3 px drawn, then a 7 px gap, repeating every 10 px along the line.
 */
private val dashIntervals = floatArrayOf(3f, 7f)

/**
 * Row for a step not yet reached, with a subtle dot and subtle text; topPadding sets the gap to
 * the row above.
 */
@Composable
private fun FollowUpFuture(
    text: String,
    topPadding: Dp
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the dot box carries the surface colour, so the dashed line stays visible between
        // steps.
        Box(
            modifier = Modifier
                .height(height = theme.dimens.dimens24)
                .background(color = theme.surfaceExtraLightColor()),
            contentAlignment = Alignment.CenterStart
        ) {
            val dotColor = theme.contentSubtleColor()
            // The circle's radius is half the smaller side of the 8dp canvas, so the dot fills the
            // canvas exactly. The colour is read in the composable body and captured by the draw
            // lambda.
            Canvas(
                modifier = Modifier.size(size = theme.dimens.dimens8),
                onDraw = {
                    drawCircle(
                        color = dotColor,
                        radius = size.minDimension / 2.0f,
                        center = center
                    )
                }
            )
        }

        // The 16dp horizontal padding also separates the label from the dot on its start side.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            color = theme.contentSubtleColor(),
            style = theme.typography.labelXSRegular
        )
    }
}

/**
 * Row for the step in progress: a highlight-coloured dot with intense text, so it stands out from
 * the future steps.
 */
@Composable
private fun FollowUpCurrent(
    text: String,
    topPadding: Dp
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .height(height = theme.dimens.dimens24)
                .background(color = theme.surfaceExtraLightColor()),
            contentAlignment = Alignment.CenterStart
        ) {
            val dotColor = theme.colors.sem.highlight
            Canvas(
                modifier = Modifier.size(size = theme.dimens.dimens8),
                onDraw = {
                    drawCircle(
                        color = dotColor,
                        radius = size.minDimension / 2.0f,
                        center = center
                    )
                }
            )
        }

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            color = theme.contentIntenseColor(),
            style = theme.typography.labelXSRegular
        )
    }
}

/**
 * Row for a completed step: a success-coloured dot with intense text; otherwise laid out like the
 * other two rows.
 */
@Composable
private fun FollowUpPast(
    text: String,
    topPadding: Dp
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .height(height = theme.dimens.dimens24)
                .background(color = theme.surfaceExtraLightColor()),
            contentAlignment = Alignment.CenterStart
        ) {
            val dotColor = theme.colors.sem.success
            Canvas(
                modifier = Modifier.size(size = theme.dimens.dimens8),
                onDraw = {
                    drawCircle(
                        color = dotColor,
                        radius = size.minDimension / 2.0f,
                        center = center
                    )
                }
            )
        }

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
            color = theme.contentIntenseColor(),
            style = theme.typography.labelXSRegular
        )
    }
}

/**
 * The sample data holds two past steps, one current step and two future steps, so all three row
 * styles appear in timeline order.
 */
@Preview
@Composable
private fun FollowUpPreview() {
    LVAppDalteTiaTheme {
        RepairDetailFollowUp(
            followUp = listOf(
                FollowUp.PAST to "Repair start requested: 19 oct. 2023 08:56",
                FollowUp.PAST to "Customer acceptance given: 20 oct. 2023 10:32",
                FollowUp.CURRENT to "Repair started: 20 oct. 2023 14:26",
                FollowUp.FUTURE to "Repair completed",
                FollowUp.FUTURE to "ETA: 26 oct. 2023",
            )
        )
    }
}

/**
 * With an empty list, only the title and divider appear above an empty timeline box. Each pair's
 * text is shown as given, with no formatting.
 */
@Composable
internal fun RepairDetailFollowUp(followUp: List<Pair<FollowUp, String>>) {
    val theme = LVAppDalteTiaTheme
    // No bottom padding is set on the card itself; the space below the last row comes from the
    // timeline Box's bottom padding.
    Column(
        modifier = clipRadius8(
            theme,
            Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16,
                end = theme.spacings.spacing16
            )
        ).background(color = theme.surfaceExtraLightColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = string.dr_track_your_repair),
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing16
            ),
            style = theme.typography.labelMRegular
        )
        HorizontalDivider(
            modifier = Modifier.padding(
                horizontal = theme.spacings.spacing16,
                vertical = theme.spacings.spacing24
            ),
            color = borderThinColor(theme, currentComposer, 0)
        )
        // The Box stacks the dashed-line Canvas behind the rows column. Because the Canvas uses
        // matchParentSize, the column alone sets the Box's size, and the line stretches to fit it.
        Box(
            modifier = Modifier.padding(
                start = theme.spacings.spacing16,
                bottom = theme.spacings.spacing16
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The Canvas is shifted 4dp from the start and draws at x = 0, which lands on the
            // centre of the 8dp dots at the start of each row. The line begins at y = -10 px, so
            // it reaches a little above the Box top. It ends at the canvas bottom, which is the
            // bottom of the last row.
            val lineColor = theme.contentSubtleColor()
            // dashed timeline drawn behind the follow-up rows
            Canvas(
                modifier = Modifier
                    .padding(start = theme.spacings.spacing4)
                    .matchParentSize(),
                onDraw = {
                    drawLine(
                        color = lineColor,
                        start = Offset(x = 0.0f, y = (-10.0f)),
                        end = Offset(x = 0.0f, y = size.height),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = dashIntervals, phase = 0.0f
                        )
                    )
                }
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Only the first row has no top gap, so it sits flush with the top of the
                // timeline; every later row gets spacing40. For example, three entries get top
                // paddings of 0, 40 and 40.
                followUp.forEachIndexed { index, pair ->
                    val topPadding = when (index) {
                        0 -> theme.dimens.dimens0
                        else -> theme.spacings.spacing40
                    }
                    // The pair's first element chooses the row style, and its second element is
                    // passed through as the row text.
                    when (pair.first) {
                        FollowUp.PAST -> FollowUpPast(
                            text = pair.second,
                            topPadding = topPadding
                        )

                        FollowUp.CURRENT -> FollowUpCurrent(
                            text = pair.second,
                            topPadding = topPadding
                        )

                        FollowUp.FUTURE -> FollowUpFuture(
                            text = pair.second,
                            topPadding = topPadding
                        )
                    }
                }
            }
        }
    }
}
