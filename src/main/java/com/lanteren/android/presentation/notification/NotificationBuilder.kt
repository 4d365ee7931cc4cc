package com.lanteren.android.presentation.notification

import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType

import javax.inject.Inject

/**
 * The NotificationBuilder class is responsible for building notification UI models.
 * The notification is forced to stay displayed indefinitely when the user has enabled
 * the "disable autoplay" accessibility preference.
 */
class NotificationBuilder @Inject constructor(
    private val getAccessibilityValueUseCase: GetAccessibilityValueUseCase
) {
    /**
     * haptic defaults to the opposite of success, so error notifications vibrate unless told
     * otherwise.
     */
    fun buildNotification(
        message: StringResourceUiModel,
        success: Boolean = true,
        duration: NotificationDuration = NotificationDuration.SHORT,
        haptic: Boolean = !success,
        withDismissAction: Boolean = false,
        action: NotificationAction = NotificationAction.NoAction
    ) = NotificationUiModel(
        message = message,
        forceInfinite = getAccessibilityValueUseCase
            .getAccessibilityValue(AccessibilityPreferenceType.DISABLE_AUTOPLAY)
            .getOrDefault(false),
        duration = duration,
        success = success,
        haptic = haptic,
        withDismissAction = withDismissAction,
        action = action,
        internal = Unit
    )
}
