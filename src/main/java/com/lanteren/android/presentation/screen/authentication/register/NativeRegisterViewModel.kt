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

    fun onBackPressed()

    fun onContinue()

    /**
     * changingStep names the step the field belongs to, which may differ from the step being
     * shown.
     */
    fun onFieldValueChanged(
        changingStep: Step,
        section: FormSectionTypeUiModel,
        value: Any,
    )

    fun onInputChanged(value: String)

    fun onItemSelected(value: Long)

    fun onRetry()

    fun onStepChanged(step: Step)

    fun selectSection(section: FormSectionTypeUiModel)

    fun showStep(step: Step)

    fun trackEvent(event: NativeRegisterTrackingUiModel)
}
