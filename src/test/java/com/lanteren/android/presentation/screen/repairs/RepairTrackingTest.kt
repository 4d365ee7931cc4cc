/*
 * Checks how distant-repair tracking events turn into analytics hits. List clicks name the list
 * they came from and carry the SKU, and the history detail screen carries the status as content
 * type. The cancellation confirm builds its action from the reason.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.toAnalyticsHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RepairTrackingTest {

    @Test
    fun repairHitsNameTheListTheRepairCameFromAndItsStatus() {
        // The same click with isOnGoing true or false only changes the last segment of
        // eventScreen, OnGoing or History.
        val ongoing = DistantRepairTrackingUiModel.RepairListItemClickedEvent(SkuIdUiModel("M40"), isOnGoing = true)
            .toAnalyticsHit() as Hit.EventHit
        assertEquals("LVPass/MyLV/MyCareService/OnGoing", ongoing.eventScreen)
        assertEquals(listOf(AdditionalProperty.ProductSku(listOf(SkuId("M40")))), ongoing.additionalProperties)
        val history = DistantRepairTrackingUiModel.RepairListItemClickedEvent(SkuIdUiModel("M40"), isOnGoing = false)
            .toAnalyticsHit() as Hit.EventHit
        assertEquals("LVPass/MyLV/MyCareService/History", history.eventScreen)

        // This is a screen event rather than a click, so the result is cast to Hit.ScreenHit, and
        // the status string becomes a ContentType property.
        val detail = DistantRepairTrackingUiModel.RepairDetailsHistoryScreen(SkuIdUiModel("M40"), "DELIVERED")
            .toAnalyticsHit() as Hit.ScreenHit
        assertEquals("mylv/my_repairs/history/detail", detail.pageType)
        assertTrue(AdditionalProperty.ContentType("DELIVERED") in detail.additionalProperties)

        // The cancellation confirm names the reason (or "null") and carries the status only when known.
        val confirm = DistantRepairTrackingUiModel.ConfirmCancellationClickedEvent("too_long", "EXPERTISE")
            .toAnalyticsHit() as Hit.EventHit
        // Worked example: reason "too_long" gives the action confirm_too_long, and status
        // EXPERTISE becomes the one ContentType property.
        assertEquals("confirm_too_long", confirm.eventAction)
        assertEquals(listOf(AdditionalProperty.ContentType("EXPERTISE")), confirm.additionalProperties)
        val noReason = DistantRepairTrackingUiModel.ConfirmCancellationClickedEvent(null, null)
            .toAnalyticsHit() as Hit.EventHit
        assertEquals("confirm_null", noReason.eventAction)
        assertTrue(noReason.additionalProperties.isEmpty())
    }
}
