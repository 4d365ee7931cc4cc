/*
 * Backs a screen that pages through the looks of one article section and lets the user share a
 * look as a deep link or as a cached JPEG. Navigation arguments from SavedStateHandle fix the
 * article, look list and initial look. The init block loads the article once and fills the look
 * list. Four mutable flows (looks, index, loading, selected key) are combined into one view state.
 * Sharing an image downloads a bitmap, writes it under the app cache and reports the file path, or
 * null, through a shared flow.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.telnetix.GetTelneTixDetailByKeyUseCase
import com.lanteren.android.presentation.imageloading.ImageDownloader
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.loading.LoaderExt
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.toLookCardUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.telnetix.VideoCtaArticleSection
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TheLookTelneTixViewModelImpl @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val passAppLinkBuilder: PassAppLinkBuilder,
    private val tracker: AnalyticsTracker,
    private val getTelneTixDetailByKeyUseCase: GetTelneTixDetailByKeyUseCase
) : ViewModel(), TheLookTelneTixViewModel {

    /**
     * A missing argument becomes an empty string rather than null, so the init lookup and the
     * share link then run with empty keys instead of failing.
     */
    private val articleKey: String = savedStateHandle.get<String>("ARTICLE_KEY") ?: ""
    private val lookListKey: String =
        savedStateHandle.get<String>("LOOK_LIST_KEY") ?: ""

    /**
     * Seeded from the navigation argument and afterwards changed only by selectStep, so the first
     * state shows the look the screen was opened on.
     */
    private val selectedLookKey =
        MutableStateFlow(savedStateHandle.get<String>("LOOK_KEY") ?: "")

    /**
     * Stays empty until the init coroutine finds the matching section, and stays empty if the load
     * fails or no section matches.
     */
    private val looks = MutableStateFlow<List<TelneTixLookCardUiModel>>(emptyList())
    /**
     * Starts at 0 independently of LOOK_KEY, so index and key agree only once selectStep has been
     * called.
     */
    private val selectedLookIndex = MutableStateFlow(0)
    private val loading = MutableStateFlow(false)

    /**
     * Created with no replay and no buffer, so only collectors active at the moment of emit
     * receive the path; a path emitted while nothing collects is dropped.
     */
    private val fileToShareFlow = MutableSharedFlow<String?>()

    override val fileToShare: SharedFlow<String?> = fileToShareFlow.asSharedFlow()

    /**
     * Until something collects viewState, its value is initialValue, since SharingStarted.Lazily
     * starts the combine only on the first collector. After that, each emission comes from the
     * lambda, which keeps the article, look list and show keys and fills key, looks, index and
     * loading.
     */
    override val viewState = combine(
        looks,
        selectedLookIndex,
        loading,
        selectedLookKey
    ) { looksState, selectedIndex, loadingState, selectedLook ->
        TheLookTelneTixViewState(
            articleKey = articleKey,
            lookListKey = lookListKey,
            lookKey = selectedLook,
            showNameKey = savedStateHandle.get<String>("SHOW_NAME_KEY") ?: "",
            immersiveLookList = looksState,
            currentLookPosition = selectedIndex,
            isShareLoading = loadingState
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = TheLookTelneTixViewState(
            articleKey = articleKey,
            lookListKey = lookListKey,
            showNameKey = savedStateHandle.get<String>("SHOW_NAME_KEY") ?: ""
        )
    )

    init {
        viewModelScope.launch {
            // getOrNull turns a failed result into null, which ends the coroutine without touching
            // looks or reporting an error.
            val detail = getTelneTixDetailByKeyUseCase(articleKey).getOrNull() ?: return@launch

            // Only VideoCtaArticleSection entries are searched, and find takes the first one whose
            // key equals lookListKey; a null sections list also yields null.
            val section = detail
                .sections
                ?.filterIsInstance<VideoCtaArticleSection>()
                ?.find { it.key == lookListKey }

            if (section != null) {
                looks.value = section.looks.map { it.toLookCardUiModel() }
            }
        }
    }

    /**
     * The two flows are set one after the other, so the combine can react to the index before the
     * key changes and briefly report the new position with the old look key.
     */
    override fun selectStep(index: Int, lookKey: String) {
        selectedLookIndex.value = index
        selectedLookKey.value = lookKey
    }

    /**
     * Reads viewState.value, which before any collector is the initial value; that value already
     * carries the article and look list keys, so the link is correct either way. The last segment
     * comes from the argument, not from state.lookKey. For article "a1", list "l2" and key "k3",
     * the segments are the immersive article host, "a1", "look", "l2", "k3".
     */
    override fun prepareFileToShare(currentPositionKey: String): String {
        val state = viewState.value
        return passAppLinkBuilder.buildAppLink(
            listOf(
                DeepLink.IMMERSIVE_ARTICLE.host,
                state.articleKey,
                "look",
                state.lookListKey,
                currentPositionKey
            )
        )
    }

    override fun trackEvent(theLookImmersiveTracking: TheLookTelneTixTrackingUiModel) {
        // The when is used as a value and has no else branch, so every subtype of the tracking
        // model needs a branch; a new subtype will not compile until one is added here.
        val additionalProperties = when (theLookImmersiveTracking) {
            is TheLookTelneTixTrackingUiModel.LookGridScreenTelneTix -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "DemoApp/fashion_show/${theLookImmersiveTracking.articleKey}/look_grid",
                    pageName = "fashion_show/${theLookImmersiveTracking.articleKey}/look_grid",
                    pageType = "news_article",
                    additionalProperties = listOf(
                        AdditionalProperty.ModuleId(theLookImmersiveTracking.moduleKey),
                    )
                )
            }

            is TheLookTelneTixTrackingUiModel.BackEventTelneTix -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "DemoApp/fashion_show/${theLookImmersiveTracking.articleKey}/explore_show/look",
                    eventAction = "back",
                    eventLabel = "explore",
                    eventCategory = "fashion_show_article",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentType("feed_article"),
                        AdditionalProperty.ArticleId(theLookImmersiveTracking.articleKey)
                    )
                )
            }

            is TheLookTelneTixTrackingUiModel.LookScreenTelneTix -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "DemoApp/fashion_show/${theLookImmersiveTracking.articleKey}/look",
                    pageName = "fashion_show/${theLookImmersiveTracking.articleKey}/look",
                    pageType = "news_article",
                    additionalProperties = listOf(
                        AdditionalProperty.LookId(theLookImmersiveTracking.lookId)
                    )
                )
            }

            is TheLookTelneTixTrackingUiModel.ExploreLookScreenTelneTix -> {
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "DemoApp/fashion_show/${theLookImmersiveTracking.articleKey}/look",
                    pageName = "fashion_show/${theLookImmersiveTracking.articleKey}/look",
                    pageType = "news_article",
                    additionalProperties = listOf(
                        AdditionalProperty.ModuleId(theLookImmersiveTracking.moduleKey),
                    )
                )
            }

            is TheLookTelneTixTrackingUiModel.ProductImageTelneTix -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "DemoApp/fashion_show/${theLookImmersiveTracking.articleKey}/look_grid",
                    eventAction = theLookImmersiveTracking.lookId,
                    eventLabel = "explore",
                    eventCategory = "fashion_show_article",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentType("feed_article"),
                        AdditionalProperty.ArticleId(theLookImmersiveTracking.articleKey)
                    )
                )
            }

            is TheLookTelneTixTrackingUiModel.ShareLookTelneTix -> {
                // The screen path and properties here are built from lookId as a plain value,
                // while the shop branch below reads lookId.id.
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "DemoApp/fashion_show/" + theLookImmersiveTracking.lookId,
                    eventAction = "shop_look",
                    eventLabel = "explore",
                    eventCategory = "fashion_show_article",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentType("feed_article"),
                        AdditionalProperty.ArticleId(theLookImmersiveTracking.articleKey),
                        AdditionalProperty.LookId(theLookImmersiveTracking.lookId)
                    )
                )
            }

            is TheLookTelneTixTrackingUiModel.ShopTheLookTelneTix -> {
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "DemoApp/fashion_show/" + theLookImmersiveTracking.lookId.id,
                    eventAction = "shop_look",
                    eventLabel = "explore",
                    eventCategory = "fashion_show_article",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentType(theLookImmersiveTracking.lookId.id)
                    )
                )
            }
        }
        // Exactly one hit is sent per call, whichever branch produced it.
        tracker.sendHit(additionalProperties)
    }

    override fun shareFile(url: String) {
        viewModelScope.launch {

            // Raising the flag first makes the state report a share in progress while the download
            // and file write run.
            loading.value = true

            runCatching {
                val initializationTime = System.currentTimeMillis()
                // Clearing the folder before writing keeps only the newest shared image in the
                // cache.
                removeCachedImages()
                val bitmap = ImageDownloader.getBitmap(application, url)
                // A null bitmap skips the write and leads to a null path being emitted.
                val cacheFile = bitmap?.let { saveBitmapToCache(it) }
                // Waits through LoaderExt, measured from the start time taken above, before the
                // result is emitted.
                LoaderExt.awaitMinimumDuration(initializationTime)
                fileToShareFlow.emit(cacheFile?.absolutePath)
            }.onFailure {
                fileToShareFlow.emit(null)
            }

            // Reached after both success and failure because runCatching does not rethrow; if emit
            // suspends waiting for a collector, the flag stays true until that emit returns.
            loading.value = false
        }
    }

    /**
     * Deletes each entry in the cache folder one at a time. File.delete does not remove a
     * non-empty subfolder, and a null from list() skips the loop.
     */
    private fun removeCachedImages() {
        val folder = File(application.cacheDir, FILE_PATH_IMMERSIVE_LOOKS)
        try {
            if (folder.isDirectory) {
                folder.list()?.forEach {
                    File(folder, it).delete()
                }
            }
        } catch (e: IOException) {
        }
    }

    /**
     * Returns the written file, or null if creating or writing it throws IOException. The Boolean
     * that compress returns is not checked.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): File? {
        val folder = File(application.cacheDir, FILE_PATH_IMMERSIVE_LOOKS)
        var file: File? = null
        try {
            // mkdirs returns false when the folder already exists; the result is ignored and the
            // write goes ahead.
            folder.mkdirs()
            // The timestamp replaces the placeholder in the pattern; a time of 12345 gives
            // "look_picture_12345.jpg".
            file = File(
                folder,
                FILE_LOOK_PICTURE_NAME_PATTERN.replace(
                    ID_PATTERN,
                    System.currentTimeMillis().toString()
                )
            )
            // use closes the stream even when compress or flush throws, and the exception then
            // reaches the catch below.
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                fileOutputStream.flush()
            }
        } catch (e: IOException) {
            return null
        }
        return file
    }

    private companion object {
        /**
         * This placeholder text must appear in the name pattern, since saveBitmapToCache replaces
         * it with the timestamp.
         */
        private const val ID_PATTERN = "%ID%"
        private const val FILE_LOOK_PICTURE_NAME_PATTERN = "look_picture_$ID_PATTERN.jpg"
        /**
         * removeCachedImages and saveBitmapToCache both resolve this folder name under the app
         * cache directory.
         */
        private const val FILE_PATH_IMMERSIVE_LOOKS = "immersive-looks"
    }
}
