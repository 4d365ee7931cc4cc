/*
 * Checks that mapping a domain delivery timeline to its UI model keeps the validation value and
 * each step's order, id, title and state. It also checks that each step is numbered by its place
 * on the line. A second case maps a cancelled timeline with no steps, where only the validation is
 * checked.
 */
package com.lanteren.android.presentation.screen.orders

import com.lanteren.android.presentation.screen.orders.models.StateUiModel
import com.lanteren.android.presentation.screen.orders.models.ValidationUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toTimelineUiModel
import com.lanteren.foundation.model.domain.model.account.orders.DeliveryState
import com.lanteren.foundation.model.domain.model.account.orders.State
import com.lanteren.foundation.model.domain.model.account.orders.Timeline
import com.lanteren.foundation.model.domain.model.account.orders.Validation
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderStatusMappingTest {

    @Test
    fun timelineKeepsValidationStepOrderAndStates() {
        val timeline = Timeline(
            validation = Validation.PENDING,
            steps = listOf(
                DeliveryState("placed", "Order placed", milestone = true, state = State.PAST),
                DeliveryState("shipped", "Shipped", milestone = false, state = State.CURRENT),
                DeliveryState("delivered", "Delivered", milestone = true, state = State.FUTURE),
            ),
        ).toTimelineUiModel()

        assertEquals(ValidationUiModel.PENDING, timeline.validation)
        assertEquals(listOf(StateUiModel.PAST, StateUiModel.CURRENT, StateUiModel.FUTURE), timeline.steps.map { it.state })
        // Positions follow the list index (placed 0, shipped 1, delivered 2) whichever steps are
        // milestones.
        assertEquals(listOf(0, 1, 2), timeline.steps.map { it.absolutePositionOnLine })
        // The middle step's title comes through as the same string the domain step was given.
        assertEquals("Shipped", timeline.steps[1].deliveryStateTitle.titleString)
        assertEquals(listOf("placed", "shipped", "delivered"), timeline.steps.map { it.id })

        // An empty step list still maps, and the validation value alone carries the cancelled
        // case.
        assertEquals(
            ValidationUiModel.CANCELLED,
            Timeline(Validation.CANCELLED, emptyList()).toTimelineUiModel().validation,
        )
    }
}
