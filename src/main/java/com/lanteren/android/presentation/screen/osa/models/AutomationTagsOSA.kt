/*
 * Fixed test-tag strings for UI automation. Four action objects each expose a single tag through
 * AutomationTagsAction, and a lookup function maps a reason id to the tags for that reason's radio
 * button and its label.
 */
package com.lanteren.android.presentation.screen.osa.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

object AutomationTagsOSA {

    object AddToCalendarAction : AutomationTagsAction {
        override val testTag = "osa_appointmentConfirmedAddToCalendar_button"
    }

    object ManageOSAAction : AutomationTagsAction {
        override val testTag = "osa_appointmentConfirmedManageOSA_button"
    }

    object CancelDismissAction : AutomationTagsAction {
        override val testTag = "osa_appointmentCancelDismiss_button"
    }

    object CancelConfirmAction : AutomationTagsAction {
        override val testTag = "osa_appointmentCancelConfirm_button"
    }
}



/**
 * The id is lowercased before matching, so "Repairs" and "REPAIRS" both resolve. The pair holds
 * the radio tag first and the text tag second. Any id other than the four listed returns null.
 */
internal fun getReasonTestTags(reasonId: String): Pair<String, String>? = when (reasonId.lowercase()) {
    "product_discovery" -> Pair("osa_reasonProductDiscovery_radio", "osa_reasonProductDiscovery_text")
    "personalization" -> Pair("osa_reasonPersonalization_radio", "osa_reasonPersonalization_text")
    "repairs" -> Pair("osa_reasonRepairs_radio", "osa_reasonRepairs_text")
    "exchanges_returns" -> Pair("osa_reasonExchangesReturns_radio", "osa_reasonExchangesReturns_text")
    else -> null
}
