/*
 * Builds a displayable order status from an optional timeline inside composition, since theme
 * colors and string resources can only be read there. The title and color come from the first step
 * marked current; when that step's title does not resolve, the title falls back to an
 * irregular-status string and the step list becomes null.
 */
package com.lanteren.android.presentation.screen.orders.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

data class OrderStatusUiModel(
    val title: String,
    val color: Color,
    val currentStep: Int, // index of the current step, -1 if there is none
    val steps: List<String>?,
    val trackingIdStep: String?
) {
    companion object {
        @Composable
        fun fromTimeline(model: TimelineUiModel?): OrderStatusUiModel? = model?.run {
            var color = LVAppDalteTiaTheme.colors.sem.highlight
            // This is -1 when no step is CURRENT, and getOrNull below then gives null rather than
            // throwing.
            val currentStepPosition = steps.indexOfFirst { it.state == StateUiModel.CURRENT }
            val currentStepModel = steps.getOrNull(currentStepPosition)
            val currentTitle = currentStepModel
                ?.deliveryStateTitle
                ?.getCorrectTitle()
            // Only a validated timeline with a resolved title gets the success color; every other
            // case keeps the highlight color.
            if (currentTitle != null && validation == ValidationUiModel.VALIDATED) {
                color = LVAppDalteTiaTheme.colors.sem.success
            } else if (currentTitle != null && validation == ValidationUiModel.PENDING) {
                color = LVAppDalteTiaTheme.colors.sem.highlight
            }
            OrderStatusUiModel(
                title = currentTitle ?: stringResource(CoreR.string.my_orders_irregular_status),
                color = color,
                currentStep = currentStepPosition,
                steps = steps
                    .mapNotNull { it.deliveryStateTitle.getCorrectTitle() }
                    .takeIf { currentTitle != null },
                trackingIdStep = currentStepModel?.id,
            )
        }
    }
}
