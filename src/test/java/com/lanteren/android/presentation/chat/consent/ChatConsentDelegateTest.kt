/*
 * Checks that ChatConsentDelegateImpl reads and grants chat consent through the consent
 * repository. It also checks that the delegate's tracking methods make no tracker calls while the
 * chat feature is unavailable. A local fake helper builds interface proxies that log method names
 * into calls and answer from a lambda, and it allocates classes without running their constructor.
 * The consent repository fake keeps saved consents in a list that getConsents returns.
 */
package com.lanteren.android.presentation.chat.consent

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.UpdateChatConsentUseCase
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.foundation.contracts.chat.ChatTracker
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatConsentDelegateTest {

    // Interfaces record their calls and answer null; classes the tested path never reaches are
    // allocated without running their constructor.
    private val calls = mutableListOf<String>()

    /**
     * Reified, so the type is known at runtime. Interfaces get a java.lang.reflect.Proxy whose
     * handler logs the method name and hands off to answer; every other type comes from
     * withoutConstructor.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        if (T::class.java.isInterface) {
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> calls += m.name; answer(m.name, a) } as T
        } else {
            withoutConstructor<T>()
        }

    @Test
    fun grantingConsentStoresItAndTrackingStaysSilentWhileTheChatFeatureIsOff() = runBlocking {
        val saved = mutableListOf<Consent>()
        // getConsents returns a copy, so later saves don't change a list already handed out.
        // saveConsent appends its first argument and returns Unit.
        val consents = fake<ConsentRepository> { name, args ->
            when (name) {
                "getConsents" -> saved.toList()
                "saveConsent" -> { saved += args!![0] as Consent; Unit }
                else -> null
            }
        }
        // No in-app dispatch is chosen, so the chat feature reads as unavailable.
        val featureOff = IsFeatureAvailableUseCase(
            DetermineFeatureStatusFromConfigsUseCase(
                GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> throw IllegalStateException("none") }),
                CachedAppConfigOrNullUseCase(fake()), fake(), fake(), fake(),
            ),
            fake(), fake(),
        )
        // Only the consent use cases, the feature check and the tracker use case are real; the
        // remaining three arguments come from fake().
        val delegate = ChatConsentDelegateImpl(
            HasChatConsentUseCase(consents), featureOff, fake(), UpdateChatConsentUseCase(consents),
            fake(), ChatTrackerUseCase(fake<ChatTracker>()), fake(),
        )
        // With nothing saved, the consent state starts false.
        assertEquals(false, delegate.consentState().first())

        delegate.grantConsent()
        assertEquals(true, delegate.consentState().first())
        // Granting saves exactly one consent, chat GIVEN, and the state then reads true from the
        // same saved list.
        assertEquals(listOf<Consent>(Consent.ChatConsent(ConsentValue.GIVEN)), saved)

        // Cleared so only calls made by the tracking methods below are checked. Any ChatTracker
        // method whose name starts with "track" would show up here, since the tracker is a logging
        // proxy.
        calls.clear()
        delegate.trackChatOpened()
        delegate.trackEvent("care", "open")
        delegate.trackUser()
        assertTrue(calls.none { it.startsWith("track") })
    }
}
