/*
 * Declares the contract between the my-information screens and their state holder: the UI collects
 * notification, sideEffect and viewState, and reports user actions and lifecycle moments through
 * the functions. Nothing here fixes a call order or an implementation.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoTrackingUiModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface MyInformationViewModel {
    val notification: SharedFlow<NotificationUiModel>
    val sideEffect: SharedFlow<MyInformationSideEffect>
    /**
     * As a StateFlow, viewState always holds a current value, so a new collector receives the
     * latest screen state at once.
     */
    val viewState: StateFlow<MyInformationViewState>

    fun onScreenLoad()
    fun onFormValueChanged(sectionType: FormSectionTypeUiModel, value: Any)
    fun onEditStart()
    fun onEditBack()
    fun onCancelClick()
    fun onSaveClick()
    fun onDeleteAccountClick()
    fun setNotificationsEnabled(enabled: Boolean)

    fun onRefresh()
    fun onResume()
    fun onDismissDialog()
    fun onErrorDismiss()

    fun changePassword(currentPassword: String, newPassword: String)

    fun trackMyInfo(myInfoTrackingUiModel: MyInfoTrackingUiModel)
}
