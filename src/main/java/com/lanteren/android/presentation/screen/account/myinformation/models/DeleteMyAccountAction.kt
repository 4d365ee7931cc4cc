/*
 * Singleton for the delete-my-account button, exposing a fixed UI test tag for automation.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

data object DeleteMyAccountAction : AutomationTagsAction {
    override val testTag: String
        get() = "MyInfo_deleteMyAccount_button"
}
