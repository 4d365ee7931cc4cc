/*
 * Singleton for the cancel-account-deletion button, exposing a fixed UI test tag for automation.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

data object CancelDeleteMyAccountAction : AutomationTagsAction {
    override val testTag: String
        get() = "MyInfo_cancelDeletionAccount_button"
}
