/*
 * Turns an options-screen tracking action into the analytics Hit to send, with fixed page, screen
 * and event strings for each case.
 */
package com.lanteren.android.presentation.screen.options.models

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * The when is an expression with no else branch, so a new OptionsTrackingUiModel subtype won't
 * compile until it gets a branch here.
 */
fun OptionsTrackingUiModel.toHit(): Hit =
    when (this) {
        // Every value is a string literal, so editing one changes what analytics receives for that
        // screen.
        OptionsTrackingUiModel.LegalMentionsScreen -> Hit.ScreenHit.DefaultScreenHit(
            pageName = "LVPass/LegalMention",
            pageType = null,
            screenName = "legalAndPrivacy",
        )

        OptionsTrackingUiModel.ContactScreen -> Hit.ScreenHit.DefaultScreenHit(
            pageName = "LVPass/ContactForm",
            pageType = null,
            screenName = "EmailForm",
        )

        OptionsTrackingUiModel.ShareScreen -> Hit.ScreenHit.DefaultScreenHit(
            pageName = "LVPass/ShareApp",
            pageType = null,
            screenName = "socialNetworks",
        )

        // Logout and the pop-in close are event hits carrying a category and action; the other
        // three are screen hits with a null pageType.
        OptionsTrackingUiModel.LogOutEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/MyLV/Dashboard/Profil",
            pageType = "EditProfil",
            eventCategory = "MyLV",
            eventAction = "Disconnect",
            eventLabel = null,
        )

        // This event uses snake_case identifiers, and its pageType is close_popin rather than a
        // page name.
        OptionsTrackingUiModel.ClosePopInClickEvent -> Hit.EventHit.DefaultEventHit(
            eventScreen = "mylv_myprivacysettings",
            pageType = "close_popin",
            eventCategory = "google_customer_match_consent",
            eventAction = "click",
            eventLabel = null,
        )
    }
