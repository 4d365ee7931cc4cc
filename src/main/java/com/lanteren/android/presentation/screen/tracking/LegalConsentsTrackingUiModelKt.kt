/*
 * Maps each legal-consents tracking model to an analytics Hit. The screen model becomes a screen
 * hit, and the accept and decline clicks become event hits. All three use the "legal_consents"
 * category and carry the content type string as an additional property.
 */
@file:JvmName("LegalConsentsTrackingUiModelKt")

package com.lanteren.android.presentation.screen.tracking

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * The when is exhaustive over the sealed interface, so a new model variant will not compile until
 * it gets a branch here. For example, AcceptConsentsClickedEvent(TRY_ON) yields an event hit with
 * action consent_agree and content type "try_on".
 */
fun LegalConsentsTrackingUiModel.toHit(): Hit {

    return when (this) {
        is LegalConsentsTrackingUiModel.LegalConsentsScreen -> {
            HitType.LegalConsents popin_consents this@toHit.contentType.value
        }

        is LegalConsentsTrackingUiModel.AcceptConsentsClickedEvent -> {
            HitType.LegalConsents consent_agree this@toHit.contentType.value
        }

        is LegalConsentsTrackingUiModel.DeclineConsentsClickedEvent -> {
            HitType.LegalConsents consent_decline this@toHit.contentType.value
        }
    }
}

/**
 * Screen hit uses the same category for page type and page name, with a fixed screen name.
 */
private infix fun HitType.LegalConsents.popin_consents(contentType: String): Hit {
    return Hit.ScreenHit.DefaultScreenHit(
        type = this,
        screenName = "popin_consents",
        pageName = ANALYTICS_CATEGORY_LEGAL_CONSENTS,
        pageType = ANALYTICS_CATEGORY_LEGAL_CONSENTS,
        additionalProperties = listOf(
            AdditionalProperty.ContentType(contentType),
        ),
    )
}

private infix fun HitType.LegalConsents.consent_agree(contentType: String): Hit {
    // eventScreen is null and eventLabel is fixed to "vto" whatever the content type, so
    // shade_finder and try_on clicks differ only in their ContentType property.
    return Hit.EventHit.DefaultEventHit(
        type = this,
        eventScreen = null,
        eventCategory = ANALYTICS_CATEGORY_LEGAL_CONSENTS,
        eventAction = "consent_agree",
        eventLabel = "vto",
        additionalProperties = listOf(
            AdditionalProperty.ContentType(contentType),
        ),
    )
}

private infix fun HitType.LegalConsents.consent_decline(contentType: String): Hit {
    return Hit.EventHit.DefaultEventHit(
        type = this,
        eventScreen = null,
        eventCategory = ANALYTICS_CATEGORY_LEGAL_CONSENTS,
        eventAction = "consent_decline",
        eventLabel = "vto",
        additionalProperties = listOf(
            AdditionalProperty.ContentType(contentType),
        ),
    )
}

private const val ANALYTICS_CATEGORY_LEGAL_CONSENTS = "legal_consents"
