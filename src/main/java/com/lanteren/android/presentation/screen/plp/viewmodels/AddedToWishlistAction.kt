/*
 * Defines a notification action labelled by a string resource, with one shared instance labelled
 * by the view-wishlist string; the model goes straight to NotificationAction's constructor.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationAction
import com.lanteren.foundation.resources.phrase.CoreR

class AddedToWishlistAction(
    model: StringResourceUiModel,
) : NotificationAction(model) {
    companion object {
        @JvmField
        val WISHLIST = AddedToWishlistAction(StringResourceUiModel.ResId(CoreR.string.view_wishlist))
    }
}
