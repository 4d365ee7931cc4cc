/*
 * Lists form sections as enum constants, each carrying a camelCase string in value that differs
 * from the constant's own name.
 */
package com.lanteren.foundation.model.domain.model.forms

/**
 * A raw string must be matched against value: valueOf("phoneNumber") throws
 * IllegalArgumentException, because only PHONE_NUMBER is a name. Reordering constants changes both
 * ordinal and entries order.
 */
enum class FormSectionType(val value: String) {
    ADDRESS1("address1"),
    ADDRESS2("address2"),
    ADDRESS3("address3"),
    BIRTHDATE("birthDate"),
    BRANCH_ID("branchID"),
    CITY("city"),
    CIVILITY("civility"),
    COUNTRY("country"),
    COUNTY("county"),
    DESCRIPTION("description"),
    EMAIL("email"),
    FIRSTNAME("firstName"),
    FIRSTNAME2("firstName2"),
    LASTNAME("lastName"),
    LASTNAME2("lastName2"),
    PHONE("phone"),
    PHONE_NUMBER_TYPE("phoneNumberType"),
    PHONE_NUMBER_COUNTRY("phoneNumberCountry"),
    PHONE_NUMBER("phoneNumber"),
    POSTAL_CODE("postalCode"),
    STATE("state"),
    STREET("street"),
    STREET_NUMBER("streetNumber"),
    VAT_CODE("vatCode"),
    CONFIRM_PASSWORD("confirmPassword"),
    NEW_PASSWORD("newPassword"),
    PASSWORD("password"),
    LEGACY_CONSENTS("legacyConsents"),
    ALL_MARKETING_COMMUNICATIONS_CONSENTS("allMarketingCommunicationsConsents"),
    PRIVACY_POLICY_CONSENT("privacyPolicyConsent"),
    MARKETING_EMAILS_CONSENT("marketingEmailsConsent"),
    TARGETED_ADVERTISING_CONSENT("targetedAdvertisingConsent"),
    MARKETING_TEXTS_CONSENT("marketingTextsConsent");
}
