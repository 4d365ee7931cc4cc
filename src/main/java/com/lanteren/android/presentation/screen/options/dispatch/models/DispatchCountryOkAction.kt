/*
 * Supplies the automation test tag for the positive button of the dispatch-country confirmation.
 */
package com.lanteren.android.presentation.screen.options.dispatch.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

data object DispatchCountryOkAction : AutomationTagsAction {
    override val testTag: String = "dispatchCountry_selectedConfirmationOK_button"
}
