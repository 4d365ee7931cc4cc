/*
 * Turns config DTOs into domain config models. Only the A/B test mapper returns a Result. The
 * other mappers throw their MappingException straight to the caller, so one bad required URL stops
 * the whole mapping. Optional URLs are validated with validUrlOrNull and become null instead of
 * failing. The feature flags are copied by name: each DTO field maps to one domain field, and in
 * one case the flag is inverted.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.dto.config.mapper

import com.lanteren.android.data.dto.config.AbTestDto
import com.lanteren.android.data.dto.config.CertificateConfigDto
import com.lanteren.android.data.dto.config.CyleTraConfigDto
import com.lanteren.android.data.dto.config.FeaturesConfigDto
import com.lanteren.android.data.dto.config.NativeCartConfigDto
import com.lanteren.android.data.dto.config.WardrobingConfigDto
import com.lanteren.android.data.exception.MappingException
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.foundation.model.domain.extensions.normalizeUrl
import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.CertificateConfig
import com.lanteren.foundation.model.domain.model.config.CyleTraConfig
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import com.lanteren.foundation.model.domain.model.config.NativeCartConfig
import com.lanteren.foundation.model.domain.model.config.WardrobingConfig

// Mappers of the app config's parts, as AppConfigRepositoryImpl reads them: required URLs that are
// missing or invalid fail with MappingException, absent flags are false.

/** A test without key, flags or percentage fails, so the caller can drop it. */
fun AbTestDto.toAbTest(): Result<AbTest> = runCatching {
    // The checks run in argument order: key, then flags, then percentage. The first missing one
    // sets the message. runCatching also catches anything else the AbTest constructor throws.
    AbTest(
        campaignKey = campaignKey ?: throw MappingException("Unable to map the A/B test: missing key"),
        featureFlagList = featureFlagList ?: throw MappingException("Unable to map the A/B test: missing flags"),
        percentage = percentage ?: throw MappingException("Unable to map the A/B test: missing percentage"),
    )
}

/**
 * The raw base API URL is normalized only when present, because the safe call skips normalizeUrl
 * on null. It is then validated, and null or invalid throws. The scan URL is validated without
 * normalizing. The diamonds web view URL follows the same normalize-then-validate path, but ends
 * as null instead of failing.
 */
fun CertificateConfigDto.toCertificateConfig() = CertificateConfig(
    baseApiUrl = unformattedBaseApiUrl?.normalizeUrl().validUrlOrNull()
        ?: throw MappingException("Unable to map the app config: InvalidCertificateBaseApiUrl"),
    baseScanUrl = baseScanUrl.validUrlOrNull()
        ?: throw MappingException("Unable to map the app config: InvalidCertificateBaseScanUrl"),
    diamondsWebViewBaseUrl = unformattedDiamondsWebViewBaseUrl?.normalizeUrl().validUrlOrNull(),
)

/**
 * Only the repairs URL is required: it is normalized and then validated. The process page and
 * tracking URLs are optional, so an invalid value becomes null. The contact numbers, email, store
 * fields, zip-code regex and promotion key pass through unchanged and are not checked.
 */
fun CyleTraConfigDto.toCyleTraConfig() = CyleTraConfig(
    contactEmail = contactEmail,
    contactSmsNumber = contactSmsNumber,
    contactNumber = contactNumber,
    contactWhatsappNumber = contactWhatsappNumber,
    repairsApiUrl = unformattedRepairsApiUrl.normalizeUrl().validUrlOrNull()
        ?: throw MappingException("Unable to map the app config: InvalidRepairsApiUrl"),
    processPageUrl = processPageUrl.validUrlOrNull(),
    trackingUrl = trackingUrl.validUrlOrNull(),
    storeCode = storeCode,
    storeName = storeName,
    zipCodeExclusionRegex = zipCodeExclusionRegex,
    careServicePromotionKey = careServicePromotionKey,
)

/** PayPal Express is offered only when enabled and given a client id. */
fun NativeCartConfigDto.toNativeCartConfig() = NativeCartConfig(
    commercialNotification = commercialNotificationText?.let {
        // The notification exists only when its text is present. The modal title and content may
        // be null. With a null text, commercialNotification is null even if both modal fields are
        // set.
        NativeCartConfig.CommercialNotification(it, commercialNotificationModalTitle, commercialNotificationModalContent)
    },
    paymentMethodList = listOfNotNull(
        payPalExpressClientId?.takeIf { isPayPalExpress == true }?.let {
            // listOfNotNull leaves the list empty or with one PayPal entry. Examples:
            // isPayPalExpress true with a client id gives one entry; true with a null id gives an
            // empty list; a null or false flag gives an empty list even when an id is present.
            NativeCartConfig.PaymentMethod.PaypalExpress(NativeCartConfig.PaymentMethod.PaypalExpress.PaypalClientId(it))
        },
    ),
    paymentCheckoutUrl = checkoutUrl.validUrlOrNull(),
)

/**
 * Both wardrobing URLs are copied as they come, with no normalizing or validation, unlike the URLs
 * in the other mappers.
 */
fun WardrobingConfigDto.toWardrobingConfig() = WardrobingConfig(
    aggregateApiUrl = wardrobingAggregateApiUrl,
    interactionApiUrl = wardrobingInteractionApiUrl,
)

/**
 * Named arguments tie each domain flag to a DTO field, and several names differ between the two
 * sides, such as isMyCareServicesEnabled from isCareServicesEnabled and isClientQrCodeEnabled from
 * isQrCodeEnabled. A rename must follow the pair, not the position. `== true` turns null into
 * false. isGoogleAnalyticsEnabled is the one inversion: it reads the DTO's disabled flag with `!=
 * true`, so a null or false value enables analytics and only an explicit true turns it off.
 */
fun FeaturesConfigDto.toFeaturesConfig() = FeaturesConfig(
    isAccessibilityDisableAutoplayEnabled = isAccessibilityDisableAutoplayEnabled == true,
    isAccessibilityEnhancedContrastEnabled = isAccessibilityEnhancedContrastEnabled == true,
    isAccessibilitySimplifyNavigationEnabled = isAccessibilitySimplifyNavigationEnabled == true,
    isAccessibilityStatementEnabled = isAccessibilityStatementEnabled == true,
    isAddToCartCrossSellEnabled = isAddToCartCrossSellEnabled == true,
    isAddressAutoCompleteEnabled = isAddressAutocompleteEnabled == true,
    isAppsflyerEnabled = isAppsflyerEnabled == true,
    isAutocompletePostalCodeEnabled = isAutocompletePostalCodeEnabled == true,
    isBackInStockEnabled = isBackInStockEnabled == true,
    isBackInStockLegalConsentEnabled = isBackInStockLegalConsentEnabled == true,
    isBackOrderDisclaimerEnabled = isBackOrderDisclaimerEnabled == true,
    isBackOrderDisclaimerEnhancementEnabled = isBackOrderDisclaimerEnhancementEnabled == true,
    isBackOrderDisclaimerNativeCartEnabled = isBackOrderDisclaimerNativeCartEnabled == true,
    isBatchSdkEnabled = isBatchSdkEnabled == true,
    isMyCareServicesEnabled = isCareServicesEnabled == true,
    isCareServicesMigrationEnabled = isCareServicesMigrationEnabled == true,
    isCertificatesDiamondTouchpointEnabled = isCertificatesDiamondTouchpointEnabled == true,
    isChinaPrivacyEnabled = isChinaPrivacyEnabled == true,
    isContactUsCareServiceEnabled = isContactUsCareServiceEnabled == true,
    isContactUsEnabled = isContactUsEnabled == true,
    isSylaLixSymbolsEnabled = isSylaLixSymbolsEnabled == true,
    isDiamondsTransferEnabled = isDiamondsCertificatesTransferEnabled == true,
    isDiamondsEngravingEnabled = isDiamondsEngravingsEnabled == true,
    isDiamondsPdpEnabled = isDiamondsPdpEnabled == true,
    isCyleTraBillingAddressEnabled = isCyleTraBillingAddressEnabled == true,
    isCyleTraCallEnabled = isCyleTraCallEnabled == true,
    isCyleTraEmailEnabled = isCyleTraEmailEnabled == true,
    isCyleTraEnabled = isCyleTraEnabled == true,
    isCyleTraInteractionEnabled = isCyleTraInteractionEnabled == true,
    isCyleTraPaymentMethodsIconsEnabled = isCyleTraPaymentMethodsIconsEnabled == true,
    isCyleTraShippedFromEhubEnabled = isCyleTraShippedFromEhubEnabled == true,
    isCyleTraTutorialEnabled = isCyleTraTutorialEnabled == true,
    isCyleTraVideoCallEnabled = isCyleTraVideoCallEnabled == true,
    isCyleTraZipCodeEnabled = isCyleTraZipCodeEnabled == true,
    isDynatraceSdkEnabled = isDynatraceSdkEnabled == true,
    isExclusiveOfferEnabled = isExclusiveOfferEnabled == true,
    isExploreStoresEnabled = isExploreStoresEnabled == true,
    isFeedForYouDefaultTabEnabled = isFeedForYouDefaultTabEnabled == true,
    isFeedV3Enabled = isFeedV3Enabled == true,
    isFindAStoreEnabled = isFindAStoreEnabled == true,
    isGcmOptOutEnabled = isGcmOptOutEnabled == true,
    isGoogleAnalyticsEnabled = isGoogleAnalyticsDisabled != true,
    isGoogleCustomerMatchEnabled = isGoogleCustomerMatchEnabled == true,
    isGoogleSignInDebugEnabled = isGoogleSignInDebugEnabled == true,
    isGoogleSignInEnabled = isGoogleSignInEnabled == true,
    isHideLoginEnabled = isHideLoginEnabled == true,
    isHorizonSpeakerEnabled = isHorizonSpeakerEnabled == true,
    isInboxEnabled = isInboxEnabled == true,
    isIwMigrationEnabled = isIwMigrationEnabled == true,
    isKeepAllEnabled = isKeepAllEnabled == true,
    isMyCertificatesEnabled = isMyCertificatesEnabled == true,
    isNativeCartEnabled = isNativeCartEnabled == true,
    isNativeLoginEnabled = isNativeLoginEnabled == true,
    isNativeRegisterEnabled = isNativeRegisterEnabled == true,
    isNativeRegisterKisaEnabled = isNativeRegisterKisaEnabled == true,
    isNativeShareCatalogEnabled = isNativeShareCatalogEnabled == true,
    isNativeShareImmersiveEnabled = isNativeShareImmersiveEnabled == true,
    isNativeShareWishlistEnabled = isNativeShareWishlistEnabled == true,
    isNativeThankYouPageRedirectEnabled = isNativeThankYouPageRedirectEnabled == true,
    isOnboardingEnabled = isOnboardingEnabled == true,
    isOngoingOrdersFeedDesignEnabled = isOngoingOrdersFeedRedesignEnabled == true,
    isOsaCidEnabled = isOnlineStoreAppointmentCidEnabled == true,
    isOsaCreateEnabled = isOnlineStoreAppointmentCreationEnabled == true,
    isOrderExchangeEnabled = isOrderExchangeEnabled == true,
    isOrderReturnEnabled = isOrderReturnEnabled == true,
    isOrdersInvoiceEnabled = isOrdersInvoiceEnabled == true,
    isOsaGuestEnabled = isOsaGuestEnabled == true,
    isOsaKisaV2Enabled = isOsaKisaV2Enabled == true,
    isOsaModifyEnabled = isOsaModifyEnabled == true,
    isOsaReasonsEnabled = isOsaReasonsEnabled == true,
    isPayByLinkEnabled = isPayByLinkEnabled == true,
    isAgecLawEnabled = isPdpAGECLawEnabled == true,
    isZenberixCareServiceEnabled = isZenbeRixCareServiceEnabled == true,
    isZenberixEnabled = isZenbeRixEnabled == true,
    isProfilePhoneNumberEnabled = isProfilePhoneNumberEnabled == true,
    isProfileV2Enabled = isProfileV2Enabled == true,
    isClientQrCodeEnabled = isQrCodeEnabled == true,
    isQuickAccessFiltersEnabled = isQuickAccessFiltersEnabled == true,
    isRefreshAuthCheckoutEnabled = isRefreshAuthCheckoutEnabled == true,
    isSecurityBreachNoticeEnabled = isSecurityBreachNoticeEnabled == true,
    isSensorsDataEnabled = isSensorDataEnabled == true,
    isSfoaEnabled = isSfoaEnabled == true,
    isSmsConsentEnabled = isSmsConsentEnabled == true,
    isSneakersEnabled = isSneakerEnabled == true,
    isStoreModeEnabled = isStoreModeEnabled == true,
    isStoreModeV2Enabled = isStoreModeV2Enabled == true,
    isTabBarWishlistEnabled = isTabBarWishlistEnabled == true,
    isMeltaLinEnabled = isMeltaLinEnabled == true,
    isTwistEnabled = isTwistEnabled == true,
    isWardrobingEnabled = isWardrobingEnabled == true,
    isYmalEnabled = isYMALEnabled == true,
)
