/*
 * Defines the bottom sheets the notification preferences screen can show, each a singleton object
 * built with fixed string resources for title, message, optional link and confirm button. A caller
 * picks one object rather than building the text itself, and None stands for no sheet.
 */
package com.lanteren.android.presentation.screen.options.notifications.models

import androidx.compose.runtime.internal.StabilityInferred

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Open so the nested objects can subclass it. It is not a data class, so sheets compare by
 * reference, which works because each variant is a single object.
 */
@StabilityInferred(parameters = 1)
open class NotificationsPreferencesBottomSheet(
    val title: StringResourceUiModel,
    val message: StringResourceUiModel,
    val link: StringResourceUiModel? = null,
    val positiveText: StringResourceUiModel
) {
    @StabilityInferred(parameters = 1)
    object SystemNotificationDisabled : NotificationsPreferencesBottomSheet(
        title = StringResourceUiModel.ResId(CoreR.string.notif_redirection_title),
        message = StringResourceUiModel.ResId(CoreR.string.notif_redirection_description),
        positiveText = StringResourceUiModel.ResId(CoreR.string.notif_redirection_CTA)
    )

    @StabilityInferred(parameters = 1)
    object NoOptInCustomization : NotificationsPreferencesBottomSheet(
        title = StringResourceUiModel.ResId(CoreR.string.notif_redirection_title_legal),
        message = StringResourceUiModel.ResId(CoreR.string.notif_redirection_description_legal),
        positiveText = StringResourceUiModel.ResId(CoreR.string.notif_redirection_CTA_legal)
    )

    /**
     * The only variant with a link, which uses the privacy policy string.
     */
    @StabilityInferred(parameters = 1)
    object NotifyMeDisabled : NotificationsPreferencesBottomSheet(
        title = StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_disable_title),
        message = StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_disable_description),
        link = StringResourceUiModel.ResId(CoreR.string.gdpr_privacy_policy),
        positiveText = StringResourceUiModel.ResId(CoreR.string.confirm)
    )

    /**
     * Its link is Empty rather than null, so a null check on link alone does not tell None apart
     * from a sheet that has a link.
     */
    @StabilityInferred(parameters = 1)
    object None : NotificationsPreferencesBottomSheet(
        title = StringResourceUiModel.Empty,
        message = StringResourceUiModel.Empty,
        link = StringResourceUiModel.Empty,
        positiveText = StringResourceUiModel.Empty
    )
}
