/*
 * Holds the app's remote configuration as decoded by kotlinx.serialization, one property per JSON
 * field, with @SerialName binding Kotlin property names to the wire keys so a property can be
 * renamed without changing the JSON it reads. Nested sections such as features, wardrobing and
 * certificates decode into their own DTO types. Fields typed as non-null without a default must be
 * present in the payload, while the rest fall back to their declared defaults when a key is
 * absent.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails with a missing-field error if any required property is absent, for example
 * legalPrivacyUrl, cyleTra or displayVATIncludedLabel. feedConfigDto differs from the other
 * optional fields: an absent feed key yields a light-themed FeedConfigDto, but under default Json
 * settings an explicit null in the payload still gives null, so readers must handle both. Wire
 * keys such as storeStockAvailibilityUrl and cyleTra must stay spelled exactly as sent, since
 * decoding matches them character for character.
 */
@Serializable
data class AppConfigDto(
    @SerialName("abTest")
    val abTestDtoList: List<AbTestDto>?,
    val legalPrivacyUrl: String,
    @SerialName("salesforceRootUrl")
    val unformattedSalesforceApiUrl: String,
    val bffBaseUrl: String,
    @SerialName("atgRootUrl")
    val atgApiUrl: String,
    val accountCreationUrlLogin: String,
    val accountCreationUrlRegistration: String,
    @SerialName("arModelReferenceUrl")
    val arModelReferenceApiUrl: String? = null,
    @SerialName("bestSellersSkus")
    val bestSellersSkuList: List<String>? = null,
    val callForInquiry: String,
    val cartUrl: String? = null,
    val confirmationPageUrl: String? = null,
    val contactFormUrl: String,
    val consumerRightsUrl: String? = null,
    val customerServicePhoneNumber: String? = null,
    @SerialName("customerServiceSMS")
    val customerServiceSms: String? = null,
    val customerServiceEmail: String? = null,
    @SerialName("customerServiceWhatsApp")
    val customerServiceWhatsapp: String? = null,
    @SerialName("customerServiceKakaotalk")
    val customerServiceKakaoTalk: String? = null,
    val displayRepairs: Boolean? = null,
    @SerialName("cyleTra")
    val cyleTraConfigDto: CyleTraConfigDto,
    @SerialName("facadeApiUrlSecure")
    val unformattedFacadeSecureApiUrl: String? = null,
    @SerialName("facadeApiUrl")
    val unformattedFacadeApiUrl: String? = null,
    @SerialName("facadeApiUrlMyLV")
    val unformattedFacadeMyLVApiUrl: String? = null,
    @SerialName("features")
    val featuresConfigDto: FeaturesConfigDto,
    @SerialName("feed")
    val feedConfigDto: FeedConfigDto? = FeedConfigDto(FeedThemeDto.LIGHT),
    @SerialName("lvStoreLang")
    val lvStoreLang: String? = null,
    val lvWebsiteUrl: String,
    val productPageUrl: String? = null,
    @SerialName("salesforceLanguage")
    val salesforceLang: String? = null,
    val shareAppUrl: String,
    val storeLocatorUrl: String,
    @SerialName("storeStockAvailabilityGeocodeMe")
    val showStoreStockGeolocationButton: Boolean? = null,
    @SerialName("storeStockAvailibilityUrl")
    val storeStockAvailabilityUrl: String? = null,
    @SerialName("urlCatching")
    val urlCatchingList: List<UrlCatchingConfigDto>? = null,
    val useCountry: Boolean? = null,
    @SerialName("wardrobing")
    val wardrobingConfigDto: WardrobingConfigDto,
    @SerialName("watchSkus")
    val watchSkuList: List<String>? = null,
    @SerialName("myCertificates")
    val certificateConfigDto: CertificateConfigDto,
    @SerialName("nativeCart")
    val nativeCartConfigDto: NativeCartConfigDto? = null,
    @SerialName("qubitUrl")
    val unformattedBackInStockUrl: String? = null,
    @SerialName("help")
    val helpConfigDto: HelpConfigDto? = null,
    @SerialName("services")
    val servicesConfigDto: ServicesConfigDto? = null,
    @SerialName("eCommerce")
    val isEcommerce: Boolean? = null,
    @SerialName("eCommerceWebOnly")
    val isEcommerceWebOnly: Boolean? = null,
    @SerialName("engraving")
    val engravingConfigDto: SylaLixConfigDto? = null,
    @SerialName("displayVATIncludedLabel")
    val displayVatIncludedLabelDto: VatIncludedConfigDto,
    @SerialName("zenberix")
    val zenbeRixConfigDto: ZenbeRixConfigDto? = null,
    @SerialName("waitingRoomAsset")
    val waitingRoomAssetUrl: String? = null,
    val emailUsUrl: String? = null,
    val personalDataEmail: String? = null,
    @SerialName("virtualStudio")
    val virtualStudioConfigDto: VirtualStudioConfigDto? = null,
    val googleCheckoutRedirectUrl: String? = null
)
