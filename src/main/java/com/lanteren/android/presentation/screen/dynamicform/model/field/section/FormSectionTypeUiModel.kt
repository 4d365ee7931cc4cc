/*
 * Enumerates every section type a dynamic form field can carry, from address and identity fields
 * through three numbered phone slots to passwords and consent toggles. Two helpers group related
 * constants so callers can test a kind without listing it.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field.section

enum class FormSectionTypeUiModel {
    ADDRESS1,
    ADDRESS2,
    ADDRESS3,
    BIRTHDATE,
    BRANCH_ID,
    CITY,
    CIVILITY,
    COUNTRY,
    COUNTY,
    DESCRIPTION,
    EMAIL,
    FIRSTNAME1,
    FIRSTNAME2,
    LASTNAME1,
    LASTNAME2,
    PHONE_BLOC,
    PHONE_NUMBER_TYPE1,
    PHONE_NUMBER_TYPE2,
    PHONE_NUMBER_TYPE3,
    PHONE_NUMBER_COUNTRY1,
    PHONE_NUMBER_COUNTRY2,
    PHONE_NUMBER_COUNTRY3,
    PHONE_NUMBER1,
    PHONE_NUMBER2,
    PHONE_NUMBER3,
    POSTAL_CODE,
    STATE,
    STREET,
    STREET_NUMBER,
    VAT_CODE,
    CONFIRM_PASSWORD,
    NEW_PASSWORD,
    PASSWORD,
    LEGACY_CONSENTS,
    ALL_MARKETING_COMMUNICATIONS_CONSENTS,
    PRIVACY_POLICY_CONSENT,
    MARKETING_EMAILS_CONSENT,
    TARGETED_ADVERTISING_CONSENT,
    MARKETING_TEXTS_CONSENT;

    /**
     * True only for CONFIRM_PASSWORD, NEW_PASSWORD and PASSWORD, so any new password constant must
     * also be added here.
     */
    fun isPassword(): Boolean {
        return this == CONFIRM_PASSWORD || this == NEW_PASSWORD || this == PASSWORD
    }

    /**
     * True only for the three numbered phone country constants; PHONE_NUMBER_TYPE and PHONE_NUMBER
     * slots are not included.
     */
    fun isPhoneNumberCountry(): Boolean {
        return this == PHONE_NUMBER_COUNTRY1 || this == PHONE_NUMBER_COUNTRY2 || this == PHONE_NUMBER_COUNTRY3
    }
}
