/*
 * Singleton action whose getter returns the same fixed test tag on every read.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

data object CareServicesHowItWorksAction : AutomationTagsAction {
    override val testTag: String
        get() = "careservices_howItWorks_button"
}
