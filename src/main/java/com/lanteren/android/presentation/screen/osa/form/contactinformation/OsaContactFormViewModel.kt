/*
 * Declares the contract between the OSA contact form screen and its view model: one state flow to
 * render from, two event streams for bottom sheets and notifications, and the action methods the
 * UI calls. The navigation graph passes one instance to the location, contact and list screens, so
 * every action here affects all of them, and the prebook handler calls submitPrebook on it
 * directly.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.android.presentation.screen.osa.models.FormTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Being internal, this can be implemented and called only within its module; the screens depend on
 * this interface rather than on a concrete class.
 */
internal interface OsaContactFormViewModel {

    // State
    val viewState: StateFlow<OsaContactFormViewState>

    // Event
    val bottomSheetScreen: SharedFlow<OsaContactFormBottomSheetScreen?>
    /**
     * Notifications are a plain Flow, unlike the SharedFlow used for bottom sheets, so this
     * interface makes no promise about replay or multiple collectors.
     */
    val notification: Flow<NotificationUiModel>

    // Actions - Lifecycle
    fun setLoading(isLoading: Boolean)
    fun reloadViewState()
    fun retryLoad()

    // Actions - Navigation
    fun continueToNextStep()

    // Actions - Section Management
    fun selectSection(section: FormSectionTypeUiModel)

    // Actions - Reason Selection
    fun selectReason(reason: OsaReasonUiModel)
    fun deselectReason(reason: OsaReasonUiModel)

    // Actions - Prebook
    fun submitPrebook(prebookResult: OsaPrebookResult)

    // Actions - Confirmation (the contact form's confirm button, with the reason selected then)
    fun confirmAppointment(model: OsaReasonUiModel?)

    // Actions - Form Management
    fun submitFormField(formType: FormTypeUiModel, sectionType: FormSectionTypeUiModel, value: Any?)

    // Actions - UI
    fun dismissBottomSheet()

    fun trackEvent(trackingData: OsaTrackingUiModel)

    // Actions - Cleanup
    fun clearForm()
}
