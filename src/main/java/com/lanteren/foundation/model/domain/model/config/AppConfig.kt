package com.lanteren.foundation.model.domain.model.config

import kotlinx.serialization.Serializable

/**
 * Configuration of the application.
 */
@Serializable
public data class AppConfig(
    val abTestList: List<AbTest>?,
    val featuresConfig: FeaturesConfig,
    val contactFormUrl: String,
    val legalPrivacyUrl: String,
    val lvWebsiteUrl: String,
    val shareAppUrl: String,
    val storeLocatorUrl: String,
    val accountCreationUrlLogin: String?,
    val accountCreationUrlRegistration: String?,
    val cartUrl: String?,
    val confirmationPageUrl: String?,
    val consumerRightsUrl: String?,
    val productPageUrl: String?,
    val storeStockAvailabilityUrl: String?,
    val emailUsUrl: String?,
    val googleCheckoutRedirectUrl: String?,
    val bffBaseUrl: String,
    val atgApiUrl: String,
    val salesforceApiUrl: String,
    val arModelReferenceApiUrl: String?,
    val facadeSecureApiUrl: String?,
    val facadeApiUrl: String?,
    val facadeMyLVApiUrl: String?,
    val useCountry: Boolean,
    val lvStoreLang: String,
    val salesforceLang: String?,
    val bestSellersSkuList: List<String>,
    val watchSkuList: List<String>,
    val nativeCart: NativeCartConfig?,
    val engraving: SylaLixConfig?,
    val myCertificates: CertificateConfig,
    val feedConfig: FeedConfig,
    val help: HelpConfig?,
    val customerServicePhoneNumber: String?,
    val customerServiceSms: String?,
    val customerServiceEmail: String?,
    val customerServiceWhatsapp: String?,
    val customerServiceKakaoTalk: String?,
    val callForInquiry: String,
    val displayRepairs: Boolean,
    val cyleTraConfig: CyleTraConfig,
    val services: ServicesConfig?,
    val wardrobing: WardrobingConfig,
    val waitingRoomAssetUrl: String?,
    val virtualStudioConfig: VirtualStudioConfig?,
    val showStoreStockGeolocationButton: Boolean,
    val urlCatchingList: List<UrlCatchingConfig>,
    val isEcommerce: Boolean,
    val isEcommerceWebOnly: Boolean,
    val displayVatIncludedLabel: VatIncludedConfig,
    val zenbeRixConfig: ZenbeRixConfig?,
    val personalDataEmail: String?,
    val configRevision: Long,
) {
    // Part of lvStoreLang after the first "_", or empty when there is none.
    val country: String get() = lvStoreLang.split("_").getOrNull(1).orEmpty()
}
