/*
 * Handles the watch domain: pairing (with polling, or through the V2 service), renaming,
 * unpairing, listing the user's watches and sending watch emails, plus turning connected-object
 * config sections into tutorial, watchface, video and FAQ models. getWatches is the hub: it serves
 * the list cached in connectedObjectLocalDataSource unless that list is empty or a refresh is
 * forced. Otherwise it queries the remote Asset records, adds a product image to each, stores the
 * result and writes a has-watch flag to preferences. Both pairing methods confirm success by
 * forcing that refresh and looking for the new watch, while renameWatch patches the cache
 * directly. The config readers throw a ConnectivityException when their section is missing.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.api.bff.user.SendEmailApi
import com.lanteren.android.data.api.connectivity.WatchApi
import com.lanteren.android.data.api.connectivity.WatchApiV2
import com.lanteren.android.data.datasource.connectivity.ConnectedObjectLocalDataSource
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.data.dto.connectivity.watch.PairWatchV2Dto
import com.lanteren.android.data.dto.connectivity.watch.RenameWatchDto
import com.lanteren.android.data.dto.connectivity.watch.SendWatchEmailParamDto
import com.lanteren.android.data.dto.connectivity.watch.UnpairWatchV2Dto
import com.lanteren.android.data.dto.connectivity.watch.mapper.toDomain
import com.lanteren.android.data.exception.ConnectivityException
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.connectivity.sync.WatchTutorialCategory
import com.lanteren.foundation.model.domain.model.connectivity.watch.PairWatchV2
import com.lanteren.foundation.model.domain.model.connectivity.watch.UnpairWatchV2
import com.lanteren.foundation.model.domain.model.connectivity.watchface.WatchfacePresentation
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Connectivity repository offering all services linked to the watch domain.
 *
 * @property logger app logger
 * @property watchApi watch API retrofit
 * @property watchApiV2 watch API v2 retrofit
 * @property sendEmailApi watch email API
 * @property productApi product API retrofit
 * @property sharedPreferences user preferences
 * @property connectedObjectLocalDataSource local data store for connected objects
 * @param authTokenRepository authentication token repository
 */
class WatchRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val watchApi: WatchApi,
    private val watchApiV2: WatchApiV2,
    private val sendEmailApi: SendEmailApi,
    private val productApi: ProductApi,
    @SharedPreferencesVariant.ConnectedObjectsConfig
    private val sharedPreferences: SharedPreferences,
    private val connectedObjectLocalDataSource: ConnectedObjectLocalDataSource,
    private val authTokenRepository: AuthTokenRepository
) : WatchRepository {


    /**
     * With no access token this returns silently. The URL is the configured base plus the Asset
     * path with watchId substituted, and only the HTTP success flag is checked, so a failed call
     * leaves the cache unchanged.
     */
    override suspend fun renameWatch(
        config: AppConfig,
        watchId: String,
        watchName: String
    ) {
        // Get user access token
        val id = authTokenRepository.getSalesforceAccessToken().getOrNull() ?: return

        val success = watchApiV2.renameWatch(
            "${config.salesforceApiUrl}${
                "services/data/v39.0/sobjects/Asset/{watchId}".replace(
                    "{watchId}",
                    watchId
                )
            }",
            "application/json",
            id.toBearerHeader(),
            RenameWatchDto(
                watchName = watchName
            )
        ).isSuccessful

        // Update local data storage on success
        if (success) {
            // Rebuilds the cached list, renaming only the entry whose id matches. With no cache
            // this stores an empty list, which getWatches treats as a miss and so fetches from the
            // network again.
            connectedObjectLocalDataSource.watches = ArrayList(connectedObjectLocalDataSource.watchList.orEmpty().map {
                if (it.id == watchId) it.copy(name = watchName) else it
            })
        }
    }

    /**
     * Throws WatchTutorialException when any link in the section chain is null or the tutorial
     * list is empty. An empty icon string becomes null.
     */
    override suspend fun getWatchTutorialCategoryList(
        config: ConnectedObjectsConfig
    ): List<WatchTutorialCategory> = withContext(Dispatchers.IO) {
        config.sectionHome?.sectionConnectedObject?.sectionPromise?.sectionTutorials?.takeIfNotEmpty()
            ?.map { tutorial ->
                WatchTutorialCategory(
                    title = tutorial.title,
                    subtitle = tutorial.captionText,
                    iconUrl = tutorial.icon?.takeIf { it.isNotEmpty() },
                    content = ArrayList(tutorial.items.orEmpty())
                )
            } ?: throw ConnectivityException.WatchTutorialException()
    }

    /**
     * A missing user id throws NoUserIdException before the wrapper below, so it is not turned
     * into WatchPairedException. The steps must run in order: pair, wait for the pairing message,
     * then force a refresh.
     */
    override suspend fun pairWatch(config: AppConfig, serialNumber: String, iotKey: String): Watch {
        // Get user id
        val userId = authTokenRepository.getSalesforceUserId().getOrNull() ?: throw SessionException.NoUserIdException()

        // Any failure in pairing, polling or refresh, other than cancellation, becomes
        // WatchPairedException, including the error thrown by checkWatchMessages. Cancellation is
        // rethrown as is. getWatches returns an empty list instead of failing,
        // so a missing watch surfaces from first below as NoSuchElementException, not through this
        // wrapper.
        return runCatching {
            // Pairing with serial number and IoT key
            watchApi.pairWatch(
                serialNumber = serialNumber,
                clientId = userId,
                iotPart = iotKey
            )

            // Retrieve status of the watch pairing
            checkWatchMessages(serialNumber)

            // forceRefresh clears the cache so the list is fetched again and can include the watch
            // that was just paired.
            getWatches(config = config, forceRefresh = true)
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            throw ConnectivityException.WatchPairedException()
        }
            // Check if watch has been paired
            .first { watch ->
                watch.serialNumber == serialNumber && watch.desc?.isNotEmpty() == true
            }
    }

    /**
     * Clearing the cache on forceRefresh also means that a failed forced fetch leaves the cache
     * null rather than stale.
     */
    override suspend fun getWatches(config: AppConfig, forceRefresh: Boolean): List<Watch> {
        if (forceRefresh) connectedObjectLocalDataSource.watches = null

        // The cache is used only when it is non-null and non-empty. A cached empty list therefore
        // always triggers a network fetch.
        return connectedObjectLocalDataSource.watchList.takeIfNotEmpty() ?: withContext(Dispatchers.IO) {
            runCatching {
                // Get user access token
                val id = authTokenRepository.getSalesforceAccessToken().getOrThrow()

                // The query selects watch assets with WatchVersion 1 or 2, ordered by
                // LastModifiedDate.
                val watches = watchApi.getWatches(
                    "${config.salesforceApiUrl}services/data/v39.0/query/?q=SELECT+Id+,+Status+,+SKU__c+,+SKUdesc__c+,+Account.name+,+name+,+IoTAccessKey__c+,+SerialNumber+,+LastModifiedDate+,+UpdateDate__c+,+Type__c+,+WatchVersion__c+FROM+Asset+WHERE+Type__c+=+'Watch'+AND+(+WatchVersion__c+=+'1'+OR+WatchVersion__c+=+'2'+)+ORDER+BY+LastModifiedDate",
                    "application/json",
                    id.toBearerHeader()
                ).also {
                    // The flag is true only when totalSize is above 0; a null totalSize counts as
                    // -1 and gives false. It is written before records are mapped, so it is kept
                    // even if a later product lookup fails.
                    sharedPreferences.edit {
                        putBoolean(HAS_WATCH_PREF_KEY, (it.totalSize ?: -1) > 0)
                    }
                }.records?.map {

                    // Retrieve matching product from SKU
                    val productId = it.sku.skuToProductId()
                    // Each record with a mapped SKU costs one product API call; unmapped SKUs skip
                    // the call and get a null image.
                    val imageUrl = productId?.let { skuId ->
                        productApi.getProducts(listOf(skuId.id)).firstOrNull()?.mainAsset?.image?.url
                    }

                    // Map watch DTO to domain
                    it.toDomain(productId = productId, productUrl = imageUrl)
                }.orEmpty()

                // Save latest watch records
                connectedObjectLocalDataSource.watches = ArrayList(watches)

                // This runs only after every record has mapped without error, so the cache is
                // never given a partial list.
                return@runCatching watches
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                // Any failure other than cancellation, such as a missing token, a network error or
                // a mapping error, is logged and turned into an empty list without writing the
                // cache.
                logger.logSafeE(tag = TAG, message = "Get watch list failed: $e")
                emptyList<Watch>()
            }
        }
    }

    /**
     * Throws NoWatchfaceException only when the section is missing or empty. The filter alone can
     * still return an empty list.
     */
    override suspend fun getWatchfacePresentationList(
        config: ConnectedObjectsConfig,
        requiredVersions: List<String>
    ): List<WatchfacePresentation> = withContext(Dispatchers.IO) {
        // A presentation is kept only if its versions, as strings, contain every required version.
        // For example, versions [1, 2] with required ["2"] is kept, and with required ["3"] it is
        // dropped. An empty requiredVersions keeps all of them.
        config.sectionHome?.sectionConnectedObject?.sectionPromise?.sectionWatchfaces.takeIfNotEmpty()?.map {
            WatchfacePresentation(
                id = it.identifier,
                title = it.title,
                description = it.content?.assetText,
                icon = it.assetIcon,
                assetTopList = it.content?.assetTop,
                assetBottomList = it.content?.assetBottom,
                presentationVideo = Video(
                    videoUrl = it.content?.assetVideo,
                    subtitlesUrl = it.content?.assetVideoSubtitles
                ),
                howToGetWatchVideo = Video(
                    videoUrl = it.content?.assetHowToGet,
                    subtitlesUrl = it.content?.assetHowToGetSubtitles
                ),
                presentationPlaceholder = it.content?.assetVideoplaceholder,
                versions = it.versions
            )
        }?.filter { it.versions.map { version -> version.toString() }.containsAll(requiredVersions) }
            ?: throw ConnectivityException.NoWatchfaceException()
    }

    /**
     * When the section exists, a Video is returned even if both of its URLs are null. A missing
     * section throws, so this never returns null.
     */
    override fun getSyncVideo(
        config: ConnectedObjectsConfig
    ): Video? = config.sectionHome?.sectionConnectedObject?.sectionPromise?.sectionWatchVideo?.run {
        Video(videoUrl = assetVideo, subtitlesUrl = assetVideoSubtitles)
    } ?: throw ConnectivityException.NoWatchVideoException()

    /**
     * A null or empty user id throws NoUserIdException. The sku argument is sent as serialNumber
     * and mode as watchVersion. The API response is not read.
     */
    override suspend fun sendWatchEmail(
        dispatch: InAppDispatch,
        sku: String,
        mode: Int
    ) {
        // Get user id
        val userId = authTokenRepository.getSalesforceUserId().getOrNull()
        if (userId.isNullOrEmpty()) throw SessionException.NoUserIdException()

        sendEmailApi.sendWatchEmail(
            SendWatchEmailParamDto(
                locale = dispatch.resourceLocale.toLanguageTagBcp47().value,
                serialNumber = sku,
                salesforceId = userId,
                watchVersion = mode
            )
        )
    }

    /**
     * Returns true only when the call completes and reports success true. An exception, a false
     * result or a null result all become WatchV2UnpairedException, so the result is either true or
     * a throw.
     */
    override suspend fun unpairWatchV2(dispatch: InAppDispatch, request: UnpairWatchV2): Boolean =
        runCatching {
            // Get user access token
            val id = authTokenRepository.getSalesforceAccessToken().getOrThrow()

            watchApiV2.unpairWatch(
                auth = id.toBearerHeader(),
                param = UnpairWatchV2Dto(serialNumber = request.serialNumber),
                locale = dispatch.resourceLocale.toLanguageTagBcp47().value
            ).success
        }.getOrNull()?.takeIf { it } ?: throw ConnectivityException.WatchV2UnpairedException()

    /**
     * FAQ items from all sections are flattened into one list, and a section with null items adds
     * nothing. If every section is empty of items, an empty list is returned without throwing.
     */
    override fun getConnectedObjects(
        config: ConnectedObjectsConfig
    ): List<FaqItem> = config.sectionHome?.sectionConnectedObject?.sectionPromise?.sectionFaq.takeIfNotEmpty()
        ?.flatMap { it.items.orEmpty() }?.map { faqItem ->
            FaqItem(
                question = faqItem.question,
                answer = faqItem.answer
            )
        } ?: throw ConnectivityException.WatchFaqException()

    /**
     * A token failure throws from getOrThrow, outside the wrapper. Pairing exceptions or a null
     * response become WatchV2PairedException. There is no polling step here.
     */
    override suspend fun pairWatchV2(dispatch: InAppDispatch, config: AppConfig, request: PairWatchV2): Watch {
        // Get user access token
        val id = authTokenRepository.getSalesforceAccessToken().getOrThrow()

        // Pairing with V2 service
        runCatching {
            watchApiV2.pairWatch(
                auth = id.toBearerHeader(),
                param = PairWatchV2Dto(
                    serialNumber = request.serialNumber,
                    iotAccessKey = request.iotKey,
                    publicKey = request.watchPublicKey
                ),
                locale = dispatch.resourceLocale.toLanguageTagBcp47().value
            )
        }.getOrNull() ?: throw ConnectivityException.WatchV2PairedException()

        // Check if watch has been paired
        return getWatches(config = config, forceRefresh = true).first { watch ->
            watch.serialNumber == request.serialNumber && watch.desc?.isNotEmpty() == true
        }
    }

    /**
     * Polls at most 10 times and waits 2000 ms after each miss. The 10th miss also waits before
     * failing, so a full failure takes about 20 seconds of delay. pairWatch does not use the
     * returned code.
     */
    private suspend fun checkWatchMessages(watchId: String): Int? {
        repeat(10) {
            val pairingWatchResponse = watchApi.checkWatchMessages(watchId)
            val responseCode = pairingWatchResponse.responseCode
            // Both the action name and the response code must match. A matching code under another
            // action keeps the polling going.
            if (pairingWatchResponse.action == "watchpairing" && responseCode == 2000) {
                return responseCode
            }
            delay(2000)
        }

        // The IllegalStateException thrown here is converted to WatchPairedException in pairWatch.
        error("Too many attempts to get watch messages")
    }

    // Maps a watch SKU to the SKU of the matching catalog product
    private fun SkuId?.skuToProductId(): SkuId? = when (this?.id) {
        "QA050Z" -> SkuId("QBBB85")
        "QA051Z" -> SkuId("QBBB86")
        "QA052Z" -> SkuId("QBBB87")
        "QA080Z" -> SkuId("QBBB94")
        "QA081Z" -> SkuId("QBBB93")
        else -> null
    }

    /**
     * Both null and empty become null, so callers can use ?: to fall back or throw.
     */
    private fun <T> List<T>?.takeIfNotEmpty(): List<T>? = this?.takeIf { it.isNotEmpty() }

    companion object {
        /**
         * Written only by getWatches, on each network fetch.
         */
        private const val HAS_WATCH_PREF_KEY = "pref_has_watch"

        /**
         * Used as the log tag when a getWatches fetch fails.
         */
        val TAG: String = WatchRepositoryImpl::class.java.simpleName
    }
}
