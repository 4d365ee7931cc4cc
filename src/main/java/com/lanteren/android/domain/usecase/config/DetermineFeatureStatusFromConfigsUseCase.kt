/*
 * Decides an on/off answer for one Feature from the user's in-app dispatch, the cached app config
 * and an A/B test lookup in the config repository. run needs both the dispatch and the cached
 * config first, and answers false without either. With both, it asks the repository for a Result
 * keyed by the dispatch region code and the feature key, and uses its value when the call
 * succeeded. When the call failed, it invokes the cached config use case again and maps the
 * Feature to one Boolean field of that config's features config. Any null left at the end becomes
 * false.
 */
package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature

import javax.inject.Inject

/**
 * Resolves whether a Feature is on for the current user, preferring the A/B test answer of the
 * cached config for the user's dispatch region and falling back to the cached feature flags.
 */
class DetermineFeatureStatusFromConfigsUseCase @Inject constructor(
    private val getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase,
    private val cachedAppConfigOrNullUseCase: CachedAppConfigOrNullUseCase,
    private val appConfigRepository: AppConfigRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * Every null on the way ends as false: no dispatch, no cached config, a null success value, or
     * no features config in the fallback. For example, a successful lookup holding true gives
     * true. A failed lookup for INBOX gives whatever isInboxEnabled holds in the cached features
     * config.
     */
    suspend fun run(feature: Feature): Boolean {
        val userInAppDispatch = getUserInAppDispatchOrNullUseCase.getUserInAppDispatchOrNull()
        // The cached config use case is invoked as a function here and again in the fallback
        // branch. The fallback therefore reads the cache at that later moment and does not reuse
        // this local value.
        val cachedAppConfig = cachedAppConfigOrNullUseCase()
        // Both the dispatch region and a cached config are needed before the A/B test lookup, so a
        // missing one ends the check early with false instead of a lookup.
        if (userInAppDispatch == null || cachedAppConfig == null) {
            return false
        }

        // The lookup is keyed by the user's dispatch region and the feature key; its Result decides
        // whether the fallback runs.
        val updatedConfig = appConfigRepository.isFeatureFlagActiveInAbTest(
            appConfig = cachedAppConfig,
            region = userInAppDispatch.dispatchRegionCode.value,
            token = feature.key
        )
        // Only isSuccess picks the branch. A successful call never reaches the flag table, even
        // when its value is null.
        return if (updatedConfig.isSuccess) {
            // getOrNull yields the success value, which may be null. For the function to return a
            // non-null Boolean, the trailing elvis must cover this branch too, so a null here ends
            // as false.
            updatedConfig.getOrNull()
        }  else {
            // Lookup failed: fall back to the flags of the cached config
            cachedAppConfigOrNullUseCase()?.featuresConfig?.let {
                // This when is used as the value of let and has no else branch, so it must name
                // every Feature case to compile. Adding a Feature case therefore needs its own
                // branch here before the code builds again.
                when (feature) {
                    Feature.ACCESSIBILITY_DISABLE_AUTOPLAY -> it.isAccessibilityDisableAutoplayEnabled
                    Feature.ACCESSIBILITY_ENHANCED_CONTRAST -> it.isAccessibilityEnhancedContrastEnabled
                    Feature.ACCESSIBILITY_SIMPLIFY_NAVIGATION -> it.isAccessibilitySimplifyNavigationEnabled
                    Feature.ACCESSIBILITY_STATEMENT -> it.isAccessibilityStatementEnabled
                    Feature.ADDRESS_AUTO_COMPLETE -> it.isAddressAutoCompleteEnabled
                    Feature.ADD_TO_CART_CROSS_SELL -> it.isAddToCartCrossSellEnabled
                    Feature.AGEC_LAW -> it.isAgecLawEnabled
                    Feature.APPSFLYER -> it.isAppsflyerEnabled
                    Feature.AUTOCOMPLETE_POSTAL_CODE -> it.isAutocompletePostalCodeEnabled
                    Feature.BACK_IN_STOCK -> it.isBackInStockEnabled
                    Feature.BACK_IN_STOCK_LEGAL_CONSENT -> it.isBackInStockLegalConsentEnabled
                    Feature.BACK_IN_STOCK_PREVIEW_MODE -> it.isBackInStockPreviewModeEnabled
                    Feature.BACK_ORDER_DISCLAIMER -> it.isBackOrderDisclaimerEnabled
                    Feature.BACK_ORDER_DISCLAIMER_ENHANCEMENT -> it.isBackOrderDisclaimerEnhancementEnabled
                    Feature.BACK_ORDER_DISCLAIMER_NATIVE_CART -> it.isBackOrderDisclaimerNativeCartEnabled
                    Feature.BATCH_SDK -> it.isBatchSdkEnabled
                    Feature.CARE_SERVICES_MIGRATION -> it.isCareServicesMigrationEnabled
                    Feature.CERTIFICATES_DIAMOND_TOUCHPOINT -> it.isCertificatesDiamondTouchpointEnabled
                    Feature.CERTIFICATES_VISIONNAIRE_LOCKED_STATUS -> it.isCertificatesVisionnaireLockedStatusEnabled
                    Feature.CHINA_PRIVACY -> it.isChinaPrivacyEnabled
                    Feature.CLIENT_QR_CODE -> it.isClientQrCodeEnabled
                    Feature.CONTACT_US -> it.isContactUsEnabled
                    Feature.CONTACT_US_CARE_SERVICE -> it.isContactUsCareServiceEnabled
                    Feature.DIAMONDS_ENGRAVING -> it.isDiamondsEngravingEnabled
                    Feature.DIAMONDS_PDP -> it.isDiamondsPdpEnabled
                    Feature.DIAMONDS_TRANSFER -> it.isDiamondsTransferEnabled
                    Feature.DIAMOND_ENGRAVING_SYMBOLS -> it.isSylaLixSymbolsEnabled
                    // Several branches read fields whose names differ from their Feature names.
                    // For example, the DISTANT_REPAIRS group reads the isCyleTra fields and
                    // DIAMOND_ENGRAVING_SYMBOLS above reads isSylaLixSymbolsEnabled. Only this
                    // table defines the pairing, so renaming either side means checking it here.
                    Feature.DISTANT_REPAIRS -> it.isCyleTraEnabled
                    Feature.DISTANT_REPAIRS_BILLING_ADDRESS -> it.isCyleTraBillingAddressEnabled
                    Feature.DISTANT_REPAIRS_CALL -> it.isCyleTraCallEnabled
                    // This branch reads the same field as DISTANT_REPAIRS_CALL, so both features
                    // get the same answer in the fallback.
                    Feature.DISTANT_REPAIRS_CANCELLATION_REASON -> it.isCyleTraCallEnabled
                    Feature.DISTANT_REPAIRS_EMAIL -> it.isCyleTraEmailEnabled
                    Feature.DISTANT_REPAIRS_INTERACTION -> it.isCyleTraInteractionEnabled
                    Feature.DISTANT_REPAIRS_PAYMENT_METHODS_ICONS -> it.isCyleTraPaymentMethodsIconsEnabled
                    Feature.DISTANT_REPAIRS_SHIPPED_FROM_EHUB -> it.isCyleTraShippedFromEhubEnabled
                    Feature.DISTANT_REPAIRS_TUTORIAL -> it.isCyleTraTutorialEnabled
                    Feature.DISTANT_REPAIRS_VIDEO_CALL -> it.isCyleTraVideoCallEnabled
                    Feature.DISTANT_REPAIRS_ZIP_CODE -> it.isCyleTraZipCodeEnabled
                    Feature.DYNATRACE_SDK -> it.isDynatraceSdkEnabled
                    Feature.EXCLUSIVE_OFFER -> it.isExclusiveOfferEnabled
                    Feature.EXPLORE_STORES -> it.isExploreStoresEnabled
                    Feature.FEED_FOR_YOU_DEFAULT_TAB -> it.isFeedForYouDefaultTabEnabled
                    Feature.FEED_V3 -> it.isFeedV3Enabled
                    Feature.FIND_A_STORE -> it.isFindAStoreEnabled
                    Feature.GCM_OPT_OUT -> it.isGcmOptOutEnabled
                    Feature.GOOGLE_ANALYTICS -> it.isGoogleAnalyticsEnabled
                    Feature.GOOGLE_CUSTOMER_MATCH -> it.isGoogleCustomerMatchEnabled
                    Feature.GOOGLE_SIGN_IN -> it.isGoogleSignInEnabled
                    Feature.GOOGLE_SIGN_IN_DEBUG -> it.isGoogleSignInDebugEnabled
                    Feature.HIDE_LOGIN -> it.isHideLoginEnabled
                    Feature.HORIZON_SPEAKER -> it.isHorizonSpeakerEnabled
                    Feature.INBOX -> it.isInboxEnabled
                    Feature.IW_MIGRATION -> it.isIwMigrationEnabled
                    Feature.KEEP_ALL -> it.isKeepAllEnabled
                    Feature.MY_CARE_SERVICES -> it.isMyCareServicesEnabled
                    Feature.MY_CERTIFICATES -> it.isMyCertificatesEnabled
                    Feature.NATIVE_CART -> it.isNativeCartEnabled
                    Feature.NATIVE_LOGIN -> it.isNativeLoginEnabled
                    Feature.NATIVE_REGISTER -> it.isNativeRegisterEnabled
                    Feature.NATIVE_REGISTER_KISA -> it.isNativeRegisterKisaEnabled
                    Feature.NATIVE_SHARE_CATALOG -> it.isNativeShareCatalogEnabled
                    Feature.NATIVE_SHARE_IMMERSIVE -> it.isNativeShareImmersiveEnabled
                    Feature.NATIVE_SHARE_WISHLIST -> it.isNativeShareWishlistEnabled
                    Feature.NATIVE_THANK_YOU_PAGE_REDIRECT -> it.isNativeThankYouPageRedirectEnabled
                    Feature.ONBOARDING -> it.isOnboardingEnabled
                    // ONBOARDING_FORCED reads no field, so in the fallback it is false whatever
                    // the cached flags hold.
                    Feature.ONBOARDING_FORCED -> false
                    Feature.ONGOING_ORDERS_FEED_DESIGN -> it.isOngoingOrdersFeedDesignEnabled
                    Feature.ORDERS_INVOICE -> it.isOrdersInvoiceEnabled
                    Feature.ORDER_EXCHANGE -> it.isOrderExchangeEnabled
                    Feature.ORDER_RETURN -> it.isOrderReturnEnabled
                    Feature.OSA_CID -> it.isOsaCidEnabled
                    Feature.OSA_CREATE -> it.isOsaCreateEnabled
                    Feature.OSA_GUEST -> it.isOsaGuestEnabled
                    Feature.OSA_KISA_V2 -> it.isOsaKisaV2Enabled
                    Feature.OSA_MODIFY -> it.isOsaModifyEnabled
                    Feature.OSA_REASONS -> it.isOsaReasonsEnabled
                    Feature.PAY_BY_LINK -> it.isPayByLinkEnabled
                    Feature.ZENBERIX -> it.isZenberixEnabled
                    Feature.ZENBERIX_CARE_SERVICE -> it.isZenberixCareServiceEnabled
                    Feature.PROFILE_PHONE_NUMBER -> it.isProfilePhoneNumberEnabled
                    Feature.PROFILE_V2 -> it.isProfileV2Enabled
                    Feature.QUICK_ACCESS_FILTERS -> it.isQuickAccessFiltersEnabled
                    Feature.REFRESH_AUTH_CHECKOUT -> it.isRefreshAuthCheckoutEnabled
                    Feature.SECURITY_BREACH_NOTICE -> it.isSecurityBreachNoticeEnabled
                    // The field name drops the word Status from the Feature name. Only this line
                    // ties the two together.
                    Feature.SENSORS_DATA_ENABLED_STATUS -> it.isSensorsDataEnabled
                    Feature.SFOA_ENABLED -> it.isSfoaEnabled
                    Feature.SMS_CONSENT -> it.isSmsConsentEnabled
                    Feature.SNEAKERS -> it.isSneakersEnabled
                    Feature.STORE_MODE -> it.isStoreModeEnabled
                    Feature.STORE_MODE_V2 -> it.isStoreModeV2Enabled
                    Feature.TAB_BAR_WISHLIST -> it.isTabBarWishlistEnabled
                    // TRUNK_SPEAKER reads isMeltaLinEnabled, another pairing that appears only in
                    // this table and not in the names.
                    Feature.TRUNK_SPEAKER -> it.isMeltaLinEnabled
                    Feature.TWIST -> it.isTwistEnabled
                    Feature.WARDROBING -> it.isWardrobingEnabled
                    // The value of the last matching branch is the result of let. When the re-read
                    // config or its features config is null, let is skipped, and the null reaches
                    // the trailing elvis as false.
                    Feature.YMAL -> it.isYmalEnabled
                }
            }
        } ?: false
    }
}
