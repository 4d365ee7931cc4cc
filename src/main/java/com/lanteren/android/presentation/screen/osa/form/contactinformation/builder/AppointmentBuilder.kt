/*
 * Turns the contact-information form, the chosen time slot, the appointment type and the reason
 * into an Appointment. buildAppointment is the entry point. For a logged user it delegates to
 * buildAppointmentForLoggedUser, which takes email, names and civility from the Profile and the
 * region from the suspend getRegionCode callback. For a guest, every identity field and the region
 * are read from the form models instead. Both paths use the same civility-to-DTO lookup, leave
 * careServiceId empty and newsletter subscription false, and send an empty reasonId when no reason
 * is selected.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.builder

import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.toAppointmentType
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.foundation.model.domain.extensions.nullIfEmpty
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.cyletra.Appointment
import com.lanteren.foundation.model.domain.model.forms.Civility
import com.lanteren.foundation.model.domain.model.profile.Profile

/**
 * A missing profile does not fail the build, because email, names and civility fall back to empty
 * strings. Only the phone fields come from formUiModel. PHONE_NUMBER_COUNTRY1 is read twice, with
 * the flag false for the prefix and true for the country. getRegionCode is called once while the
 * arguments are evaluated, so the coroutine suspends there until the region is resolved.
 */
suspend fun buildAppointmentForLoggedUser(
    formUiModel: FormUiModel,
    profile: Profile?,
    civilities: List<Civility>,
    timeSlotSelected: TimeSlotUiModel,
    selectedAppointmentTypeUiModel: AppointmentTypeUiModel,
    reasonSelected: OsaReasonUiModel?,
    getRegionCode: suspend () -> DispatchRegionCode,
): Appointment = Appointment(
    appointmentId = timeSlotSelected.appointmentId,
    appointmentType = selectedAppointmentTypeUiModel.toAppointmentType(),
    availabilityId = timeSlotSelected.availabilityId,
    email = profile?.email ?: "",
    firstName = profile?.firstName ?: "",
    lastName = profile?.lastName ?: "",
    dispatchRegionCode = getRegionCode(),
    phoneNumber = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER1, true),
    phoneNumberPrefix = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1, false),
    phoneNumberCountry = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1, true),
    phoneNumberType = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE1, true),
    // Known civility codes are replaced by their DTO value, unknown ones are sent as they are
    salutation = profile?.civilityCode?.nullIfEmpty()
        ?.let { code -> civilities.firstOrNull { it.civility == code }?.dtoValue ?: code } ?: "",
    careServiceId = CareServiceId.EMPTY,
    civilityCode = profile?.civilityCode?.nullIfEmpty()
        ?.let { code -> civilities.firstOrNull { it.civility == code }?.dtoValue ?: code } ?: "",
    subscribedInNewsletter = false,
    reasonId = reasonSelected?.id ?: "",
)

/**
 * Returns null only on the guest path, when the country field cannot be parsed into a RegionCode;
 * the logged-user path returns the built Appointment. For a guest, a CIVILITY value "A" that
 * matches a Civility whose dtoValue is "B" is sent as "B" in both salutation and civilityCode. An
 * unmatched "C" stays "C", and an empty value becomes an empty string.
 */
suspend fun buildAppointment(
    isLoggedUser: Boolean,
    formUiModel: FormUiModel,
    formWithoutEmailUiModel: FormUiModel,
    formWithoutPhoneUiModel: FormUiModel,
    profile: Profile?,
    civilities: List<Civility>,
    timeSlotSelected: TimeSlotUiModel,
    selectedAppointmentTypeUiModel: AppointmentTypeUiModel,
    reasonSelected: OsaReasonUiModel?,
    getRegionCode: suspend () -> DispatchRegionCode,
): Appointment? {
    // The logged-user builder receives formWithoutPhoneUiModel, so its phone fields are read from
    // that model and not from formUiModel.
    return if (isLoggedUser) {
        buildAppointmentForLoggedUser(
            formWithoutPhoneUiModel,
            profile,
            civilities,
            timeSlotSelected,
            selectedAppointmentTypeUiModel,
            reasonSelected,
            getRegionCode,
        )
    } else {
        // For a guest, email comes from formWithoutEmailUiModel, while names, phone, country and
        // civility come from formUiModel. The `?: return null` inside the argument list leaves
        // buildAppointment at once, so no Appointment is built when the country value does not
        // parse.
        Appointment(
            appointmentId = timeSlotSelected.appointmentId,
            appointmentType = selectedAppointmentTypeUiModel.toAppointmentType(),
            availabilityId = timeSlotSelected.availabilityId,
            email = formWithoutEmailUiModel.getFieldValue(FormSectionTypeUiModel.EMAIL, true),
            firstName = formUiModel.getFieldValue(FormSectionTypeUiModel.FIRSTNAME1, true),
            lastName = formUiModel.getFieldValue(FormSectionTypeUiModel.LASTNAME1, true),
            dispatchRegionCode = RegionCode.parse(formUiModel.getFieldValue(FormSectionTypeUiModel.COUNTRY, true))
                ?.let { DispatchRegionCode(it) }
                ?: return null,
            phoneNumber = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER1, true),
            phoneNumberPrefix = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1, false),
            phoneNumberCountry = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1, true),
            phoneNumberType = formUiModel.getFieldValue(FormSectionTypeUiModel.PHONE_NUMBER_TYPE1, true),
            salutation = formUiModel.getFieldValue(FormSectionTypeUiModel.CIVILITY, true)
                .nullIfEmpty()
                ?.let { code -> civilities.firstOrNull { it.civility == code }?.dtoValue ?: code } ?: "",
            careServiceId = CareServiceId.EMPTY,
            civilityCode = formUiModel.getFieldValue(FormSectionTypeUiModel.CIVILITY, true)
                .nullIfEmpty()
                ?.let { code -> civilities.firstOrNull { it.civility == code }?.dtoValue ?: code } ?: "",
            subscribedInNewsletter = false,
            reasonId = reasonSelected?.id ?: "",
        )
    }
}
