/*
 * Maps a configuration payload of feature switches onto one immutable object through
 * kotlinx.serialization, with every property a nullable Boolean bound to the exact JSON key in its
 * @SerialName. Decoding goes by those key strings, not by the Kotlin property names, so a property
 * can be renamed freely while editing a key string changes what the app reads. Each flag stays
 * null when its key is absent or holds JSON null, so readers must pick their own fallback for
 * null. Matching is case-sensitive, so mixed-case keys such as "distant_repairs_Android" and
 * "store_mode_V2_android" must keep their exact casing.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Of all the properties, only isCareServicesMigrationEnabled lacks a default, so
 * kotlinx.serialization treats its key as required: a payload without
 * "care_services_migration_android" fails to decode as a whole instead of yielding null, while an
 * explicit JSON null for it is accepted. Building this class in code also requires that argument
 * to be passed. A few keys, such as "googleanalytics_disabled_android", describe turning something
 * off, so true there means disabled rather than enabled. Whether keys not listed here are rejected
 * or skipped depends on the Json instance used for decoding, not on this class.
 */
@Serializable
data class FeaturesConfigDto(
    @SerialName("accessibility_disable_autoplay_android")
    val isAccessibilityDisableAutoplayEnabled: Boolean? = null,
    @SerialName("accessibility_enhanced_contrast_android")
    val isAccessibilityEnhancedContrastEnabled: Boolean? = null,
    @SerialName("accessibility_simplify_navigation_android")
    val isAccessibilitySimplifyNavigationEnabled: Boolean? = null,
    @SerialName("accessibility_statement_android")
    val isAccessibilityStatementEnabled: Boolean? = null,
    @SerialName("add_to_cart_cross_sell_android")
    val isAddToCartCrossSellEnabled: Boolean? = null,
    @SerialName("address_auto_complete_android")
    val isAddressAutocompleteEnabled: Boolean? = null,
    @SerialName("appsflyer_android")
    val isAppsflyerEnabled: Boolean? = null,
    @SerialName("autocomplete_postalcode_android")
    val isAutocompletePostalCodeEnabled: Boolean? = null,
    @SerialName("back_in_stock")
    val isBackInStockEnabled: Boolean? = null,
    @SerialName("back_in_stock_legal_consent_android")
    val isBackInStockLegalConsentEnabled: Boolean? = null,
    @SerialName("back_order_disclaimer")
    val isBackOrderDisclaimerEnabled: Boolean? = null,
    @SerialName("back_order_disclaimer_enhancement")
    val isBackOrderDisclaimerEnhancementEnabled: Boolean? = null,
    @SerialName("back_order_disclaimer_native_cart_android")
    val isBackOrderDisclaimerNativeCartEnabled: Boolean? = null,
    @SerialName("batch_notifications_android_release")
    val isBatchSdkEnabled: Boolean? = null,
    @SerialName("my_care_service_android")
    val isCareServicesEnabled: Boolean? = null,
    // Required in the payload: it has no default value.
    @SerialName("care_services_migration_android")
    val isCareServicesMigrationEnabled: Boolean?,
    @SerialName("my_certificates_add_diamond_touchpoint_android")
    val isCertificatesDiamondTouchpointEnabled: Boolean? = null,
    @SerialName("cn_privacy")
    val isChinaPrivacyEnabled: Boolean? = null,
    @SerialName("contact_us_care_service_android")
    val isContactUsCareServiceEnabled: Boolean? = null,
    @SerialName("contact_us_android")
    val isContactUsEnabled: Boolean? = null,
    @SerialName("engraving_symbol_android")
    val isSylaLixSymbolsEnabled: Boolean? = null,
    @SerialName("diamonds_transfer_android")
    val isDiamondsCertificatesTransferEnabled: Boolean? = null,
    @SerialName("diamonds_engravings_android")
    val isDiamondsEngravingsEnabled: Boolean? = null,
    @SerialName("diamonds_pdp_android")
    val isDiamondsPdpEnabled: Boolean? = null,
    @SerialName("distant_repairs_billing_address_android")
    val isCyleTraBillingAddressEnabled: Boolean? = null,
    @SerialName("distant_repairs_enable_call_android")
    val isCyleTraCallEnabled: Boolean? = null,
    @SerialName("distant_repairs_cancellation_reason_android")
    val isCyleTraCancellationReasonEnabled: Boolean? = null,
    @SerialName("distant_repairs_enable_email_android")
    val isCyleTraEmailEnabled: Boolean? = null,
    @SerialName("distant_repairs_Android")
    val isCyleTraEnabled: Boolean? = null,
    @SerialName("distant_repairs_interaction_android")
    val isCyleTraInteractionEnabled: Boolean? = null,
    @SerialName("distant_repairs_payment_methods_icons_android")
    val isCyleTraPaymentMethodsIconsEnabled: Boolean? = null,
    @SerialName("distant_repairs_shipped_from_ehub_android")
    val isCyleTraShippedFromEhubEnabled: Boolean? = null,
    @SerialName("distant_repairs_webview_tuto_android")
    val isCyleTraTutorialEnabled: Boolean? = null,
    @SerialName("distant_repairs_enable_video_call_android")
    val isCyleTraVideoCallEnabled: Boolean? = null,
    @SerialName("distant_repairs_zipcode_android")
    val isCyleTraZipCodeEnabled: Boolean? = null,
    @SerialName("dynatrace_sdk_android")
    val isDynatraceSdkEnabled: Boolean? = null,
    @SerialName("exclusive_offer_android")
    val isExclusiveOfferEnabled: Boolean? = null,
    @SerialName("explore_stores_android")
    val isExploreStoresEnabled: Boolean? = null,
    @SerialName("feed_foryou_default_tab_android")
    val isFeedForYouDefaultTabEnabled: Boolean? = null,
    @SerialName("feed_v3_android")
    val isFeedV3Enabled: Boolean? = null,
    @SerialName("find_a_store_android")
    val isFindAStoreEnabled: Boolean? = null,
    @SerialName("gcm_optout_android")
    val isGcmOptOutEnabled: Boolean? = null,
    @SerialName("googleanalytics_disabled_android")
    val isGoogleAnalyticsDisabled: Boolean? = null,
    @SerialName("google_customer_match_android")
    val isGoogleCustomerMatchEnabled: Boolean? = null,
    @SerialName("debug_google_sign_in_android")
    val isGoogleSignInDebugEnabled: Boolean? = null,
    @SerialName("google_sign_in_android")
    val isGoogleSignInEnabled: Boolean? = null,
    @SerialName("hide_login_android")
    val isHideLoginEnabled: Boolean? = null,
    @SerialName("lvconnect_horizon_speaker")
    val isHorizonSpeakerEnabled: Boolean? = null,
    @SerialName("inbox_android")
    val isInboxEnabled: Boolean? = null,
    @SerialName("iw_postvisit_migration_android")
    val isIwMigrationEnabled: Boolean? = null,
    @SerialName("light_up_keepall")
    val isKeepAllEnabled: Boolean? = null,
    @SerialName("diamonds_my_certificates_android")
    val isMyCertificatesEnabled: Boolean? = null,
    @SerialName("native_cart_android")
    val isNativeCartEnabled: Boolean? = null,
    @SerialName("native_login_android")
    val isNativeLoginEnabled: Boolean? = null,
    @SerialName("native_register_android")
    val isNativeRegisterEnabled: Boolean? = null,
    @SerialName("native_register_kisa_android")
    val isNativeRegisterKisaEnabled: Boolean? = null,
    @SerialName("native_share_catalog_android")
    val isNativeShareCatalogEnabled: Boolean? = null,
    @SerialName("native_share_immersive_android")
    val isNativeShareImmersiveEnabled: Boolean? = null,
    @SerialName("wishlist_native_share_android")
    val isNativeShareWishlistEnabled: Boolean? = null,
    @SerialName("native_thank_you_page_redirect_android")
    val isNativeThankYouPageRedirectEnabled: Boolean? = null,
    @SerialName("onboarding_android")
    val isOnboardingEnabled: Boolean? = null,
    @SerialName("ongoing_orders_feed_redesign_android")
    val isOngoingOrdersFeedRedesignEnabled: Boolean? = null,
    @SerialName("osa_cid_android")
    val isOnlineStoreAppointmentCidEnabled: Boolean? = null,
    @SerialName("store_appointment_android")
    val isOnlineStoreAppointmentCreationEnabled: Boolean? = null,
    @SerialName("order_exchange_android")
    val isOrderExchangeEnabled: Boolean? = null,
    @SerialName("order_return_android")
    val isOrderReturnEnabled: Boolean? = null,
    @SerialName("orders_invoice_android")
    val isOrdersInvoiceEnabled: Boolean? = null,
    @SerialName("osa_guest_android")
    val isOsaGuestEnabled: Boolean? = null,
    @SerialName("osa_kisa_v2_android")
    val isOsaKisaV2Enabled: Boolean? = null,
    @SerialName("osa_modify_android")
    val isOsaModifyEnabled: Boolean? = null,
    @SerialName("osa_reasons_android")
    val isOsaReasonsEnabled: Boolean? = null,
    @SerialName("pbl_android")
    val isPayByLinkEnabled: Boolean? = null,
    @SerialName("pdp_agec_law_android")
    val isPdpAGECLawEnabled: Boolean? = null,
    @SerialName("zenberix_care_service_android")
    val isZenbeRixCareServiceEnabled: Boolean? = null,
    @SerialName("zenberix_android")
    val isZenbeRixEnabled: Boolean? = null,
    @SerialName("profile_mobile_phone_android")
    val isProfilePhoneNumberEnabled: Boolean? = null,
    @SerialName("profile_v2_android")
    val isProfileV2Enabled: Boolean? = null,
    @SerialName("client_qr_code_android")
    val isQrCodeEnabled: Boolean? = null,
    @SerialName("quick_access_filters_android")
    val isQuickAccessFiltersEnabled: Boolean? = null,
    @SerialName("refresh_auth_checkout_android")
    val isRefreshAuthCheckoutEnabled: Boolean? = null,
    @SerialName("kr_data_legal_modal_android")
    val isSecurityBreachNoticeEnabled: Boolean? = null,
    @SerialName("sensordata_enabled_android")
    val isSensorDataEnabled: Boolean? = null,
    @SerialName("sfoa_android")
    val isSfoaEnabled: Boolean? = null,
    @SerialName("sms_consent_android")
    val isSmsConsentEnabled: Boolean? = null,
    @SerialName("sneakers_x408")
    val isSneakerEnabled: Boolean? = null,
    @SerialName("store_mode_android")
    val isStoreModeEnabled: Boolean? = null,
    @SerialName("store_mode_V2_android")
    val isStoreModeV2Enabled: Boolean? = null,
    @SerialName("tab_bar_wishlist_android")
    val isTabBarWishlistEnabled: Boolean? = null,
    @SerialName("trunk_speaker")
    val isMeltaLinEnabled: Boolean? = null,
    @SerialName("twist_android")
    val isTwistEnabled: Boolean? = null,
    @SerialName("wardrobing_Android")
    val isWardrobingEnabled: Boolean? = null,
    @SerialName("ymal_android")
    val isYMALEnabled: Boolean? = null,
)
