/*
 * Defines the contract between the forgotten-password screen and its state holder: the screen
 * collects the view state, one-off events and resend status, and reports user input, navigation
 * and screen tracking back through these methods.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword

import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordUiEvent
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ForgetPasswordViewModel {
    /**
     * A StateFlow always holds a current value, so the screen can render as soon as it starts
     * collecting.
     */
    val viewState: StateFlow<ForgetPasswordViewState>
    val event: Flow<ForgetPasswordUiEvent>
    val onResendCode: Flow<Boolean>

    fun trackScreen(trackingModel: ForgetPasswordTrackingUiModel)
    fun onNavigateBack()
    fun onBackPressed()
    fun isResendCodeEnabled(): Boolean
    fun updateEmail(email: String)
    fun submitEmail(email: String)
    fun onSendCodeClick()
    fun onFormFieldChanged(section: FormSectionTypeUiModel, value: Any?)
}
