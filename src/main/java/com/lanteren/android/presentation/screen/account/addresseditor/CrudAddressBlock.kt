/*
 * Runs an address change inside the editor view model and handles what follows: monitoring,
 * loading state, a profile refresh, navigation and error notifications. Control goes in order:
 * start the root monitor action and turn loading on, invoke the block, then refresh the profile.
 * On success it records the form exit and navigates back to the address book. On failure it
 * reports, logs and posts a notification. It then clears both monitor actions and turns loading
 * off.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.data.account.address.model.common.mapper.AddressHttpErrorMapper
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.address.AddressBookMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationDuration
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorNavigation
import com.lanteren.foundation.exception.NetworkException
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

private class CrudAddressBlock(
    private val block: suspend () -> Result<Unit>,
    private val addressAction: AddressBookMonitoring.Action,
    private val addressFormContext: String,
    private val logTag: String,
) {
    /**
     * A member extension, so the body reads the view model's monitor, use cases, flows and
     * channels directly and needs a view model receiver in scope.
     */
    suspend fun AddressEditorViewModelImpl.run() {
        // The root action opened here is cleared after the form action at the end of the method.
        val inApp: MonitorAction = monitor.startRootAction(inAppDispatch, addressAction)
        val addressForm: MonitorAction = monitorAction
        // Loading is set before any network work and reset only after both monitor actions are
        // cleared.
        isLoading.update { true }
        // The profile is only refreshed when the block succeeded
        val result = block.invoke().mapCatching {
            // getOrThrow turns a failed profile refresh into a failure of the whole result, so a
            // block that succeeded still takes the failure path if the refresh fails.
            getProfileUseCase.run().fastest().getOrThrow()
        }
        if (result.isSuccess) {
            // The exit context is recorded before the navigation event is sent.
            addressForm.process(addressFormContext, "addressFormExitContext")
            _navigationActions.trySend(AddressEditorNavigation.ToAddressBookAfterEdition)
        }
        result.onFailure { exception ->
            addressForm.reportError(AddressBookMonitoring.Error.OpenAddEditAddressError(exception))
            // The log entry carries this block's logTag, which tells apart which operation failed.
            logger.logSafeW("AddressEditorViewModelImpl", logTag, exception)
            // Network exceptions pick a message by subtype; any other exception gets the generic
            // error message.
            when (exception) {
                is NetworkException -> {
                    val message = when (exception) {
                        is NetworkException.CustomException -> {
                            val customObject = exception.customObject
                            // require throws IllegalArgumentException when a custom exception
                            // carries anything other than an ApiAddressError.
                            require(customObject is AddressHttpErrorMapper.ApiAddressError)
                            // Server errors with a message go through the mapper using code,
                            // message and localized message; NoErrorMessage falls back to the
                            // generic string.
                            when (customObject) {
                                is AddressHttpErrorMapper.ApiAddressError.ErrorMessage -> addressErrorMessageMapper.mapErrorMessage(
                                    customObject.errorCode,
                                    customObject.message,
                                    customObject.localizedMessage
                                )
                                // No server message is given here, so the generic error string is
                                // shown.
                                AddressHttpErrorMapper.ApiAddressError.NoErrorMessage -> StringResourceUiModel.ResId(CoreR.string.p12_errormessage_erroroccuredgeneric)
                                else -> error("Unknown error type")
                            }
                        }
                        is NetworkException.TooManyRequest,
                        is NetworkException.NoNetwork,
                        is NetworkException.Unknown,
                        is NetworkException.InMaintenance,
                        is NetworkException.NotFound,
                        -> StringResourceUiModel.ResId(CoreR.string.dispatch_country_no_internet_message)
                        is NetworkException.Unauthorized -> StringResourceUiModel.ResId(CoreR.string.not_logged_subtitle)
                    }
                    // Failures are shown as errors with a long duration.
                    notificationChannel.trySend(notificationBuilder.buildNotification(message, success = false, duration = NotificationDuration.LONG))
                }
                else -> {
                    // Non-network failures are still reported with the generic error text and a
                    // long duration.
                    notificationChannel.trySend(
                        notificationBuilder.buildNotification(
                            StringResourceUiModel.ResId(CoreR.string.p12_errormessage_erroroccuredgeneric),
                            success = true,
                            duration = NotificationDuration.LONG
                        )
                    )
                }
            }
        }
        // The form action is cleared before the root action that was started first.
        addressForm.clear()
        inApp.clear()
        isLoading.update { false }
    }
}
