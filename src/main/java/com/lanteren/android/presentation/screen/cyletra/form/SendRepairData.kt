package com.lanteren.android.presentation.screen.cyletra.form

import android.app.Application
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.account.profile.ProfileHelper
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.toAppointmentType
import com.lanteren.android.presentation.screen.cyletra.models.FormStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.resources.phrase.CoreR
import java.io.ByteArrayOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Creates the care service, then confirms its appointment; confirmInProgress is reset to false and
 * the monitor action cleared on every path that returns normally.
 */
internal suspend fun DistantRepairFormViewModelImpl.sendRepairData(
        origin: CareServiceOrigin,
    ) {
        val monitorAction =
            monitor.createMonitorAction(
                inAppDispatch,
                CareServicesMonitoring.Action.BookRepair,
            )
        val repairType = step1State.value.contactMethod?.value.orEmpty()
        monitorAction.process(repairType, "repairType")

        val context = getApplication<Application>()
        val phoneNumber = step2State.value.phoneNumber?.toString().orEmpty()
        val email = step2State.value.profile?.email.orEmpty()

        val productDescription = step3State.value.productDescription
        val slotGmtStart = step1State.value.callDate?.gmtStartTime.orEmpty()
        val productPhotos: List<String> =
            step3State.value.photosList.map { photo ->
                val bitmap =
                    photo.uri?.let { uri ->
                        MediaStore.Images.Media
                            .getBitmap(context.contentResolver, uri)
                    }
                val byteArrayOutputStream = ByteArrayOutputStream()
                // When the photo has no uri or no bitmap is loaded, nothing is written, so the
                // entry becomes the Base64 of zero bytes rather than being dropped from the list.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                // Base64.DEFAULT breaks lines every 76 characters, so each entry holds newlines.
                Base64.encodeToString(byteArray, Base64.DEFAULT)
            }
        val serviceZipCode = step2State.value.zipPostalCode.orEmpty()
        val serviceParam: CreateCareServiceParam =
            CreateCareServiceParam(
                serviceClientPhoneNumber = phoneNumber,
                serviceClientEmail = email,
                productDescription = productDescription,
                origin = origin,
                slotGmtStart = slotGmtStart,
                productPhotos = productPhotos,
                serviceClientId = clientId,
                serviceZipCode = serviceZipCode,
            )

        createCareServiceUseCase(serviceParam).onFailure { throwable ->
            monitorAction.reportError(CareServicesMonitoring.Error.BookRepairError(throwable))
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                    false,
                ),
            )

            // The cancel call runs in its own viewModelScope coroutine, so this function neither
            // waits for it nor sees its failure. The empty id is passed because creation returned
            // none.
            viewModelScope.launch {
                cancelCareService(serviceParam, CareServiceId.EMPTY)
            }

            confirmInProgress.update { false }
            logger.logSafeE("DistantRepairFormViewModelImpl", "Unable to create care service", throwable)
        }.onSuccess { heraclesServiceIdUuid ->
            val heraclesUpadId = heraclesServiceIdUuid.value
            monitorAction.process(heraclesUpadId, "repairId")
            careServiceIdState.update { CareServiceIdUiModel(heraclesUpadId) }
            val profile = step2State.value.profile
            // Building the Appointment throws when the contact method has no appointment type, and
            // that failure goes down the same path as a failed confirmation.
            runCatching {
                Appointment(
                    appointmentId = step1State.value.callDate?.appointmentId.orEmpty(),
                    type = step1State.value.contactMethod.toAppointmentType().getOrThrow(),
                    slotId = step1State.value.callDate?.availabilityId.orEmpty(),
                    email = step2State.value.profile?.email.orEmpty(),
                    firstName = profile?.firstName.orEmpty(),
                    lastName = profile?.lastName.orEmpty(),
                    country = inAppDispatch.dispatchRegionCode,
                    phoneNumber = step2State.value.phoneNumber.toString(),
                    phoneCountryCode = step2State.value.phoneNumber?.callingCode.orEmpty(),
                    phoneCountryCodeIso = step2State.value.phoneNumber?.regionCodeIso31661Alpha2.orEmpty(),
                    phoneType = PhoneNumber.Type.MOBILE.value,
                    title = ProfileHelper.toTitleResource(profile?.civilityCode).resolve(context),
                    heraclesUniqueId = heraclesUpadId,
                    clientGUID = profile?.civilityCode.orEmpty(),
                )
            }.onFailure { throwable ->
                // Let coroutine cancellation propagate
                if (throwable is CancellationException) throw throwable
            }.mapCatching { appointment ->
                confirmAppointmentUseCase.confirmAppointment(appointment = appointment, isUpdateOfAnExistingAppointment = false).getOrThrow()
            }.fold(
                onSuccess = {
                    sendRepairDataChannel.send(Result.success(true))
                    eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
                    setTrackingInfo(DistantRepairTrackingUiModel.RepairCreationConfirmationScreen)
                    formState.update { data -> data.copy(formState = FormState.CONFIRMED) }
                },
                onFailure = {
                    if (step1State.value.contactMethod != DistantRepairContactMethod.EMAIL) {
                        // For call-based contact methods a created service without a confirmed
                        // appointment is cancelled with the id just returned.
                        sendGenericErrorNotification()
                        viewModelScope.launch {
                            cancelCareService(serviceParam, heraclesServiceIdUuid)
                        }
                    } else {
                        // For EMAIL, a failed appointment step still counts as a confirmed repair,
                        // so the user sees the same success flow as above.
                        sendRepairDataChannel.send(Result.success(true))
                        eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
                        setTrackingInfo(DistantRepairTrackingUiModel.RepairCreationConfirmationScreen)
                        formState.update { data -> data.copy(formState = FormState.CONFIRMED) }
                    }
                },
            )
        }
        // On the failure path this repeats the reset already done inside onFailure; it is harmless
        // because the update is idempotent.
        confirmInProgress.update { false }
        monitorAction.clear()
    }
