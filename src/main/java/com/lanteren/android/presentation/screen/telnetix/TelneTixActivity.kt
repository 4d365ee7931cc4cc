/*
 * Shows an article screen built with Compose from the view model's state, reading its article key,
 * type and optional redirection target from intent extras that createIntent writes. User actions
 * from the composable come back through callbacks that start other activities, record tracking
 * events in the view model, toggle wishlist entries or enqueue wallpaper downloads with
 * DownloadManager. Deferred work is kept in pendingAction, which the authentication, monogram and
 * repair launchers replay after a successful result. Download ids are kept in downloadIds, which
 * the completion receiver registered between onResume and onPause checks. Audio playback is torn
 * down both when the user exits with a fade and in onDestroy.
 */
package com.lanteren.android.presentation.screen.telnetix

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanteren.android.R
import com.lanteren.android.data.audioplayer.AudioPlayerService
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.registerForStartResult
import com.lanteren.android.presentation.extensions.takeScreenshot
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.loading.LvLoadingWithEnterExitAnimation
import com.lanteren.android.presentation.screen.audioplayer.AudioPlayerViewModel
import com.lanteren.android.presentation.screen.audioplayer.AudioPlayerViewModelImpl
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.toIntent
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.telnetix.components.TelneTixComposable
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.livevideo.LiveVideoActivity
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.main.MainActivityRouter
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModelImpl
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixActivity
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity
import com.lanteren.foundation.model.domain.extensions.isNotNullOrBlank
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TelneTixActivity :
    Hilt_TelneTixActivity(R.layout.activity_fragment_container) {

    @Inject
    internal lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    /**
     * This callback runs pendingAction only when sign-in returns RESULT_OK, and it always clears
     * it, so a cancelled sign-in never replays the action later.
     */
    private val authenticationLauncher = registerForStartResult({ pendingAction = null }) {
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * Each viewModels delegate resolves lazily on first access and keeps the same instance for
     * this activity across configuration changes.
     */
    private val viewModel by viewModels<TelneTixViewModelImpl>()

    private val audioPlayerViewModel: AudioPlayerViewModel by viewModels<AudioPlayerViewModelImpl>()

    private val permissionsViewModel: PermissionsViewModel by viewModels<PermissionsViewModelImpl>()

    /**
     * Holds the ids returned by DownloadManager.enqueue for the most recent wallpaper request.
     * downloadWallpapers replaces the whole list on each call, so completions from an earlier
     * batch no longer match in the receiver.
     */
    private var downloadIds: List<Long> = emptyList()

    private val articleKey by lazy {
        intent.extras?.getString(ARTICLE_KEY_INTENT_EXTRA_KEY)
    }

    /**
     * Maps the string extra to the enum entry whose type matches it. A missing extra, or an
     * unknown value such as "foo", falls back to IMMERSIVE_ARTICLE.
     */
    private val articleType by lazy {
        val type = intent.extras?.getString(ARTICLE_TYPE_INTENT_EXTRA_KEY)
        TelneTixType.entries.firstOrNull { it.type == type }
            ?: TelneTixType.IMMERSIVE_ARTICLE
    }

    /**
     * The three redirection extras are read once, on first use, and stay null when the launching
     * intent did not set them. They drive the automatic jump handled in the immersivePage effect.
     */
    private val redirectionKey by lazy {
        intent?.getStringExtra(REDIRECTION_KEY_KEY)
    }

    private val redirectionArticleKey by lazy {
        intent?.getStringExtra(REDIRECTION_ARTICLE_KEY_KEY)
    }

    private val redirectionLookKey by lazy {
        intent?.getStringExtra(REDIRECTION_LOOK_KEY_KEY)
    }

    /**
     * Defaults to true when the extra or the whole extras bundle is absent. Intents built by
     * createIntent always store false under this key.
     */
    private val shouldShowHeader by lazy {
        intent.extras?.getBoolean(SHOULD_SHOW_HEADER_INTENT_EXTRA_KEY, true) ?: true
    }

    /**
     * Replays pendingAction only when the repair flow returns RESULT_OK, and clears it in every
     * case so a cancelled flow drops the deferred action. openValmeFen passes this launcher for
     * RepairCreate models.
     */
    private val repairCreateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            pendingAction?.invoke()
        }

        pendingAction = null
    }

    /**
     * Same contract as repairCreateLauncher. openValmeFen hands this launcher to the navigator for
     * Monogram models.
     */
    private val monogramLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            pendingAction?.invoke()
        }

        pendingAction = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two zero colors given to SystemBarStyle.auto make the navigation bar scrim
        // transparent in both light and dark themes, while content draws behind the system bars.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                0,
                0
            )
        )
        setContent {
            LVAppDalteTiaTheme {
                val viewState by viewModel.viewState.collectAsState()
                val context = LocalContext.current
                // The observer is created inside composition but guarded by isInitialized, so
                // recompositions keep the first instance. The lifecycle, onDestroy and the
                // wallpaper callback all refer to that one object.
                if (!::screenshotObserver.isInitialized) {
                    screenshotObserver = ScreenshotObserver(this@TelneTixActivity) {
                        onScreenshotTaken()
                    }
                }
                val coroutineScope = rememberCoroutineScope()
                // Keyed on Unit, this effect runs once when the content first enters composition,
                // so the screen view is tracked a single time rather than on each state change.
                LaunchedEffect(Unit) {
                    viewModel.trackArticle(
                        TelneTixTrackingUiModel.TelneTixScreen(
                            articleKey = articleKey,
                            articleType = articleType
                        )
                    )
                }
                // isShareAvailable is read only when this effect first runs. The observer is
                // attached to the lifecycle only if sharing is available at that moment, and
                // screenshot callbacks arrive only once it is attached.
                LaunchedEffect(Unit) {
                    if (viewState.isShareAvailable) {
                        lifecycle.addObserver(screenshotObserver)
                    }
                }
                // Reruns whenever the loaded page changes. With a page and a non-blank
                // redirectionArticleKey, it looks up the video CTA section with that key. A VIDEO
                // redirection opens that section's video full screen, and nothing opens if the
                // section or video is missing. A LOOK redirection needs a matching section that
                // has a key, and opens the look screen with the page title. Any other redirection
                // value does nothing.
                LaunchedEffect(viewState.immersivePage) {
                    if (viewState.immersivePage != null && redirectionArticleKey.isNotNullOrBlank()) {
                        val redirectionArticleSection =
                            viewState.immersivePage?.sections?.filterIsInstance<VideoCtaArticleSectionUiModel>()
                                ?.find { it.key == redirectionArticleKey }
                        if (redirectionKey == RedirectionType.VIDEO.value) {
                            onNavigateFromTelneTix(
                                TelneTixNavigationType.OpenVideoInFullScreen(
                                    redirectionArticleSection?.video
                                )
                            )
                        } else if (redirectionKey == RedirectionType.LOOK.value && redirectionArticleSection != null) {

                            redirectionArticleSection.key?.let {
                                startActivity(
                                    TheLookTelneTixActivity.createIntent(
                                        this@TelneTixActivity,
                                        articleKey ?: "",
                                        it,
                                        redirectionLookKey,
                                        viewState.immersivePage?.title ?: ""
                                    )
                                )
                            }
                        }

                    }

                }

                // The loading overlay is declared after the sections inside the same Box, so it
                // draws on top of them while visible.
                Box {
                    // Sections render only once a page is loaded; until then only the loading
                    // overlay can show.
                    viewState.immersivePage?.sections?.let { sections ->
                        TelneTixComposable(
                            viewModel = viewModel,
                            permissionsViewModel = permissionsViewModel,
                            audioPlayerViewModel = audioPlayerViewModel,
                            articleKey = articleKey ?: "",
                            articleType = articleType,
                            telneTixSections = sections,
                            isLoading = viewState.isLoading,
                            exitWithFade = this@TelneTixActivity::exitWithFade,
                            onNavigateFromTelneTix = this@TelneTixActivity::onNavigateFromTelneTix,
                            share = { bitmap -> TelneTixActionHandler(this@TelneTixActivity, 2)(bitmap) },
                            onProductWishlistClick = this@TelneTixActivity::onProductWishlistClick,
                            onWallpaperModuleClick = { wallpaperSection ->
                                coroutineScope.launch {
                                    // Screenshot detection is paused while the wallpapers are saved
                                    screenshotObserver.onPause(this@TelneTixActivity)
                                    checkPermissionAndDownloadWallpapers(wallpaperSection)
                                    // enqueue returns right away, so this fixed 4000 ms pause does
                                    // not wait for the files to be written. Detection resumes
                                    // after the interval whether or not the downloads have
                                    // finished.
                                    delay(4000)
                                    screenshotObserver.onResume(this@TelneTixActivity)
                                }
                            },
                            openPrivacyPolicy = {
                                startActivity(OptionsDestinations.ToPrivacyPolicyPage.toIntent(this@TelneTixActivity))
                            }
                        )
                    }
                    // Visible during loading and on error, but enabled is true only in the error
                    // state. Its back action exits through exitWithFade, like the article's own
                    // close.
                    LvLoadingWithEnterExitAnimation(
                        modifier = Modifier.Companion
                            .fillMaxSize()
                            .semantics { TelneTixActionHandler(context, 3).invoke(this) },
                        visible = viewState.isLoading || viewState.isError,
                        enabled = viewState.isError,
                        onBackClick = this@TelneTixActivity::exitWithFade
                    )
                }
            }
        }
    }

    /**
     * Repeats exitWithFade's audio teardown, so the media controller and AudioPlayerService are
     * also released when the activity is destroyed without passing through exitWithFade.
     */
    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(screenshotObserver)

        audioPlayerViewModel.destroyMediaController()
        stopService(
            Intent(
                this,
                AudioPlayerService::class.java
            )
        )
    }

    /**
     * Holds the section whose download is waiting for the storage permission result;
     * permissionLauncher reads it when the permission is granted.
     */
    private var pendingWallpaperSection: WallpaperArticleSectionUiModel? = null

    /**
     * Downloads at once when the permission is already granted, or on API 30 (R) and newer. On
     * older versions without the grant, it stores the section and requests WRITE_EXTERNAL_STORAGE,
     * and the download continues in permissionLauncher's callback.
     */
    fun checkPermissionAndDownloadWallpapers(wallpaperSection: WallpaperArticleSectionUiModel) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            downloadWallpapers(wallpaperSection.wallpapers)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downloadWallpapers(wallpaperSection.wallpapers)
        } else {
            pendingWallpaperSection = wallpaperSection
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Tracks the click, then enqueues one DownloadManager request per valid URL. Invalid or blank
     * entries are skipped, and an empty list simply stores an empty id list.
     */
    fun downloadWallpapers(uris: List<String>) {
        viewModel.trackArticle(
            TelneTixTrackingUiModel.ModuleWallpaperClickEvent(
                articleKey = articleKey,
                articleType = articleType
            )
        )

        // Every file in the batch is named from the page key. For example, key "k1" gives "AW-k1";
        // with no page loaded, the string template yields "AW-null".
        val disposition = "AW-${viewModel.viewState.value.immersivePage?.key}"

        val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val downloadIdList = mutableListOf<Long>()

        uris.forEach { url ->
            if (url.isValidNonBlankUrl()) {
                val request = DownloadManager.Request(Uri.parse(url))
                // For a URL whose path ends in "a.jpg" this yields "jpg", giving the file name
                // "AW-k1.jpg" in the public Downloads folder.
                val extension = MimeTypeMap.getFileExtensionFromUrl(url)

                request.apply {
                    setTitle("Atelier Wallpapers")
                    setDescription("Downloading")
                    // Keeps the system notification visible while the file downloads and after it
                    // completes.
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "$disposition.$extension"
                    )
                }

                // enqueue returns an id immediately. The matching ACTION_DOWNLOAD_COMPLETE
                // broadcast carries the same id, which is how the receiver pairs results with this
                // batch.
                val downloadId = manager.enqueue(request)
                downloadIdList.add(downloadId)
            }
        }

        downloadIds = downloadIdList
    }

    /**
     * Handles DownloadManager completion broadcasts while registered, from onResume to onPause.
     * Ids not in downloadIds are ignored, including the -1 default used when the extra is missing.
     * For a match, it queries the download's status and updates the first wallpaper section's
     * download state: a successful status sets isDownloading to false, and any other status sets
     * downloadSuccess to false.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Hands the broadcast to the imported auto-track helper before any filtering by id.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId in downloadIds) {
                val immersivePage = viewModel.viewState.value.immersivePage
                val imageSection = immersivePage?.sections
                    ?.filterIsInstance<WallpaperArticleSectionUiModel>()
                    ?.firstOrNull()
                val query = DownloadManager.Query().setFilterById(downloadId)
                val downloadManager =
                    context?.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                val cursor = downloadManager.query(query)
                // An empty cursor, meaning no row for the id, leaves the state unchanged; the
                // cursor is closed either way.
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    if (cursor.getInt(statusIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                        imageSection?.wallpaperDownloadState?.let {
                            it.value = it.value.copy(isDownloading = false)
                        }
                    } else {
                        imageSection?.wallpaperDownloadState?.let {
                            it.value = it.value.copy(downloadSuccess = false)
                        }
                    }
                }
                cursor.close()
            }
        }
    }

    /**
     * Assigned during the first composition in onCreate. Members that use it, such as onDestroy
     * and the wallpaper callback, need that composition to have run first.
     */
    private lateinit var screenshotObserver: ScreenshotObserver

    /**
     * Pairs with the registration in onResume. Completion broadcasts sent while paused are not
     * delivered here, though downloadIds is kept for any that arrive after resuming.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()

        // fadeToBlack leaves the decor view at alpha 0 when it opens another TelneTix ValmeFen
        // without finishing. This line restores full opacity when the user returns.
        window.decorView.alpha = 1f

        audioPlayerViewModel.onEvent(AudioPlayerEvent.PlayerUiChange)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

        // The export flag lets DownloadManager, which runs in a different process, deliver its
        // broadcast to this receiver registered at runtime; newer platform versions require such a
        // flag.
        ContextCompat.registerReceiver(
            this,
            downloadReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Deferred action replayed by the result launchers. onProductWishlistClick stores its click
     * handler here before sending a logged-out user to sign in, and each launcher clears it after
     * its result.
     */
    internal var pendingAction: (() -> Unit)? = null

    /**
     * The click is ignored when the product has no productId. Otherwise isInWishlist decides
     * between removal and addition, each run in lifecycleScope and tracked with the SKU and price.
     * Logged-out users are sent to authentication with the WISHLIST context, and the same
     * handleClick runs later from authenticationLauncher if sign-in returns RESULT_OK.
     */
    private fun onProductWishlistClick(item: ProductsArticleSectionUiModel.ImmersiveProductUiModel) {
        // A local function, so the exact same logic can be stored in pendingAction and replayed.
        // It captures item from this call, so a replay acts on the product that was tapped.
        fun handleClick() {
            if (item.info?.productId != null) {
                if (item.info.isInWishlist) {
                    // The wishlist change runs in a coroutine, while trackArticle fires right
                    // away, before that change completes.
                    lifecycleScope.launch { viewModel.deleteProductFromWishlistAndNotify(item.sku.id) }
                    viewModel.trackArticle(
                        TelneTixTrackingUiModel.ProductDeleteWishlistClickEvent(
                            articleKey = articleKey.orEmpty(),
                            articleType = articleType,
                            sku = SkuIdUiModel.toSkuId(item.sku),
                            price = item.info.price
                        )
                    )
                } else {
                    lifecycleScope.launch { viewModel.addProductToWishlistAndNotify(item.sku.id) }
                    viewModel.trackArticle(
                        TelneTixTrackingUiModel.ProductAddWishlistClickEvent(
                            articleKey = articleKey.orEmpty(),
                            articleType = articleType,
                            sku = SkuIdUiModel.toSkuId(item.sku),
                            price = item.info.price
                        )
                    )
                }
            }
        }

        // Login state is read from the current state value at tap time.
        if (viewModel.viewState.value.isUserLoggedIn) {
            handleClick()
        } else {
            pendingAction = ::handleClick
            onNavigateFromTelneTix(
                TelneTixNavigationType.OnLaunchAuthentication(LoginContext.WISHLIST)
            )
        }
    }

    /**
     * Registered as a property initializer, so like the other launchers it exists before the
     * activity starts, as the Activity Result API requires. On denial nothing is downloaded, and
     * the stored section stays until a later request replaces it.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            pendingWallpaperSection?.let { downloadWallpapers(it.wallpapers) }
        }
    }

    private fun onScreenshotTaken() {
        // Captures the window's decor view into a bitmap and passes it to
        // showScreenshotNotification, which runs the view model's notification call in
        // lifecycleScope.
        window.decorView.takeScreenshot(window) { screenshot ->
            showScreenshotNotification(this, screenshot)
        }
        viewModel.trackArticle(
            TelneTixTrackingUiModel.ScreenshotTakenEvent(
                articleKey = articleKey.orEmpty(),
                articleType = articleType
            )
        )

    }

    /**
     * Audio is stopped before the fade begins, and finish runs only from the animation's end
     * callback, 500 ms later.
     */
    private fun exitWithFade() {
        audioPlayerViewModel.destroyMediaController()
        stopService(
            Intent(
                this,
                AudioPlayerService::class.java
            )
        )
        fadeToBlack(onEnd = this::finish)
    }

    /**
     * Animates the decor view's alpha from 1 to 0 over 500 ms, then calls onEnd in onAnimationEnd.
     * The follow-up action, either finish or opening a ValmeFen, therefore runs only once the
     * screen is black. The animator also calls onAnimationEnd after a cancel.
     */
    private fun fadeToBlack(onEnd: () -> Unit) {
        val fade = ObjectAnimator.ofFloat(window.decorView, "alpha", 1f, 0f).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }
        fade.start()
    }

    /**
     * Pauses audio before every route. A ValmeFen click is tracked, and a TelneTix target opens
     * after the fade while other targets open at once. The look CTA needs both the section key and
     * articleKey, and uses the page title or "" as the show name. Product clicks open the PDP by
     * SKU id. Authentication goes through authenticationLauncher so pendingAction can be replayed.
     * Full-screen video opens only when a video is present.
     */
    private fun onNavigateFromTelneTix(type: TelneTixNavigationType) {
        audioPlayerViewModel.onEvent(AudioPlayerEvent.Pause)
        when (type) {
            is TelneTixNavigationType.OnValmeFenClick -> {
                viewModel.trackArticle(
                    TelneTixTrackingUiModel.ModuleDeeplinkClickEvent(
                        articleKey = articleKey,
                        articleType = articleType
                    )
                )
                val valmeFen = type.valmeFen
                if (valmeFen is ValmeFenUiModel.TelneTix) {
                    fadeToBlack { openValmeFen(valmeFen) }
                } else {
                    this.openValmeFen(valmeFen)
                }
            }

            is TelneTixNavigationType.OnLookModuleCtaClick -> {
                viewModel.trackArticle(
                    TelneTixTrackingUiModel.ModuleLookClickEvent(
                        articleKey = articleKey,
                        moduleKey = type.lookSection.key,
                        articleType = articleType
                    )
                )
                type.lookSection.key?.let { articleKey?.let { key ->
                    viewModel.viewState.value.immersivePage?.title.orEmpty().let { showName ->
                        startActivity(
                            TheLookTelneTixActivity.createIntent(
                                this,
                                key,
                                it,
                                null,
                                showName
                            )
                        )
                    }
                } }
            }

            is TelneTixNavigationType.OnProductModuleClick -> {
                startActivity(
                    PdpActivity.createIntent(
                        context = this,
                        sku = type.sku.id
                    )
                )
            }

            TelneTixNavigationType.RedirectToWishlist -> {
                startActivity(
                    WishlistActivity.createIntent(
                        context = this
                    )
                )
            }

            is TelneTixNavigationType.OnLaunchAuthentication -> {
                val intent = AuthenticationActivity.createIntent(
                    context = this,
                    route = AuthenticationActivity.Routes.WELCOME_PAGE_WITH_EXIT,
                    loginContext = type.loginContext,
                    authOrigin = TrackingAuthOrigin.ONBOARDING
                )
                authenticationLauncher.launch(intent)
            }

            is TelneTixNavigationType.OpenVideoInFullScreen -> {
                type.video?.let {
                    startActivity(
                        LiveVideoActivity.createIntent(
                            context = this,
                            liveVideoId = LiveVideoIdUiModel(it.id),
                        )
                    )
                }
            }
        }
    }

    /**
     * Passes a bundle with EXPLORE_IS_DEEP_IN_HIERARCHY set to true. Monogram and RepairCreate
     * models get the launcher whose result replays pendingAction, and every other model gets null.
     */
    private fun openValmeFen(model: ValmeFenUiModel) {
        valmeFenNavigator.navigate(
            activity = this,
            model = model,
            bundle = Bundle().apply {
                putBoolean("EXPLORE_IS_DEEP_IN_HIERARCHY", true)
            },
            launcher = when (model) {
                is ValmeFenUiModel.Monogram -> monogramLauncher
                is ValmeFenUiModel.RepairCreate -> repairCreateLauncher
                else -> null
            }
        )
    }

    companion object {
        /**
         * Exposes the private view model to other code in the module.
         */
        internal fun getViewModel(activity: TelneTixActivity): TelneTixViewModelImpl = activity.viewModel

        /**
         * Runs the view model's notification call in the activity's lifecycleScope, so it is
         * cancelled when the activity is destroyed.
         */
        internal fun showScreenshotNotification(activity: TelneTixActivity, screenshot: Bitmap) =
            activity.lifecycleScope.launch { activity.viewModel.displayScreenshotNotification(screenshot) }

        private const val ARTICLE_KEY_INTENT_EXTRA_KEY = "ARTICLE_KEY"
        private const val ARTICLE_TYPE_INTENT_EXTRA_KEY = "ARTICLE_TYPE"
        private const val REDIRECTION_KEY_KEY = "REDIRECTION_KEY"
        private const val REDIRECTION_ARTICLE_KEY_KEY = "REDIRECTION_ARTICLE_KEY"
        private const val REDIRECTION_LOOK_KEY_KEY = "REDIRECTION_LOOK_KEY"
        private const val SHOULD_SHOW_HEADER_INTENT_EXTRA_KEY = "IS_DEEP_IN_HIERARCHY"
        /**
         * Only articleKey is required, and the type defaults to IMMERSIVE_ARTICLE's string. Null
         * redirection extras are written as null and read back as null. The header flag is always
         * written as false, so shouldShowHeader is false for every intent built here.
         */
        fun createIntent(
            context: Context,
            articleKey: String,
            articleType: String = TelneTixType.IMMERSIVE_ARTICLE.type,
            redirectionKey: String? = null,
            redirectionArticleKey: String? = null,
            redirectionLookKey: String? = null
        ) = Intent(context, TelneTixActivity::class.java).apply {
            putExtra(ARTICLE_KEY_INTENT_EXTRA_KEY, articleKey)
            putExtra(ARTICLE_TYPE_INTENT_EXTRA_KEY, articleType)
            putExtra(REDIRECTION_KEY_KEY, redirectionKey)
            putExtra(REDIRECTION_ARTICLE_KEY_KEY, redirectionArticleKey)
            putExtra(REDIRECTION_LOOK_KEY_KEY, redirectionLookKey)
            putExtra(SHOULD_SHOW_HEADER_INTENT_EXTRA_KEY, false)
        }
    }

}
