/*
 * Converts domain UserConsents into the screen's UI model. The kisa block is copied field by
 * field, keeps its nullable flags, and stays null when the domain block is absent. The marketing
 * block is wrapped in Compose mutable state so the UI can observe it and replace it. A missing
 * marketing block becomes an all-default model rather than null.
 */
package com.lanteren.android.presentation.screen.mylv.mappers

import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.presentation.screen.mylv.models.KisaUserConsentsUiModel
import com.lanteren.android.presentation.screen.mylv.models.MarketingUserConsentsUiModel
import com.lanteren.android.presentation.screen.mylv.models.UserConsentsUiModel
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents

@Suppress("ComplexMethod")
fun UserConsents.toUserConsentsUiModel(): UserConsentsUiModel {
    return UserConsentsUiModel(
        kisa = kisa?.let {
            KisaUserConsentsUiModel(
                newsletterPersonalData = it.newsletterPersonalData,
                storeAppointmentPersonalData = it.storeAppointmentPersonalData,
                lvTermsAndUse = it.lvTermsAndUse,
                mainPersonalData = it.mainPersonalData,
                additionalPersonalData = it.additionalPersonalData,
                thirdPartiesPersonalData = it.thirdPartiesPersonalData,
                promotionPersonalData = it.promotionPersonalData,
                requiredAge = it.requiredAge
            )
        },
        marketing = mutableStateOf(
            marketing?.let {
                // Null opt-ins for calls, mails, newsletter emails, SMS and marketing SMS become
                // false, but partner emails is passed through unchanged, so a null there stays
                // null instead of turning into false.
                MarketingUserConsentsUiModel(
                    isOptInToReceiveCalls = it.isOptInToReceiveCalls ?: false,
                    isOptInToReceiveMails = it.isOptInToReceiveMails ?: false,
                    isOptInToReceiveNewsletterEmails = it.isOptInToReceiveNewsletterEmails ?: false,
                    isOptInToReceiveSms = it.isOptInToReceiveSms ?: false,
                    isOptInToReceiveMarketingSms = it.isOptInToReceiveMarketingSms ?: false,
                    isOptInToReceivePartnerEmails = it.isOptInToReceivePartnerEmails
                )
            } ?: MarketingUserConsentsUiModel()
        )
    )
}
