package com.lanteren.android.presentation.screen.options.models

import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Exhaustive over the sealed interface with no else branch, so a new OptionsTrackingUiModel case
 * will not compile until it gets a Hit here.
 */
fun OptionsTrackingUiModel.toHit(): Hit =
    when (this) {
        OptionsTrackingUiModel.LegalMentionsScreen -> Hit.ScreenHit.DefaultScreenHit(
            pageName = "LVPass/LegalMention",
            pageCategory = null,
            pageSubCategory1 = "legalAndPrivacy",
        )

        OptionsTrackingUiModel.ContactScreen -> Hit.ScreenHit.DefaultScreenHit(
            pageName = "LVPass/ContactForm",
            pageCategory = null,
            pageSubCategory1 = "EmailForm",
        )

        OptionsTrackingUiModel.ShareScreen -> Hit.ScreenHit.DefaultScreenHit(
            pageName = "LVPass/ShareApp",
            pageCategory = null,
            pageSubCategory1 = "socialNetworks",
        )

        // Logout and the pop-in close are event hits carrying a category and action; the other
        // three are screen hits with a null pageCategory.
        OptionsTrackingUiModel.LogOutEvent -> Hit.EventHit.DefaultEventHit(
            pageName = "LVPass/MyLV/Dashboard/Profil",
            pageCategory = "EditProfil",
            eventCategoryName = "MyLV",
            eventAction = "Disconnect",
        )

        // This page name follows a different naming pattern from the "LVPass/" pages above.
        OptionsTrackingUiModel.ClosePopInClickEvent -> Hit.EventHit.DefaultEventHit(
            pageName = "mylv_myprivacysettings",
            pageCategory = "close_popin",
            eventCategoryName = "google_customer_match_consent",
            eventAction = "click",
        )
    }
