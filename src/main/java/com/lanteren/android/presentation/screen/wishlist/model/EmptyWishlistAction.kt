/*
 * A singleton action whose constant test tag lets UI automation find the start-wishlist button.
 */
package com.lanteren.android.presentation.screen.wishlist.model

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction

data object EmptyWishlistAction : AutomationTagsAction {

    override val testTag: String
        get() = "wishlist_startWishlist_button"
}
