/*
 * Defines the contract between the login screen and its state holder. The screen observes the
 * current view state, one-off notifications and a login-success signal, and it sends field edits,
 * login submissions and tracking events back.
 */
package com.lanteren.android.presentation.screen.authentication.login

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface NativeLoginViewModel {
    val viewState: StateFlow<NativeLoginViewState>

    val notification: Flow<NotificationUiModel>

    /**
     * Signals a successful login without carrying any payload.
     */
    val loginSuccessEvent: Flow<Unit>

    /**
     * The value is untyped, so its meaning depends on the field type.
     */
    fun onFieldChanged(fieldType: FormSectionTypeUiModel, value: Any?)

    /**
     * Accepts a null model.
     */
    fun submitLogin(model: NativeLoginUiModel?)

    fun trackEvent(trackingUiModel: NativeLoginTrackingUiModel)
}
