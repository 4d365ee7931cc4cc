package com.lanteren.android.presentation.screen.cyletra.form

import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cyletra.form.models.FormState
import com.lanteren.android.presentation.screen.cyletra.form.models.toAppointmentType
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.account.PhoneNumber as AccountPhoneNumber
import com.lanteren.foundation.model.domain.model.account.PhoneNumberType
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAppointment
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceContactMethod
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCreationParam
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

import java.io.ByteArrayOutputStream

internal suspend fun DistantRepairFormBffViewModelImpl.sendRepairDataBody() {
    val step1StateValue = step1State.value
    val step2StateValue = step2State.value
    val step3StateValue = step3State.value

    val appointment = step1StateValue.callDate?.let {
        CareServiceAppointment(
            appointmentId = it.appointmentId,
            availabilityId = it.availabilityId,
            date = it.date,
        )
    }

    // A phone number is required: without one the function returns here, before any photo is
    // encoded, monitoring starts or a request is sent.
    val phoneNumber = step2StateValue.phoneNumber?.let {
        AccountPhoneNumber(
            type = when (it.type) {
                PhoneNumber.Type.MOBILE -> PhoneNumberType.MOBILE
                PhoneNumber.Type.HOME -> PhoneNumberType.HOME
                PhoneNumber.Type.WORK -> PhoneNumberType.WORK
            },
            number = it.number,
            regionCodeIso31661Alpha2 = it.regionCodeIso31661Alpha2,
        )
    } ?: return

    val email = step2StateValue.profile?.email.orEmpty()

    val productDescription = step3StateValue.productDescription
    val photosList = buildList {
        step3StateValue.photosList.forEach { photo ->
            val image: Bitmap? = photo.uri?.let {
                MediaStore.Images.Media.getBitmap(
                    application.contentResolver,
                    it,
                )
            }
            val outputStream = ByteArrayOutputStream()
            // JPEG at quality 90; every photo is decoded and encoded in memory before the request,
            // so the cost grows with the number of photos.
            image?.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            val byteArray = outputStream.toByteArray()
            add(Base64.encodeToString(byteArray, Base64.DEFAULT))
        }
    }

    val zipPostalCode = step2StateValue.zipPostalCode.orEmpty()
    val contactMethod = step1StateValue.contactMethod
    // With no contact method chosen, the repair type falls back to email.
    val repairType = contactMethod?.toAppointmentType() ?: CareServiceContactMethod.EMAIL

    val param = CareServiceCreationParam(
        appointment = appointment,
        phoneNumber = phoneNumber,
        email = email,
        customerMessage = productDescription,
        repairType = repairType,
        productPhotos = photosList,
        lastResidencyPostalCode = zipPostalCode,
    )

    val actionMonitoring = monitor.startAction(
        scope = inAppDispatch,
        action = CareServicesMonitoring.Action.BookRepair,
    )
    // Records the chosen contact method, or an empty string when none was chosen.
    actionMonitoring.process(contactMethod?.value.orEmpty(), "repairType")

    createCareServiceBffUseCase(param = param).fold(
        onSuccess = { careServicesId ->
            actionMonitoring.process(careServicesId.value, "repairId")
            careServiceId.update {
                // The result channel is sent to only after the id is stored, so listeners can read
                // it.
                CareServiceIdUiModel.fromDomainModel(
                    model = careServicesId,
                )
            }
            sendRepairDataResultChannel.send(Result.success(true))
            eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
            showTrackingDetails(DistantRepairTrackingUiModel.RepairCreationConfirmationScreen)
            formState.update { it.copy(formState = FormState.CONFIRMED) }
        },
        onFailure = { e ->
            actionMonitoring.reportError(CareServicesMonitoring.Error.BookRepairError(throwable = e))
            val notification = notificationBuilder.buildNotification(
                StringResourceUiModel.ResId(CoreR.string.generic_api_error_message),
                false,
            )
            notificationChannel.send(notification)
            userChatConsentEnabled.update { false }
            val message = "Unable to create care service"
            logger.logSafeE("DistantRepairFormBffViewModelImpl", message, e)
        },
    )

    // Runs after both the success and the failure branch, so chat consent is always off once a
    // request completes.
    userChatConsentEnabled.update { false }

    // Cleared only on paths that reach the request; the early return above never starts an action.
    actionMonitoring.clear()
}
