/*
 * Converts form DTOs into domain Form objects. Each to*Form function adds one FormField per DTO
 * entry, tagging it with the caller-chosen FormSectionType, and most add one FormFieldPhone
 * composite too. The built list is then sorted by each field's order value, so the order of the
 * add calls does not decide screen order. toFormField chooses a field's kind from the DTO's type
 * variants and is shared by every builder. Nullable DTO entries are skipped when absent, so a form
 * holds only the sections the DTO carried.
 */
package com.lanteren.core.infrastructure.data.forms.models

import com.lanteren.foundation.model.domain.model.forms.Form
import com.lanteren.foundation.model.domain.model.forms.FormEnumDependentValue
import com.lanteren.foundation.model.domain.model.forms.FormEnumValue
import com.lanteren.foundation.model.domain.model.forms.FormField
import com.lanteren.foundation.model.domain.model.forms.FormFieldBoolean
import com.lanteren.foundation.model.domain.model.forms.FormFieldDependentEnum
import com.lanteren.foundation.model.domain.model.forms.FormFieldDependentRemoteEnum
import com.lanteren.foundation.model.domain.model.forms.FormFieldEnum
import com.lanteren.foundation.model.domain.model.forms.FormFieldFreeform
import com.lanteren.foundation.model.domain.model.forms.FormFieldGeneric
import com.lanteren.foundation.model.domain.model.forms.FormFieldPhone
import com.lanteren.foundation.model.domain.model.forms.FormFieldReadOnlyEnum
import com.lanteren.foundation.model.domain.model.forms.FormFieldType
import com.lanteren.foundation.model.domain.model.forms.FormSectionType

/**
 * Copies both properties one to one. It is passed as a method reference wherever enum lists and
 * defaults are mapped below.
 */
fun toFormEnumValue(dto: FormEnumValueDto) = FormEnumValue(
    displayValue = dto.displayValue,
    identifier = dto.identifier,
)

fun toFormFieldPhone(dto: FormFieldPhoneDto): FormFieldPhone {
    // Each of the three phone parts is mapped with its own section type, so consumers can tell
    // number, country and line type apart.
    val fields = listOf(
        toFormField(dto.phoneNumber, FormSectionType.PHONE_NUMBER),
        toFormField(dto.phoneNumberCountry, FormSectionType.PHONE_NUMBER_COUNTRY),
        toFormField(dto.phoneNumberType, FormSectionType.PHONE_NUMBER_TYPE),
    )
    // Sub-fields follow their own order values, not this list's order; orders 3, 1, 2 for number,
    // country and type give country, type, number.
    val sortedFields = fields.sortedBy { it.order }
    // The composite is always mandatory, whatever the sub-fields' isMandatory says. Its own order
    // comes from the phone DTO and places it among the other fields.
    return FormFieldPhone(
        isMandatory = true,
        order = dto.order,
        sectionType = FormSectionType.PHONE,
        minCount = dto.minCount,
        maxCount = dto.maxCount,
        phoneFieldList = sortedFields,
    )
}

fun toFormField(dto: FormFieldDto, type: FormSectionType): FormField {
    // Inside this run the receiver is dto.type, so the bare names below are its properties. The
    // variants are tried in a fixed order: freeform, readOnlyEnum, dependentEnum, enum,
    // dependentRemoteEnum, boolean. The first non-null one wins, so a DTO with both freeform and
    // enum set maps to a free-form field.
    val fieldType: FormFieldType = dto.type.run {
        freeform?.let {
            FormFieldFreeform(
                validationRegex = it.validationRegExp,
                defaultUserInput = it.defaultUserInput,
            )
        } ?: run {
            // A read-only enum carries one fixed value, not a list of choices.
            readOnlyEnum?.let {FormFieldReadOnlyEnum(
                enumValue = toFormEnumValue(it.value),
            ) }?: run {
                // Here run rebinds the receiver to the dependent enum. Each dependent value pairs
                // one value of the dependency field with the choices and optional default it
                // unlocks.
                dependentEnum?.run {
                    FormFieldDependentEnum(
                        dependencyField = dependencyField,
                        dependentValueList = dependentValueList.map {
                            FormEnumDependentValue(
                                dependencyValue = it.dependencyValue,
                                enumValueList = it.enumValueList.map(::toFormEnumValue),
                                defaultEnumValue = it.defaultEnumValue?.let(::toFormEnumValue),
                            )
                        },
                    )
                } ?: run {
                    // This still refers to dto.type, because the fallback runs sit outside the
                    // dependentEnum receiver.
                    this.enum?.let {
                        FormFieldEnum(
                            enumValueList = it.enumValueList.map(::toFormEnumValue),
                            defaultEnumValue = it.defaultEnumValue?.let(::toFormEnumValue),
                        )
                    } ?: run {
                        dependentRemoteEnum?.let {
                            FormFieldDependentRemoteEnum(
                                dependencyField = it.dependencyField,
                                identifier = it.identifier,
                            )
                        } ?: run {
                            // A missing default value becomes false, so boolean fields always
                            // start with a definite value.
                            boolean?.let {
                                FormFieldBoolean(it.defaultValue ?: false)
                            } ?: run {
                                // No known type is set: fall back to an unrestricted free-form field
                                FormFieldFreeform(null, null)
                            }
                        }
                    }
                }
            }
        }
    }
    // The mandatory flag and order come straight from the DTO, whichever branch produced the type.
    return FormField(
        isMandatory = dto.isMandatory,
        order = dto.order,
        sectionType = type,
        type = fieldType,
    )
}

fun toAddressForm(dto: AddressFormDto): Form {
    // Only address2, city, country and phones are always added; every other section appears only
    // when its DTO entry is non-null. sortedBy is stable, so fields with equal order keep the
    // insertion order used here.
    val fields = buildList<FormFieldGeneric> {
        dto.address1?.run {
            add(toFormField(this, FormSectionType.ADDRESS1))
        }
        add(toFormField(dto.address2, FormSectionType.ADDRESS2))
        dto.address3?.run { add(toFormField(this, FormSectionType.ADDRESS3)) }
        add(toFormField(dto.city, FormSectionType.CITY))
        dto.civility?.run { add(toFormField(this, FormSectionType.CIVILITY)) }
        add(toFormField(dto.country, FormSectionType.COUNTRY))
        dto.county?.run { add(toFormField(this, FormSectionType.COUNTY)) }
        dto.description?.run { add(toFormField(this, FormSectionType.DESCRIPTION)) }
        dto.firstName?.run { add(toFormField(this, FormSectionType.FIRSTNAME)) }
        dto.firstName2?.run { add(toFormField(this, FormSectionType.FIRSTNAME2)) }
        dto.lastName?.run { add(toFormField(this, FormSectionType.LASTNAME)) }
        dto.lastName2?.run { add(toFormField(this, FormSectionType.LASTNAME2)) }
        // phones is not null-checked, so every address form carries a phone composite.
        add(toFormFieldPhone(dto.phones))
        dto.postalCode?.run { add(toFormField(this, FormSectionType.POSTAL_CODE)) }
        dto.state?.run { add(toFormField(this, FormSectionType.STATE)) }
        dto.street?.run { add(toFormField(this, FormSectionType.STREET)) }
        dto.streetNumber?.run { add(toFormField(this, FormSectionType.STREET_NUMBER)) }
    }.sortedBy { it.order }
    return Form(fields)
}

/**
 * Registration always includes email, both password fields, civility, country, birth date, first
 * and last name, and phone. Only the second names and the consents are optional.
 */
fun toRegistrationForm(dto: RegistrationFormDto): Form {
    val fields = buildList<FormFieldGeneric> {
        dto.email.run { add(toFormField(this, FormSectionType.EMAIL)) }
        // The password is tagged NEW_PASSWORD, unlike PASSWORD in the authentication form, so the
        // two uses can be handled differently.
        dto.password.run { add(toFormField(this, FormSectionType.NEW_PASSWORD)) }
        dto.confirmPassword.run { add(toFormField(this, FormSectionType.CONFIRM_PASSWORD)) }
        dto.civility.run { add(toFormField(this, FormSectionType.CIVILITY)) }
        dto.country.run { add(toFormField(this, FormSectionType.COUNTRY)) }
        dto.birthDate.run { add(toFormField(this, FormSectionType.BIRTHDATE)) }
        dto.firstName.run { add(toFormField(this, FormSectionType.FIRSTNAME)) }
        dto.lastName.run { add(toFormField(this, FormSectionType.LASTNAME)) }
        dto.firstName2?.run { add(toFormField(this, FormSectionType.FIRSTNAME2)) }
        dto.lastName2?.run { add(toFormField(this, FormSectionType.LASTNAME2)) }
        add(toFormFieldPhone(dto.phone))
        // The receiver is the consents DTO. Each consent is added only when present and gets its
        // own section type, so a form may carry any subset of the six.
        dto.consents.run {
            legacy?.let {
                add(toFormField(it, FormSectionType.LEGACY_CONSENTS))
            }
            allMarketingCommunications?.let {
                add(toFormField(it, FormSectionType.ALL_MARKETING_COMMUNICATIONS_CONSENTS))
            }
            privacyPolicy?.let {
                add(toFormField(it, FormSectionType.PRIVACY_POLICY_CONSENT))
            }
            marketEmails?.let {
                add(toFormField(it, FormSectionType.MARKETING_EMAILS_CONSENT))
            }
            targetAdvertising?.let {
                add(toFormField(it, FormSectionType.TARGETED_ADVERTISING_CONSENT))
            }
            marketingTexts?.let {
                add(toFormField(it, FormSectionType.MARKETING_TEXTS_CONSENT))
            }
        }
    }.sortedBy { it.order }
    return Form(fields)
}

/**
 * In the profile form the phone composite is optional and is added only when phoneNumbers is
 * present. The other builders add it unconditionally.
 */
fun toProfileForm(dto: ProfileFormDto): Form {
    val fields = buildList<FormFieldGeneric> {
        dto.civility.run { add(toFormField(this, FormSectionType.CIVILITY)) }
        dto.firstName.run { add(toFormField(this, FormSectionType.FIRSTNAME)) }
        dto.lastName.run { add(toFormField(this, FormSectionType.LASTNAME)) }
        dto.firstName2?.run { add(toFormField(this, FormSectionType.FIRSTNAME2)) }
        dto.lastName2?.run { add(toFormField(this, FormSectionType.LASTNAME2)) }
        dto.vatCode?.run { add(toFormField(this, FormSectionType.VAT_CODE)) }
        dto.branchID?.run { add(toFormField(this, FormSectionType.BRANCH_ID)) }
        dto.phoneNumbers?.run { add(toFormFieldPhone(this)) }
    }.sortedBy { it.order }
    return Form(fields)
}

/**
 * Guest appointment forms always include email, civility, names, country and phone. Only the
 * second names are optional.
 */
fun toGuestAppointmentForm(dto: GuestAppointmentFormDto): Form {
    val fields = buildList<FormFieldGeneric> {
        dto.email.run { add(toFormField(this, FormSectionType.EMAIL)) }
        dto.civility.run { add(toFormField(this, FormSectionType.CIVILITY)) }
        dto.firstName.run { add(toFormField(this, FormSectionType.FIRSTNAME)) }
        dto.lastName.run { add(toFormField(this, FormSectionType.LASTNAME)) }
        dto.firstName2?.run { add(toFormField(this, FormSectionType.FIRSTNAME2)) }
        dto.lastName2?.run { add(toFormField(this, FormSectionType.LASTNAME2)) }
        dto.country.run { add(toFormField(this, FormSectionType.COUNTRY)) }
        add(toFormFieldPhone(dto.phone))
    }.sortedBy { it.order }

    return Form(fields)
}

/**
 * Both fields are required here, so the result always has exactly two fields, ordered by their DTO
 * order values.
 */
fun toAuthenticationForm(dto: AuthenticationFormDto): Form {
    val fields = buildList<FormField> {
        dto.email.let { field -> add(toFormField(field, FormSectionType.EMAIL)) }
        dto.password.let { field -> add(toFormField(field, FormSectionType.PASSWORD)) }
    }.sortedBy { it.order }
    return Form(fields)
}

/**
 * Besides the second names, only the privacy policy consent is optional. It is added under the
 * section type shown below.
 */
internal fun toCompleteProfileForm(dto: CompleteProfileFormDto): Form {
    val fields = buildList<FormField> {
        dto.email.run { add(toFormField(this, FormSectionType.EMAIL)) }
        dto.civility.run { add(toFormField(this, FormSectionType.CIVILITY)) }
        dto.firstName.run { add(toFormField(this, FormSectionType.FIRSTNAME)) }
        dto.lastName.run { add(toFormField(this, FormSectionType.LASTNAME)) }
        dto.firstName2?.run { add(toFormField(this, FormSectionType.FIRSTNAME2)) }
        dto.lastName2?.run { add(toFormField(this, FormSectionType.LASTNAME2)) }
        dto.consents.privacyPolicyConsent?.run { add(toFormField(this, FormSectionType.ALL_MARKETING_COMMUNICATIONS_CONSENTS)) }
    }.sortedBy { it.order }
    return Form(fields)
}
