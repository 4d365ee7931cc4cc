/*
 * Converts domain form definitions into the presentation models that the dynamic form screen
 * renders. Form.toFormUiModel is the entry point. It maps each FormFieldGeneric in order, sending
 * plain fields to toFormFieldUiModel and phone blocks to FormFieldPhoneUiModel, whose nested
 * fields go through that same function. For every field, the domain section type is first turned
 * into its UI counterpart, which then picks the keyboard and autofill hint, while the domain type
 * picks the label and error text. The field's type becomes the matching UI type model, seeded with
 * its default values. Dependent enum fields resolve the field they depend on from a string through
 * sectionTypeUiModelByValue, and the entry point turns that function's exception into a failed
 * Result.
 */
package com.lanteren.android.presentation.screen.dynamicform.mapper

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.KeyboardType

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldDependentEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldDependentRemoteEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyEnumUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumDependentValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.foundation.model.domain.model.forms.Form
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
import com.lanteren.foundation.model.domain.model.forms.FormSectionType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Scans FormSectionType entries for the first whose value equals the given string, using an exact,
 * case-sensitive comparison. It returns the UI enum rather than the domain one, so a match on the
 * FIRSTNAME entry comes back as FIRSTNAME1. A string that matches no entry throws
 * IllegalArgumentException instead of returning null.
 */
internal fun sectionTypeUiModelByValue(value: String): FormSectionTypeUiModel =
    FormSectionType.entries
        .firstOrNull { it.value == value }
        ?.toSectionTypeUiModel()
        ?: throw IllegalArgumentException("Unknown section type: $value")

/**
 * runCatching turns any exception raised while mapping, including the IllegalArgumentException for
 * an unknown dependency field, into Result.failure. One bad field therefore fails the whole form
 * instead of being skipped. On success the UI list keeps the order of fieldList, and an empty
 * fieldList yields a form with no fields.
 */
internal fun Form.toFormUiModel(): Result<FormUiModel> = runCatching {
    FormUiModel(fieldList.map { genericField -> genericField.toFormFieldGenericUiModel() })
}

/**
 * Copies the display text and identifier unchanged; the enum defaults, option lists and read-only
 * values below all go through it.
 */
internal fun FormEnumValue.toEnumValueUiModel() = FormEnumValueUiModel(
    displayValue = displayValue,
    identifier = identifier
)

/**
 * Builds one UI field by separately deriving the UI section type, the type-specific model, the
 * label and the error text, then combining them. It throws if a dependent field names an unknown
 * section, and toFormUiModel catches that through runCatching.
 */
internal fun FormField.toFormFieldUiModel(): FormFieldUiModel {
    // Converted once up front because the freeform branch chooses its keyboard and autofill hint
    // from the UI enum, while label and errorLabel below still switch on the domain sectionType.
    val sectionTypeUiModel = sectionType.toSectionTypeUiModel()

    // Exhaustive with no else, so a new domain field type needs a branch here. Enum fields start
    // on their default value, or null if there is none. Dependent enum fields start with no
    // options and no selection, holding their per-dependency option lists keyed by
    // dependencyValue. Dependent remote enum fields also start empty, with a selection whose
    // identifier and display text are both the field's identifier. Freeform fields start on the
    // default input, or an empty string when it is null.
    val fieldType: FormFieldTypeUiModel = when (val fieldType = type) {
        is FormFieldBoolean ->
            FormFieldBooleanUiModel(value = fieldType.defaultValue)

        is FormFieldEnum ->
            FormFieldEnumUiModel(
                selectedEnumValue = fieldType.defaultEnumValue?.toEnumValueUiModel(),
                enumValueList = fieldType.enumValueList.map { enumValue ->
                    enumValue.toEnumValueUiModel()
                }
            )

        is FormFieldDependentEnum ->
            FormFieldDependentEnumUiModel(
                dependOnFieldWithSectionType = sectionTypeUiModelByValue(fieldType.dependencyField),
                dependentValueList = fieldType.dependentValueList.map { enumValue ->
                    FormEnumDependentValueUiModel(
                        dependencyValue = enumValue.dependencyValue,
                        enumValueList = enumValue.enumValueList.map { enumValue -> enumValue.toEnumValueUiModel() },
                        selectedEnumValue = enumValue.defaultEnumValue?.toEnumValueUiModel()
                    )
                },
                enumValueList = emptyList(),
                selectedEnumValue = null
            )

        is FormFieldDependentRemoteEnum ->
            FormFieldDependentRemoteEnumUiModel(
                dependOnFieldWithSectionType = sectionTypeUiModelByValue(fieldType.dependencyField),
                enumValueList = emptyList(),
                selectedEnumValue = FormEnumValueUiModel(
                    identifier = fieldType.identifier,
                    displayValue = fieldType.identifier
                )
            )

        is FormFieldFreeform -> FormFieldFreeformUiModel(
            validationRegex = fieldType.validationRegex,
            userInput = fieldType.defaultUserInput ?: "",
            keyboardType = when (sectionTypeUiModel) {
                // Email gets the email keyboard and all three password kinds get the password
                // keyboard. Postal code, branch id, street number and VAT code get the numeric
                // keyboard, the three phone numbers get the phone pad, and every other section
                // gets plain text. The when has no else, so adding a UI section type fails to
                // compile until it has a branch here and in fieldContentType.
                FormSectionTypeUiModel.EMAIL -> KeyboardType.Email
                FormSectionTypeUiModel.NEW_PASSWORD -> KeyboardType.Password
                FormSectionTypeUiModel.CONFIRM_PASSWORD -> KeyboardType.Password
                FormSectionTypeUiModel.PASSWORD -> KeyboardType.Password
                FormSectionTypeUiModel.POSTAL_CODE -> KeyboardType.Number
                FormSectionTypeUiModel.BRANCH_ID -> KeyboardType.Number
                FormSectionTypeUiModel.STREET_NUMBER -> KeyboardType.Number
                FormSectionTypeUiModel.VAT_CODE -> KeyboardType.Number
                FormSectionTypeUiModel.PHONE_NUMBER1 -> KeyboardType.Phone
                FormSectionTypeUiModel.PHONE_NUMBER2 -> KeyboardType.Phone
                FormSectionTypeUiModel.PHONE_NUMBER3 -> KeyboardType.Phone
                FormSectionTypeUiModel.FIRSTNAME1 -> KeyboardType.Text
                FormSectionTypeUiModel.FIRSTNAME2 -> KeyboardType.Text
                FormSectionTypeUiModel.LASTNAME1 -> KeyboardType.Text
                FormSectionTypeUiModel.LASTNAME2 -> KeyboardType.Text
                FormSectionTypeUiModel.CITY -> KeyboardType.Text
                FormSectionTypeUiModel.STREET -> KeyboardType.Text
                FormSectionTypeUiModel.CIVILITY -> KeyboardType.Text
                FormSectionTypeUiModel.COUNTY -> KeyboardType.Text
                FormSectionTypeUiModel.COUNTRY -> KeyboardType.Text
                FormSectionTypeUiModel.BIRTHDATE -> KeyboardType.Text
                FormSectionTypeUiModel.DESCRIPTION -> KeyboardType.Text
                FormSectionTypeUiModel.STATE -> KeyboardType.Text
                FormSectionTypeUiModel.ADDRESS1 -> KeyboardType.Text
                FormSectionTypeUiModel.ADDRESS2 -> KeyboardType.Text
                FormSectionTypeUiModel.ADDRESS3 -> KeyboardType.Text
                FormSectionTypeUiModel.PHONE_NUMBER_TYPE1 -> KeyboardType.Text
                FormSectionTypeUiModel.PHONE_NUMBER_TYPE2 -> KeyboardType.Text
                FormSectionTypeUiModel.PHONE_NUMBER_TYPE3 -> KeyboardType.Text
                FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1 -> KeyboardType.Text
                FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2 -> KeyboardType.Text
                FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3 -> KeyboardType.Text
                FormSectionTypeUiModel.PHONE_BLOC -> KeyboardType.Text
                FormSectionTypeUiModel.LEGACY_CONSENTS -> KeyboardType.Text
                FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS -> KeyboardType.Text
                FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT -> KeyboardType.Text
                FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT -> KeyboardType.Text
                FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT -> KeyboardType.Text
                FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT -> KeyboardType.Text
            },
            fieldContentType = when (sectionTypeUiModel) {
                // Autofill hint per section; null means no autofill content type is attached.
                // NEW_PASSWORD and CONFIRM_PASSWORD share NewPassword, PASSWORD uses Password, and
                // STREET_NUMBER reuses AddressStreet because there is no separate street-number hint.
                FormSectionTypeUiModel.ADDRESS1 -> null
                // Both numbered name variants map to PersonFirstName or PersonLastName, CIVILITY
                // maps to Gender, and CITY, STATE, COUNTRY and STREET map to the matching address
                // hints. Branch id, VAT code, county, birthdate, description, ADDRESS2 and
                // ADDRESS3, phone type and country code, the phone block and every consent stay
                // null like ADDRESS1.
                FormSectionTypeUiModel.EMAIL -> ContentType.EmailAddress
                FormSectionTypeUiModel.NEW_PASSWORD -> ContentType.NewPassword
                FormSectionTypeUiModel.CONFIRM_PASSWORD -> ContentType.NewPassword
                FormSectionTypeUiModel.PASSWORD -> ContentType.Password
                FormSectionTypeUiModel.POSTAL_CODE -> ContentType.PostalCode
                FormSectionTypeUiModel.BRANCH_ID -> null
                FormSectionTypeUiModel.STREET_NUMBER -> ContentType.AddressStreet
                FormSectionTypeUiModel.VAT_CODE -> null
                FormSectionTypeUiModel.PHONE_NUMBER1 -> ContentType.PhoneNumber
                FormSectionTypeUiModel.PHONE_NUMBER2 -> ContentType.PhoneNumber
                FormSectionTypeUiModel.PHONE_NUMBER3 -> ContentType.PhoneNumber
                FormSectionTypeUiModel.FIRSTNAME1 -> ContentType.PersonFirstName
                FormSectionTypeUiModel.FIRSTNAME2 -> ContentType.PersonFirstName
                FormSectionTypeUiModel.LASTNAME1 -> ContentType.PersonLastName
                FormSectionTypeUiModel.LASTNAME2 -> ContentType.PersonLastName
                FormSectionTypeUiModel.CITY -> ContentType.AddressLocality

                FormSectionTypeUiModel.STREET -> ContentType.AddressStreet
                FormSectionTypeUiModel.CIVILITY -> ContentType.Gender
                FormSectionTypeUiModel.COUNTY -> null
                FormSectionTypeUiModel.COUNTRY -> ContentType.AddressCountry
                FormSectionTypeUiModel.BIRTHDATE -> null
                FormSectionTypeUiModel.DESCRIPTION -> null
                FormSectionTypeUiModel.STATE -> ContentType.AddressRegion
                FormSectionTypeUiModel.ADDRESS2 -> null
                FormSectionTypeUiModel.ADDRESS3 -> null
                FormSectionTypeUiModel.PHONE_NUMBER_TYPE1 -> null
                FormSectionTypeUiModel.PHONE_NUMBER_TYPE2 -> null
                FormSectionTypeUiModel.PHONE_NUMBER_TYPE3 -> null
                FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1 -> null
                FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY2 -> null
                FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY3 -> null
                FormSectionTypeUiModel.PHONE_BLOC -> null
                FormSectionTypeUiModel.LEGACY_CONSENTS -> null
                FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS -> null
                FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT -> null
                FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT -> null
                FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT -> null
                FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT -> null
            }
        )

        is FormFieldReadOnlyEnum ->
            FormFieldReadOnlyEnumUiModel(
                selectedEnumValue = fieldType.enumValue.toEnumValueUiModel()
            )
    }

    // Chosen from the domain section type, not the UI one, so the numbered UI variants play no
    // part in it. Exhaustive without else, so a new domain section type must be given a string
    // here before this compiles.
    val label = when (sectionType) {
        FormSectionType.BIRTHDATE -> StringResourceUiModel.ResId(CoreR.string.mylv_date_of_birth_placeholder)
        FormSectionType.FIRSTNAME -> StringResourceUiModel.ResId(CoreR.string.profile_first_name_hint)
        FormSectionType.FIRSTNAME2 -> StringResourceUiModel.ResId(CoreR.string.profile_first_name_2_hint)
        FormSectionType.LASTNAME -> StringResourceUiModel.ResId(CoreR.string.profile_last_name_hint)
        FormSectionType.LASTNAME2 -> StringResourceUiModel.ResId(CoreR.string.profile_last_name_2_hint)
        FormSectionType.ADDRESS1 -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_myinfos_address_address1)
        FormSectionType.ADDRESS2 -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_myinfos_address_address2)
        FormSectionType.ADDRESS3 -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_myinfos_address_neighbourhood)
        FormSectionType.CITY -> StringResourceUiModel.ResId(CoreR.string.profile_address_form_city)
        FormSectionType.STREET -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_myinfos_address_streetname)
        FormSectionType.STREET_NUMBER -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_myinfos_address_streetnumber)
        FormSectionType.CIVILITY -> StringResourceUiModel.ResId(CoreR.string.mylv_native_register_title_placeholder)
        FormSectionType.COUNTY -> StringResourceUiModel.ResId(CoreR.string.mylv_address_countie)
        FormSectionType.PHONE_NUMBER_COUNTRY -> StringResourceUiModel.ResId(CoreR.string.profile_call_sign)
        FormSectionType.PHONE_NUMBER_TYPE -> StringResourceUiModel.ResId(CoreR.string.profile_phone_type)
        FormSectionType.PHONE_NUMBER -> StringResourceUiModel.ResId(CoreR.string.profile_phone_number)
        FormSectionType.POSTAL_CODE -> StringResourceUiModel.ResId(CoreR.string.profile_address_form_post_code)
        FormSectionType.COUNTRY -> StringResourceUiModel.ResId(CoreR.string.country)
        FormSectionType.STATE -> StringResourceUiModel.ResId(CoreR.string.profile_address_form_state)
        FormSectionType.VAT_CODE -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_myinfos_logininformation_editmyinfos_taxid)
        FormSectionType.BRANCH_ID -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_myinfos_logininformation_editmyinfos_branchid)
        // NEW_PASSWORD and PASSWORD share the same placeholder string, while CONFIRM_PASSWORD
        // below has its own.
        FormSectionType.NEW_PASSWORD -> StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_password_placeholder)

        FormSectionType.PASSWORD -> StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_password_placeholder)

        FormSectionType.EMAIL -> StringResourceUiModel.ResId(CoreR.string.profile_login_emailaddress)

        FormSectionType.CONFIRM_PASSWORD -> StringResourceUiModel.ResId(
            CoreR.string.mylv_native_register_confirm_password
        )

        FormSectionType.DESCRIPTION -> StringResourceUiModel.ResId(CoreR.string.mylv_myprofile_addressbookbrick_addressdescription)
        // The phone section itself gets Empty. The fields nested in a phone block are mapped by
        // this same function and receive labels from their own section types, such as
        // profile_phone_number.
        FormSectionType.PHONE -> StringResourceUiModel.Empty
        FormSectionType.LEGACY_CONSENTS -> StringResourceUiModel.ResId(CoreR.string.mylv_native_register_consents)
        FormSectionType.ALL_MARKETING_COMMUNICATIONS_CONSENTS -> StringResourceUiModel.ResId(
            CoreR.string.mylv_native_register_all_marketing_communications_consent
        )

        FormSectionType.PRIVACY_POLICY_CONSENT -> StringResourceUiModel.ResId(CoreR.string.mylv_native_register_consent_privacy_policy)
        // The marketing email and text consents take the general mylv_email and mylv_sms strings
        // as their labels.
        FormSectionType.MARKETING_EMAILS_CONSENT -> StringResourceUiModel.ResId(CoreR.string.mylv_email)
        FormSectionType.TARGETED_ADVERTISING_CONSENT -> StringResourceUiModel.ResId(CoreR.string.mylv_native_register_online_platforms)
        FormSectionType.MARKETING_TEXTS_CONSENT -> StringResourceUiModel.ResId(CoreR.string.mylv_sms)
    }

    // Only EMAIL, VAT_CODE and BRANCH_ID get a message here, and every other section gets Empty.
    // The result is passed on as the field's supportingText.
    val errorLabel = when (sectionType) {
        FormSectionType.EMAIL -> StringResourceUiModel.ResId(CoreR.string.mylv_accountcreation_pleaseenteravalidemailaddress)
        FormSectionType.VAT_CODE -> StringResourceUiModel.ResId(CoreR.string.error_invalid_tax_id)
        FormSectionType.BRANCH_ID -> StringResourceUiModel.ResId(CoreR.string.error_invalid_branch_id)
        else -> StringResourceUiModel.Empty
    }

    // Built through the companion's factory rather than the constructor, so any shared setup it
    // performs also applies to fields mapped inside a phone block.
    val formFieldUiModel = FormFieldUiModel(
        isRequired = isMandatory,
        sectionType = sectionTypeUiModel,
        type = fieldType,
        label = label,
        supportingText = errorLabel
    )
    return formFieldUiModel
}

internal fun FormSectionType.toSectionTypeUiModel(): FormSectionTypeUiModel {
    return when (this) {
        FormSectionType.BIRTHDATE -> FormSectionTypeUiModel.BIRTHDATE
        // Singular domain names map to the UI variant numbered 1, so FIRSTNAME becomes FIRSTNAME1
        // and LASTNAME becomes LASTNAME1, while FIRSTNAME2 and LASTNAME2 map by name. The when is
        // exhaustive over FormSectionType with no else, so a new domain entry fails to compile
        // until it is mapped here.
        FormSectionType.FIRSTNAME -> FormSectionTypeUiModel.FIRSTNAME1
        FormSectionType.FIRSTNAME2 -> FormSectionTypeUiModel.FIRSTNAME2
        FormSectionType.LASTNAME -> FormSectionTypeUiModel.LASTNAME1
        FormSectionType.LASTNAME2 -> FormSectionTypeUiModel.LASTNAME2
        FormSectionType.ADDRESS1 -> FormSectionTypeUiModel.ADDRESS1
        FormSectionType.ADDRESS2 -> FormSectionTypeUiModel.ADDRESS2
        FormSectionType.ADDRESS3 -> FormSectionTypeUiModel.ADDRESS3
        FormSectionType.CITY -> FormSectionTypeUiModel.CITY
        FormSectionType.STATE -> FormSectionTypeUiModel.STATE
        FormSectionType.STREET -> FormSectionTypeUiModel.STREET
        FormSectionType.STREET_NUMBER -> FormSectionTypeUiModel.STREET_NUMBER
        FormSectionType.CIVILITY -> FormSectionTypeUiModel.CIVILITY
        FormSectionType.COUNTY -> FormSectionTypeUiModel.COUNTY
        // PHONE becomes PHONE_BLOC rather than a numbered phone variant. In the mapper above, that
        // value gets a text keyboard, no autofill hint and an Empty label.
        FormSectionType.PHONE -> FormSectionTypeUiModel.PHONE_BLOC
        // Like the names above, the three singular phone parts map to their variant numbered 1.
        // This mapping never yields the 2 and 3 variants of the UI enum.
        FormSectionType.PHONE_NUMBER_COUNTRY -> FormSectionTypeUiModel.PHONE_NUMBER_COUNTRY1
        FormSectionType.PHONE_NUMBER_TYPE -> FormSectionTypeUiModel.PHONE_NUMBER_TYPE1
        FormSectionType.PHONE_NUMBER -> FormSectionTypeUiModel.PHONE_NUMBER1
        FormSectionType.POSTAL_CODE -> FormSectionTypeUiModel.POSTAL_CODE
        FormSectionType.COUNTRY -> FormSectionTypeUiModel.COUNTRY
        FormSectionType.VAT_CODE -> FormSectionTypeUiModel.VAT_CODE
        FormSectionType.BRANCH_ID -> FormSectionTypeUiModel.BRANCH_ID
        FormSectionType.CONFIRM_PASSWORD -> FormSectionTypeUiModel.CONFIRM_PASSWORD
        FormSectionType.NEW_PASSWORD -> FormSectionTypeUiModel.NEW_PASSWORD
        FormSectionType.PASSWORD -> FormSectionTypeUiModel.PASSWORD
        FormSectionType.EMAIL -> FormSectionTypeUiModel.EMAIL
        FormSectionType.DESCRIPTION -> FormSectionTypeUiModel.DESCRIPTION
        FormSectionType.LEGACY_CONSENTS -> FormSectionTypeUiModel.LEGACY_CONSENTS
        FormSectionType.ALL_MARKETING_COMMUNICATIONS_CONSENTS -> FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS
        FormSectionType.PRIVACY_POLICY_CONSENT -> FormSectionTypeUiModel.PRIVACY_POLICY_CONSENT
        FormSectionType.MARKETING_EMAILS_CONSENT -> FormSectionTypeUiModel.MARKETING_EMAILS_CONSENT
        FormSectionType.TARGETED_ADVERTISING_CONSENT -> FormSectionTypeUiModel.TARGETED_ADVERTISING_CONSENT
        FormSectionType.MARKETING_TEXTS_CONSENT -> FormSectionTypeUiModel.MARKETING_TEXTS_CONSENT
    }
}

/**
 * Dispatches on the kind of generic field, with no else branch, so a new FormFieldGeneric subtype
 * needs a branch here. A phone block keeps its own mandatory flag, section type and min and max
 * counts. It maps each nested field through toFormFieldUiModel, so a nested field with an unknown
 * dependency throws just as a top-level field does.
 */
internal fun FormFieldGeneric.toFormFieldGenericUiModel(): FormFieldGenericUiModel = when (this) {
    is FormField -> toFormFieldUiModel()
    is FormFieldPhone -> FormFieldPhoneUiModel(
        isMandatory = isMandatory,
        sectionType = sectionType.toSectionTypeUiModel(),
        maxCount = maxCount,
        minCount = minCount,
        phoneFieldList = phoneFieldList.map { field -> field.toFormFieldUiModel() }
    )
}
