/*
 * Turns a remote app config for a requested revision into an AppConfig domain model and keeps it
 * in a local cache. It also stores A/B test assignments per region. getAppConfig reads the cache
 * first and returns it when its revision matches. Otherwise it fetches the DTO, maps it, and then
 * calls persistAppConfig to upsert the config and sync the A/B assignments. Assignment reads go to
 * the A/B data source, keyed by the same region string that getAppConfig received as awsRegion.
 */
package com.lanteren.android.presentation.legacy.violation.data.config.repository

import com.lanteren.android.data.datasource.config.AbTestLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigLocalDataSource
import com.lanteren.android.data.datasource.config.AppConfigRemoteDataSource
import com.lanteren.android.data.dto.config.FeedThemeDto
import com.lanteren.android.data.exception.MappingException
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.legacy.violation.data.net.dto.config.mapper.toAbTest
import com.lanteren.android.presentation.legacy.violation.data.net.dto.config.mapper.toCertificateConfig
import com.lanteren.android.presentation.legacy.violation.data.net.dto.config.mapper.toCyleTraConfig
import com.lanteren.android.presentation.legacy.violation.data.net.dto.config.mapper.toFeaturesConfig
import com.lanteren.android.presentation.legacy.violation.data.net.dto.config.mapper.toNativeCartConfig
import com.lanteren.android.presentation.legacy.violation.data.net.dto.config.mapper.toWardrobingConfig
import com.lanteren.foundation.model.domain.extensions.normalizeUrl
import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.SylaLixConfig
import com.lanteren.foundation.model.domain.model.config.FeedConfig
import com.lanteren.foundation.model.domain.model.config.FeedTheme
import com.lanteren.foundation.model.domain.model.config.HelpConfig
import com.lanteren.foundation.model.domain.model.config.ZenbeRixConfig
import com.lanteren.foundation.model.domain.model.config.ServicesConfig
import com.lanteren.foundation.model.domain.model.config.UrlCatchingConfig
import com.lanteren.foundation.model.domain.model.config.VatIncludedConfig
import com.lanteren.foundation.model.domain.model.config.VirtualStudioConfig
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Links three data sources: remote fetch, local config storage and local A/B assignment storage;
 * the repository holds no state of its own.
 */
class AppConfigRepositoryImpl @Inject constructor(
    private val remoteDataSource: AppConfigRemoteDataSource,
    private val localDataSource: AppConfigLocalDataSource,
    private val abTestLocalDataSource: AbTestLocalDataSource,
) : AppConfigRepository {

    /**
     * Goes straight to the local source, so the next getAppConfig call finds no matching cache and
     * fetches the revision from the remote source.
     */
    override suspend fun clearAppConfig(): Result<Unit> =
        localDataSource.clearAppConfig()

    /**
     * Non-suspending read of the cache, unlike getAppConfigFromCache below, which returns a Result
     * and is the read that getAppConfig uses.
     */
    override fun getAppConfigOrNullFromCache(): AppConfig? =
        localDataSource.getAppConfigOrNull()

    /**
     * Public but not part of AppConfigRepository; getAppConfig relies on it for the revision
     * check.
     */
    suspend fun getAppConfigFromCache(): Result<AppConfig> =
        localDataSource.getAppConfig()

    /**
     * Returns the config for one revision, in order: cache hit, else remote fetch, mapping and
     * persistence. Any of the last three steps can fail and turn the whole call into a failure.
     */
    override suspend fun getAppConfig(
        revision: Long,
        awsRegion: String,
    ): Result<AppConfig> {
        // The cached config is reused only when it has the requested revision
        val cachedAppConfig = getAppConfigFromCache()
        // A failed cache read gives null from getOrNull, which never equals the Long revision, so
        // a read error falls through to the network. Example: cached revision 41 with 42 requested
        // also goes to the remote source.
        if (cachedAppConfig.getOrNull()?.configRevision == revision) {
            // Returned as is, without remapping and without touching the A/B assignments.
            return cachedAppConfig
        }

        // A remote failure is returned unchanged, and the cache and assignments are left alone.
        val appConfigDto = remoteDataSource.getAppConfig(revision).getOrElse { return Result.failure(it) }

        // Any exception thrown while building the model becomes a failed Result, except
        // cancellation, which is rethrown in onFailure.
        val appConfig = runCatching {
            // Eight URLs are mandatory: bffBaseUrl, atgApiUrl, contactFormUrl, legalPrivacyUrl,
            // lvWebsiteUrl, salesforceApiUrl, shareAppUrl and storeLocatorUrl. If validUrlOrNull
            // returns null for any of them, a MappingException is thrown and the whole config
            // fails. Other fields fall back to defaults: lists to empty, flags to false, feed
            // theme to LIGHT, and lvStoreLang to the device locale string such as "fr_FR". A/B
            // tests whose toAbTest fails are dropped, but a null list stays null. configRevision
            // is set to the requested revision, so the next call for the same revision hits the
            // cache.
            AppConfig(
                abTestList = appConfigDto.abTestDtoList?.mapNotNull { it.toAbTest().getOrNull() },
                accountCreationUrlLogin = appConfigDto.accountCreationUrlLogin.validUrlOrNull(),
                accountCreationUrlRegistration = appConfigDto.accountCreationUrlRegistration.validUrlOrNull(),
                arModelReferenceApiUrl = appConfigDto.arModelReferenceApiUrl?.normalizeUrl().validUrlOrNull(),
                bffBaseUrl = appConfigDto.bffBaseUrl?.normalizeUrl().validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidBffBaseUrl"),
                atgApiUrl = appConfigDto.atgApiUrl?.normalizeUrl().validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidAtgRootUrl"),
                bestSellersSkuList = appConfigDto.bestSellersSkuList.orEmpty(),
                callForInquiry = appConfigDto.callForInquiry,
                cartUrl = appConfigDto.cartUrl.validUrlOrNull(),
                confirmationPageUrl = appConfigDto.confirmationPageUrl.validUrlOrNull(),
                contactFormUrl = appConfigDto.contactFormUrl.validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidLegalPrivacyUrl"),
                consumerRightsUrl = appConfigDto.consumerRightsUrl.validUrlOrNull(),
                customerServicePhoneNumber = appConfigDto.customerServicePhoneNumber,
                customerServiceSms = appConfigDto.customerServiceSms,
                customerServiceEmail = appConfigDto.customerServiceEmail,
                customerServiceWhatsapp = appConfigDto.customerServiceWhatsapp,
                customerServiceKakaoTalk = appConfigDto.customerServiceKakaoTalk,
                displayRepairs = appConfigDto.displayRepairs ?: false,
                cyleTraConfig = appConfigDto.cyleTraConfigDto.toCyleTraConfig(),
                facadeSecureApiUrl = appConfigDto.unformattedFacadeSecureApiUrl?.normalizeUrl().validUrlOrNull(),
                facadeApiUrl = appConfigDto.unformattedFacadeApiUrl?.normalizeUrl().validUrlOrNull(),
                facadeMyLVApiUrl = appConfigDto.unformattedFacadeMyLVApiUrl?.normalizeUrl().validUrlOrNull(),
                featuresConfig = appConfigDto.featuresConfigDto.toFeaturesConfig(),
                feedConfig = appConfigDto.feedConfigDto?.let { feedConfigDto ->
                    FeedConfig(
                        theme = when (feedConfigDto.theme) {
                            // The when is used as a value and has no else branch, so it must cover
                            // every FeedThemeDto value; a new value needs a mapping here.
                            FeedThemeDto.DARK -> FeedTheme.DARK
                            // A present feed config with the LIGHT theme gives the same result as
                            // an absent one, because both lead to FeedTheme.LIGHT.
                            FeedThemeDto.LIGHT -> FeedTheme.LIGHT
                        },
                    )
                } ?: FeedConfig(FeedTheme.LIGHT),
                legalPrivacyUrl = appConfigDto.legalPrivacyUrl.validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidLegalPrivacyUrl"),
                lvStoreLang = appConfigDto.lvStoreLang ?: Locale.getDefault().toString(),
                lvWebsiteUrl = appConfigDto.lvWebsiteUrl.validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidLvWebSiteUrl"),
                productPageUrl = appConfigDto.productPageUrl.validUrlOrNull(),
                salesforceLang = appConfigDto.salesforceLang,
                salesforceApiUrl = appConfigDto.unformattedSalesforceApiUrl?.normalizeUrl().validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidSalesforceRootUrl"),
                shareAppUrl = appConfigDto.shareAppUrl.validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidShareAppUrl"),
                storeLocatorUrl = appConfigDto.storeLocatorUrl.validUrlOrNull()
                    ?: throw MappingException("Unable to map the app config: InvalidStoreLocatorUrl"),
                showStoreStockGeolocationButton = appConfigDto.showStoreStockGeolocationButton ?: false,
                storeStockAvailabilityUrl = appConfigDto.storeStockAvailabilityUrl.validUrlOrNull(),
                urlCatchingList = appConfigDto.urlCatchingList?.map { urlCatchingDto ->
                    UrlCatchingConfig(
                        patternUrl = urlCatchingDto.patternUrl,
                        redirection = urlCatchingDto.redirection,
                    )
                }.orEmpty(),
                useCountry = appConfigDto.useCountry ?: false,
                wardrobing = appConfigDto.wardrobingConfigDto.toWardrobingConfig(),
                watchSkuList = appConfigDto.watchSkuList.orEmpty(),
                myCertificates = appConfigDto.certificateConfigDto.toCertificateConfig(),
                nativeCart = appConfigDto.nativeCartConfigDto?.toNativeCartConfig(),
                help = appConfigDto.helpConfigDto?.let { helpConfigDto ->
                    HelpConfig(
                        contactUsUrl = helpConfigDto.contactUsUrl.validUrlOrNull(),
                        faqUrl = helpConfigDto.faqUrl.validUrlOrNull(),
                        careServicesUrl = helpConfigDto.careServicesUrl.validUrlOrNull(),
                        servicesDeliveryUrl = helpConfigDto.servicesDeliveryUrl.validUrlOrNull(),
                        environmentalCharacteristicsUrl = helpConfigDto.environmentalCharacteristicsUrl.validUrlOrNull(),
                    )
                },
                services = appConfigDto.servicesConfigDto?.let { servicesConfigDto ->
                    ServicesConfig(
                        artOfGiftingUrl = servicesConfigDto.artOfGiftingUrl.validUrlOrNull(),
                        personalizationUrl = servicesConfigDto.personalizationUrl.validUrlOrNull(),
                        artOfGiftingKey = servicesConfigDto.artOfGiftingKey,
                        personalizationKey = servicesConfigDto.personalizationKey,
                    )
                },
                isEcommerce = appConfigDto.isEcommerce ?: false,
                isEcommerceWebOnly = appConfigDto.isEcommerceWebOnly ?: false,
                engraving = appConfigDto.engravingConfigDto?.let { engravingConfigDto ->
                    SylaLixConfig(
                        webViewUrl = engravingConfigDto.webViewUrl.validUrlOrNull(),
                    )
                },
                displayVatIncludedLabel = appConfigDto.displayVatIncludedLabelDto.let { labelDto ->
                    VatIncludedConfig(
                        product = labelDto.product ?: false,
                        orderReview = labelDto.orderReview ?: false,
                    )
                },
                zenbeRixConfig = appConfigDto.zenbeRixConfigDto?.let { powFrontConfigDto ->
                    ZenbeRixConfig(
                        domainUrl = powFrontConfigDto.domainUrl,
                        accountKey = powFrontConfigDto.accountKey,
                        mobileSiteUrl = powFrontConfigDto.mobileSiteUrl,
                        subSiteId = powFrontConfigDto.subSiteId,
                        appNameAndroid = powFrontConfigDto.appNameAndroid ?: "",
                    )
                },
                emailUsUrl = appConfigDto.emailUsUrl.validUrlOrNull(),
                waitingRoomAssetUrl = appConfigDto.waitingRoomAssetUrl.validUrlOrNull(),
                personalDataEmail = appConfigDto.personalDataEmail,
                virtualStudioConfig = appConfigDto.virtualStudioConfigDto?.let { virtualStudioConfigDto ->
                    VirtualStudioConfig(
                        assetUrl = virtualStudioConfigDto.asset.url ?: "",
                        reasonId = virtualStudioConfigDto.reasonId,
                        storeCodeList = virtualStudioConfigDto.storeCodeList,
                    )
                },
                googleCheckoutRedirectUrl = appConfigDto.googleCheckoutRedirectUrl,
                configRevision = revision,
            )
        }.onFailure {
            // Coroutine cancellation must not be turned into a mapping failure
            if (it is CancellationException) throw it
        }.getOrElse { return Result.failure(it) }

        // The mapped config is returned only if persistence succeeds; a failed save makes the call
        // fail even though mapping worked, and the model is discarded.
        return persistAppConfig(
            config = appConfig,
            awsRegion = awsRegion,
        ).map { appConfig }
    }

    /**
     * Saves the config first and then updates the A/B assignments for awsRegion. If the save
     * fails, no assignment is changed.
     */
    suspend fun persistAppConfig(
        config: AppConfig,
        awsRegion: String,
    ): Result<Unit> {
        // Upserting the config before the assignments means a failed write stops the method before
        // any assignment is added or cleared.
        val saveResult = localDataSource.upsertAppConfig(config)
        // Returns the save failure as it is, so callers see the local storage error.
        if (saveResult.isFailure) {
            return saveResult
        }

        // Each test in the new list is passed with the region to persistAbTestAssignmentIfAbsent.
        // A null abTestList skips the loop, but clearing below still runs.
        config.abTestList?.forEach { currentAbTest ->
            abTestLocalDataSource.persistAbTestAssignmentIfAbsent(awsRegion, currentAbTest)
        }

        // Runs after the new tests are handled and gets the full config plus the region, so which
        // assignments count as obsolete is decided against the config just saved.
        abTestLocalDataSource.clearObsoleteAbTestAssignments(config, awsRegion)

        // Here saveResult is the successful save result; getAppConfig maps its Unit to the config.
        return saveResult
    }

    /**
     * Reads the stored assignment for one test; the region should be the same string getAppConfig
     * received as awsRegion, or no stored assignment from that path can be found.
     */
    override suspend fun getAbTestAssignment(
        region: String,
        abTest: AbTest,
    ): Result<Boolean> =
        abTestLocalDataSource.getAbTestAssignment(region, abTest)

    /**
     * Delegates the flag check with the caller's config, region and token; the repository adds no
     * cache lookup or revision check of its own.
     */
    override suspend fun isFeatureFlagActiveInAbTest(
        appConfig: AppConfig,
        region: String,
        token: String,
    ): Result<Boolean> =
        abTestLocalDataSource.isFeatureFlagActiveInAbTest(appConfig, region, token)
}
