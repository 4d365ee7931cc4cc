/*
 * Singleton action with a fixed test tag, so UI automation can find the empty-cart button.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

data object EmptyCartAction : AutomationTagsAction {
    override val testTag: String = "cart_continueShopping_button"
}
