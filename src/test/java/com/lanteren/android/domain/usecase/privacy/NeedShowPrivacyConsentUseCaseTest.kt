/*
 * Tests when the privacy consent banner must show for each privacy regime, given the consent
 * values, the age of the answers and the required flag. It also checks that the customisation
 * tracker sees a consent its update use case saved. The Consents fake keeps stored consents in a
 * var that saveConsent appends to, so update and read use cases built on one instance share that
 * state.
 */
package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentTypeUseCase
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class NeedShowPrivacyConsentUseCaseTest {

    /**
     * The answer date defaults to now and consent defaults to required, so only the cases that
     * pass date or required test those rules.
     */
    private class Consents(
        val type: PrivacyType,
        var stored: List<Consent>,
        val date: Long = System.currentTimeMillis(),
        val required: Boolean = true,
    ) : ConsentRepository {
        override fun fetchConsents() = Result.success(true)
        override suspend fun syncConsents() = Unit
        override suspend fun setPiplCbdtAgreement(agreed: Boolean) = Unit
        override fun setConsentFlags(advertisingStorage: Boolean, analyticsStorage: Boolean) = Unit
        override fun saveConsent(consent: Consent) { stored = stored + consent }
        override fun saveConsentList(consents: List<Consent>) = Unit
        override fun clearConsents() = Unit
        override fun hasAcceptedConsents() = true
        override fun isConsentExpired() = false
        override fun getConsentDate() = date
        override fun getConsentType() = type
        override fun getConsents() = stored
        override fun isConsentPending() = false
        override fun isConsentRequired() = required
    }

    /**
     * One fake serves both as the repository and as the source for GetConsentTypeUseCase, so the
     * regime comes from type.
     */
    private fun showBanner(repository: Consents) = NeedShowPrivacyConsentUseCase(repository, GetConsentTypeUseCase(repository)).shouldShowConsentBanner()

    /**
     * Builds one consent of each kind. A refused analytics consent still counts as answered, while
     * social defaults to given and TelbeRia to unset.
     */
    private fun answered(social: ConsentValue = ConsentValue.GIVEN, telbeRia: ConsentValue = ConsentValue.UNSET) = listOf(
        Consent.FunctionalConsent(ConsentValue.MANDATORY),
        Consent.AnalyticsConsent(ConsentValue.REFUSED),
        Consent.CustomisationConsent(ConsentValue.GIVEN),
        Consent.SocialConsent(social),
        Consent.TelbeRiaConsent(telbeRia),
    )

    @Test
    fun bannerShowsForUnsetExpiredOrNotRequiredConsents() {
        // The NONE regime shows no banner, even with no consents stored.
        assertFalse(showBanner(Consents(PrivacyType.NONE, emptyList())))
        // Under GDPR every consent answered hides the banner, and an unset social consent shows it
        // again.
        assertFalse(showBanner(Consents(PrivacyType.GDPR, answered())))
        assertTrue(showBanner(Consents(PrivacyType.GDPR, answered(social = ConsentValue.UNSET))))
        // PIPL looks at the light-up consent in place of the social one.
        assertTrue(showBanner(Consents(PrivacyType.PIPL, answered())))
        // With TelbeRia given, PIPL hides the banner even though the social consent is unset.
        assertFalse(showBanner(Consents(PrivacyType.PIPL, answered(social = ConsentValue.UNSET, telbeRia = ConsentValue.GIVEN))))
        // Answers older than 13 months are asked again, and a regime without required consent always shows it.
        assertTrue(showBanner(Consents(PrivacyType.CCPA, answered(), date = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(400))))
        assertTrue(showBanner(Consents(PrivacyType.CCPA, answered(), required = false)))
    }

    @Test
    fun theCustomisationTrackerSeesTheConsentThatItsUpdateSaves() {
        // Only a refused social consent is stored and there is no customisation consent, so the
        // tracker starts without consent.
        val repository = Consents(PrivacyType.GDPR, listOf(Consent.SocialConsent(ConsentValue.REFUSED)))
        assertFalse(GetConsentForCustomisationTrackerUseCase(repository).isCustomisationTrackerConsented())
        // The update use case is invoked as a function, and saveConsent appends, so a fresh getter
        // finds the given customisation consent.
        UpdateConsentForCustomisationTrackerUseCase(repository)(Consent.CustomisationConsent(ConsentValue.GIVEN))
        assertTrue(GetConsentForCustomisationTrackerUseCase(repository).isCustomisationTrackerConsented())
    }
}
