/*
 * Checks the analytics hits that ContactUsTracker and the contact-us tracking models produce. The
 * tracker is wired through the real AnalyticsTracker, SetUserPropertyUseCase and SendHitUseCase.
 * Underneath is a fake wrapper repository that keeps the Hit passed to trackHitWrapper, and the
 * French dispatch is always given as the user's dispatch. The second test builds hits straight
 * from the UI models with toHit.
 */
package com.lanteren.android.presentation.contact

import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType
import org.junit.Assert.assertEquals
import org.junit.Test

class ContactUsTrackerTest {

    private val hits = mutableListOf<Hit>()

    /**
     * Keeps the Hit at argument index 1 of trackHitWrapper only. Other wrapper calls are ignored,
     * and every call returns null.
     */
    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit
        null
    }

    private val tracker = ContactUsTracker(
        AnalyticsTracker(
            SetUserPropertyUseCase { wrapper },
            SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
        ),
    )

    @Test
    fun eachContactMethodClickSendsOneHitCarryingTheOriginLastSet() {
        // origin is read when each click is tracked, so changing it between clicks gives each hit
        // its own origin.
        tracker.origin = "pdp"
        tracker.trackContactMethodClick(ContactUsMethod.Sms("+33100000000"))
        tracker.origin = "cart"
        tracker.trackContactMethodClick(ContactUsMethod.Chat)

        // Casting every hit to DefaultEventHit fails the test if a click sends any other kind of
        // hit.
        val events = hits.map { it as Hit.EventHit.DefaultEventHit }
        assertEquals(listOf("open_sms", "open_chat"), events.map { it.eventAction })
        assertEquals(listOf("contact_us", "contact_us"), events.map { it.eventScreen })
        assertEquals(
            listOf(listOf(AdditionalProperty.Origin("pdp")), listOf(AdditionalProperty.Origin("cart"))),
            events.map { it.additionalProperties },
        )
        // Contact method clicks are Interaction hits, unlike the chat close hit below, which is
        // LiveChat.
        assertEquals(HitType.Interaction, events.first().type)
    }

    @Test
    fun chatHitsAreLiveChatAndTheScreenHitTellsWhetherChatIsOn() {
        val close = ContactUsTrackingUiModel.OnZenberixCloseEvent("feed").toHit() as Hit.EventHit.DefaultEventHit
        assertEquals(HitType.LiveChat, close.type)
        assertEquals("close_chat", close.eventAction)
        assertEquals("zenberix_chat", close.eventCategory)

        // With chat off, the screen hit carries ContentId chat_disabled ahead of the origin.
        val screen = ContactUsTrackingUiModel.ContactUsScreen(isChatEnabled = false, origin = "pdp").toHit()
            as Hit.ScreenHit.DefaultScreenHit
        assertEquals("contact_us", screen.screenName)
        assertEquals(
            listOf(AdditionalProperty.ContentId("chat_disabled"), AdditionalProperty.Origin("pdp")),
            screen.additionalProperties,
        )
    }
}
