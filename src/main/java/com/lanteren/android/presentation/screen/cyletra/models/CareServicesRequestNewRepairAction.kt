/*
 * Singleton action exposing a constant automation test tag through a getter, read anew on every
 * access.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

data object CareServicesRequestNewRepairAction : AutomationTagsAction {
    override val testTag: String
        get() = "careservices_requestNewRepair_button"
}
