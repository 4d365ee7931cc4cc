/*
 * Checks the mapping between RepairStatus and RepairStatusUiModel and the status group flags that
 * decide which repair block shows. The group flags are allowed to overlap.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RepairStatusRulesTest {

    @Test
    fun shippedFromEhubShowsAsReceivedAtAtelierUnlessEnabled() {
        // With the flag off, SHIPPED_FROM_EHUB is shown as RECEIVED_AT_ATELIER; with it on, it
        // keeps its own UI value.
        assertEquals(RepairStatusUiModel.RECEIVED_AT_ATELIER, RepairStatus.SHIPPED_FROM_EHUB.toRepairStatusUiModel(false))
        assertEquals(RepairStatusUiModel.SHIPPED_FROM_EHUB, RepairStatus.SHIPPED_FROM_EHUB.toRepairStatusUiModel(true))
        // Every UI status, mapped to the domain status and back with the flag on, returns to
        // itself, so no two UI statuses share a domain status.
        RepairStatusUiModel.entries.forEach { status ->
            assertEquals(status, status.toRepairStatus().toRepairStatusUiModel(shippedFromEhubEnabled = true))
        }
    }

    @Test
    fun statusGroupsDecideWhichRepairBlockShows() {
        // CANCELLED counts as ongoing but is not a payment or shipping status.
        assertTrue(RepairStatusUiModel.CANCELLED.isOngoingStatus)
        assertFalse(RepairStatusUiModel.CANCELLED.isPaymentOrShippingStatus)
        // SHIPPING_TO_ATELIER belongs to both the assessment group and the atelier-or-payment
        // group but not to the ongoing one.
        assertTrue(RepairStatusUiModel.SHIPPING_TO_ATELIER.isAssessmentStatus)
        assertTrue(RepairStatusUiModel.SHIPPING_TO_ATELIER.isAtelierOrPaymentStatus)
        assertFalse(RepairStatusUiModel.SHIPPING_TO_ATELIER.isOngoingStatus)
        val history = RepairStatusUiModel.HISTORY
        // HISTORY belongs to none of the four groups.
        assertFalse(history.isOngoingStatus || history.isAssessmentStatus || history.isAtelierOrPaymentStatus || history.isPaymentOrShippingStatus)
    }
}
