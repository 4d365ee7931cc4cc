package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen contract for native registration. viewState is a StateFlow, so it always holds a current
 * value for rendering. The other members are plain Flows carrying events or navigation state.
 */
interface NativeRegisterViewModel {
    val bottomSheet: Flow<NativeRegisterBottomSheetScreen>
    val currentStep: Flow<Int>
    val exitRegistrationEvent: Flow<NotificationUiModel>
    val loginSuccessEvent: Flow<Unit>
    val notification: Flow<NotificationUiModel>
    val viewState: StateFlow<NativeRegisterViewState>

    fun trackHit(hit: NativeRegisterTrackingUiModel)

    /**
     * Other callers name this trackEvent.
     */
    fun trackEvent(event: NativeRegisterTrackingUiModel) = trackHit(event)

    fun onConfirmStep(step: Step)

    fun goToPreviousStep()

    fun onOtpCodeChanged(otpCode: String)

    fun validateStep(step: Step)

    fun onSectionFocused(sectionType: FormSectionTypeUiModel)

    fun onSectionBlurred()

    fun onBirthdateSelected(birthdateMillis: Long)

    /**
     * Starts (or, for a new code, restarts) the registration on the server.
     */
    fun initiateRegistration()

    /**
     * step names the step the field belongs to, which may differ from the step being shown.
     */
    fun onFieldUpdated(step: Step, sectionType: FormSectionTypeUiModel, value: Any)
}
