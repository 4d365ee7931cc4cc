/*
 * Defines the text shown on permission bottom sheets. Each nested preset subclass fixes its title,
 * message, privacy-policy link and positive-button text from CoreR string resources, so callers
 * supply only the back-in-stock flag. The base class is open rather than sealed, so code that
 * branches on the sheet kind must check subclasses by type. None takes every text from its caller.
 */
package com.lanteren.android.presentation.screen.permissions.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Holds resource ids instead of resolved strings, so the text is looked up later; link is the only
 * optional text and defaults to null.
 */
open class PermissionsBottomSheet(
    val title: StringResourceUiModel.ResId,
    val message: StringResourceUiModel.ResId,
    val link: StringResourceUiModel.ResId? = null,
    val positiveText: StringResourceUiModel.ResId,
    val isFromBackInStock: Boolean = false
) {

    /**
     * The three presets below differ only in their title, message and button resources, and all
     * three use the same gdpr_privacy_policy link.
     */
    class CookiesAcceptanceBottomSheet(
        isFromBackInStock: Boolean = false
    ) : PermissionsBottomSheet(
        title = StringResourceUiModel.ResId(CoreR.string.notify_personalization_title),
        message = StringResourceUiModel.ResId(CoreR.string.notify_personalization_description),
        link = StringResourceUiModel.ResId(CoreR.string.gdpr_privacy_policy),
        positiveText = StringResourceUiModel.ResId(CoreR.string.accept_cta),
        isFromBackInStock = isFromBackInStock
    )

    class AllowDeviceNotificationsPermissionsBottomSheet(
        isFromBackInStock: Boolean = false
    ) : PermissionsBottomSheet(
        title = StringResourceUiModel.ResId(CoreR.string.notify_settings_disabled_title),
        message = StringResourceUiModel.ResId(CoreR.string.notify_settings_enable_description),
        link = StringResourceUiModel.ResId(CoreR.string.gdpr_privacy_policy),
        positiveText = StringResourceUiModel.ResId(CoreR.string.activate_cta),
        isFromBackInStock = isFromBackInStock
    )

    class AllowCommunicationBottomSheet(
        isFromBackInStock: Boolean = false
    ) : PermissionsBottomSheet(
        title = StringResourceUiModel.ResId(CoreR.string.notify_lv_title),
        message = StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_description),
        link = StringResourceUiModel.ResId(CoreR.string.gdpr_privacy_policy),
        positiveText = StringResourceUiModel.ResId(CoreR.string.accept_cta),
        isFromBackInStock = isFromBackInStock
    )

    /**
     * Unlike the presets, this takes every field from the caller; its EMPTY instance is the
     * default currentBottomSheet of PermissionsUiModel.
     */
    class None(
        title: StringResourceUiModel.ResId,
        message: StringResourceUiModel.ResId,
        link: StringResourceUiModel.ResId? = null,
        positiveText: StringResourceUiModel.ResId,
        isFromBackInStock: Boolean = false
    ) : PermissionsBottomSheet(title, message, link, positiveText, isFromBackInStock) {
        companion object {
            // Placeholder sheet backed by empty resource ids
            val EMPTY =
                None(
                    StringResourceUiModel.ResId(0),
                    StringResourceUiModel.ResId(0),
                    null,
                    StringResourceUiModel.ResId(0)
                )
        }
    }
}
