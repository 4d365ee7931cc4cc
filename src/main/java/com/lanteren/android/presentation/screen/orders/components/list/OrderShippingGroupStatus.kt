/*
 * Draws one shipping group's order status as a coloured dot and a one-line title, followed by a
 * step progress bar only when the status model carries a step list. The isV2 flag chooses between
 * two progress indicator components, which are given the current step differently. isAnimated and
 * animationDelay decide whether the bar fills after a delay or appears at once. Previews cover a
 * status without steps in each style and an animated six-step status.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceLightColor
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVProgressIndicator
import com.lanteren.android.daltetia.ui.theme.atoms.LVProgressIndicatorV2
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel

/**
 * animationDelay is added to a fixed 200 ms lead-in in both progress branches and has no effect
 * when isAnimated is false.
 */
@Composable
internal fun OrderShippingGroupStatus(
        modifier: Modifier = Modifier,
        orderStatus: OrderStatusUiModel,
        isV2: Boolean,
        isAnimated: Boolean,
        animationDelay: Long = 0L,
) {
    val theme = LVAppDalteTiaTheme

    // Tags the block with a fixed semantics id so it can be found in the semantics tree.
    Column(
            modifier = modifier.withSemanticsId("MyOrder_OrderStatus_View"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // Size and corner radius are both dimens8, so the radius exceeds half the side and the
            // box renders as a filled circle in the status colour.
            Box(
                    modifier = Modifier
                        .size(theme.dimens.dimens8)
                        .background(
                                orderStatus.color,
                                shape = RoundedCornerShape(theme.dimens.dimens8)
                        )
            )
            // Clipping the title to one line with an ellipsis keeps the row a single text line
            // high.
            Text(
                    text = orderStatus.title,
                    modifier = Modifier.padding(start = theme.spacings.spacing8),
                    color = theme.contentSubtleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = theme.typography.labelSRegular,
            )
        }

        // Progress is drawn only when steps is non-null, and the bar's total is the number of step
        // labels, so six labels give a total of six.
        orderStatus.steps?.let { step ->
            if (isV2) {
                // The V2 indicator takes currentStep unchanged as its target. Its delay is 200 +
                // animationDelay when animated, for example 350 for a delay of 150, and null
                // otherwise.
                LVProgressIndicatorV2(
                        modifier = Modifier.padding(top = theme.spacings.spacing8),
                        0,
                        targetStep = orderStatus.currentStep,
                        totalStepCount = orderStatus.steps.count(),
                        color = orderStatus.color,
                        delayMillis = if (isAnimated) 200 + animationDelay else null
                )
            } else {
                // This indicator receives currentStep + 1, so currentStep 4 of six steps fills to
                // step 5 of 6. When animated it runs a one-second LinearOutSlowIn tween after 200
                // ms plus animationDelay; otherwise a zero-duration tween jumps straight to the
                // end.
                LVProgressIndicator(
                        modifier = Modifier.padding(top = theme.spacings.spacing8),
                        0,
                        toStep = orderStatus.currentStep + 1,
                        totalSteps = orderStatus.steps.count(),
                        color = orderStatus.color,
                        backgroundColor = theme.colors.surfaceLightColor,
                        animationSpec = if (isAnimated) tween(
                                durationMillis = 1000,
                                delayMillis = 200 + (animationDelay.toInt()),
                                easing = LinearOutSlowInEasing
                        ) else tween(durationMillis = 0)
                )
            }
        }
    }
}

/**
 * With steps set to null, the progress branch is skipped and only the dot and title show.
 */
@Preview(name = "Statut simple")
@Composable
private fun PreviewOrderShippingGroupStatusSimple() {
    LVAppDalteTiaTheme {
        Column {
            OrderShippingGroupStatus(
                    orderStatus = OrderStatusUiModel(
                            title = "En cours de préparation",
                            color = LVAppDalteTiaTheme.colors.sem.highlight,
                            steps = null,
                            currentStep = 0,
                            trackingIdStep = null
                    ),
                    isV2 = false,
                    isAnimated = false
            )
        }
    }
}

@Preview(name = "Statut livré")
@Composable
private fun PreviewOrderShippingGroupStatusDelivered() {
    LVAppDalteTiaTheme {
        OrderShippingGroupStatus(
                orderStatus = OrderStatusUiModel(
                        title = "Information de suivi non communiquée",
                        color = LVAppDalteTiaTheme.colors.sem.success,
                        steps = null,
                        currentStep = 0,
                        trackingIdStep = null
                ),
                isV2 = true,
                isAnimated = false
        )
    }
}

/**
 * Animated with the default delay, this bar starts after 200 ms and fills to step 5 of 6.
 */
@Preview(name = "Statut avec étapes")
@Composable
private fun PreviewOrderShippingGroupStatusWithSteps() {
    LVAppDalteTiaTheme {
        Column {
            OrderShippingGroupStatus(
                    orderStatus = OrderStatusUiModel(
                            title = "En livraison",
                            color = LVAppDalteTiaTheme.colors.sem.highlight,
                            currentStep = 4,
                            steps = listOf("Commandé", "En préparation", "Expédié", "En transit", "En livraison", "Livré"),
                            trackingIdStep = null
                    ),
                    isV2 = false,
                    isAnimated = true
            )
        }
    }
}
