/*
 * Hosts the main screen: it builds the Compose tree from Hilt-injected navigators and
 * activity-scoped view models, and turns incoming intents into navigation events sent to
 * MainActivityViewModel. Launch and onNewIntent intents both go through handleIntent. It checks,
 * in order, for a deep_link_value parameter, a repair retry flag, an order-confirmation host, a
 * store-mode QR launch, and allowed or pass app links. Anything else is rewritten to the lvpass
 * scheme and sent to a top-level tab. App-wide events are collected in lifecycleScope from
 * onCreate. Results from started activities come back through registered launchers that call the
 * companion helpers or handleRequestCode.
 */
package com.lanteren.android.presentation.screen.main

import OGPpLO.Cqcaig
import com.akamai.botman.CYFMonitor
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.usecase.authentication.oauth.RefreshAuthFromCheckoutUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatComposeContainer
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.extensions.getLVApplication
import com.lanteren.android.presentation.extensions.getCountryCodeFromPath
import com.lanteren.android.presentation.extensions.getBrandSubdomain
import com.lanteren.android.presentation.extensions.registerForStartResult
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.link.parsing.AppLinkPatterns
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.push.UtmNotificationTracker
import com.lanteren.android.presentation.push.checkNotificationsPermission
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.redirectlink.LinkViewModel
import com.lanteren.android.presentation.redirectlink.LinkViewModelImpl
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModelImpl
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.main.models.MainActivityUiEvent
import com.lanteren.android.presentation.screen.main.models.MainActivityViewState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.main.navigation.CatalogDeepLinkType
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanListener
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.android.presentation.utils.ArUtils
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType
import com.lanteren.android.presentation.screen.main.components.MainActivityComposable
import com.lanteren.android.presentation.screen.search.SearchActivity
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinations
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.filter.quickaccess.toIntent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import javax.inject.Inject

/**
 * Implements QrCodeScanListener, whose scans go to linkViewModel, and ChatHostActivity. The view
 * models come from the viewModels delegate, so they are scoped to this activity and shared with
 * the composables that receive them as parameters.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), QrCodeScanListener, ChatHostActivity {

    private val authenticationViewModel: AuthenticationViewModel by viewModels<AuthenticationViewModelImpl>()
    /**
     * Internal so the companion helpers can reach it. Every navigation request built from an
     * intent ends up here as a MainActivityUiEvent.
     */
    internal val viewModel: MainActivityViewModel by viewModels<MainActivityViewModelImpl>()
    private val filtersViewModel: QuickAccessFiltersViewModel by viewModels<QuickAccessFiltersViewModelImpl>()
    private val welcomeViewModel: WelcomeViewModel by viewModels<WelcomeViewModelImpl>()
    /**
     * Receives QR scans, the repair retry, and the outcomes decoded by handleRequestCode.
     */
    internal val linkViewModel: LinkViewModel by viewModels<LinkViewModelImpl>()

    /**
     * Only the second callback acts. It hands the returned intent to handleRequestCode, which
     * switches on its MAIN_ACTIVITY_REQUEST_CODE extra.
     */
    internal val requestCodeLauncher = registerForStartResult({}, { handleRequestCode(this, it.data) })
    /**
     * Used by openFiltersPage. One outcome clears the dropdown selection; the other reads
     * FILTER_ID from the returned intent and refreshes the product list.
     */
    private val filtersLauncher = registerForStartResult(
        { clearFiltersSelection(this) },
        { applyFilterIdFromIntent(this, it.data) },
    )
    /**
     * Its first callback only puts the main view model into loading through refreshMainViewModel;
     * the second does nothing.
     */
    private val mainRefreshLauncher = registerForStartResult({ refreshMainViewModel(this) }, {})
    /**
     * The grant result is ignored here. The launcher is internal so other code in the module can
     * start the request.
     */
    internal val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Injected fields are lateinit, so reading one before Hilt fills it throws. onActivityResult
     * checks isInitialized for that reason.
     */
    @Inject
    internal lateinit var passAppLinkBuilder: PassAppLinkBuilder

    @Inject
    internal lateinit var environmentProvider: EnvironmentProvider

    @Inject
    internal lateinit var linkClassifier: LinkClassifier

    @Inject
    internal lateinit var linkHandler: LinkHandler

    @Inject
    internal lateinit var refreshAuthFromCheckoutUseCase: RefreshAuthFromCheckoutUseCase

    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    /**
     * The same router is given to NavigationHandler and to MainActivityComposable, so both
     * navigate through one instance.
     */
    @Inject
    internal lateinit var mainActivityRouter: MainActivityRouter

    /**
     * Registered as a lifecycle observer in onCreate, and also receives every forwarded
     * onActivityResult call.
     */
    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    /**
     * Its events flow is shared by two collectors, each keeping only one AppEvent subtype.
     */
    @Inject
    internal lateinit var eventSender: LVEventSender

    /**
     * Given to the contact-us navigator and opened directly when the terms are accepted.
     */
    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before any content is attached, so the first frame is already drawn edge to edge.
        enableEdgeToEdge()

        // Flag nav bar handling and set the default filter source for this Activity
        intent.putExtra("SHOULD_HANDLE_LV_NAVBAR", true).putExtra("KEY_QAF_SOURCE", QafSource.PLP)
        // Content is attached through this container rather than set directly on the activity.
        val container = ChatComposeContainer(this)

        // Added before content is attached, so the chat observer sees the lifecycle events that
        // follow onCreate.
        lifecycle.addObserver(chatLifecycleObserver)
        // Each listener launches a collector in lifecycleScope; all of them are cancelled when the
        // activity is destroyed.
        listenToCartRefreshEvents()
        listenToRefreshAuthFromCheckoutEvents()
        listenToAppsFlyerDeeplink()

        environmentProvider.boUserApiUrl
        // Bot manager setup
        synchronized(CYFMonitor::class.java) {
            // Both blocks take the two CYFMonitor class locks in the same order. Any other code
            // locking both should keep that order so the locks cannot deadlock.
            synchronized(com.lormeto.cyfsecurity.CYFMonitor::class.java) {
                Cqcaig.d = true
            }
        }
        // Fetched outside the locks, so only the call that follows runs while both are held.
        val lvApplication: LVApplication = getLVApplication()
        synchronized(CYFMonitor::class.java) {
            synchronized(com.lormeto.cyfsecurity.CYFMonitor::class.java) {
                com.lormeto.cyfsecurity.CYFMonitor.e(lvApplication)
            }
        }

        ArUtils.checkAvailability(this)

        container.attachContent {
            LVAppDalteTiaTheme {
                val navController = rememberNavController()
                // The launch intent is handled in onReady rather than directly in onCreate. When
                // KEY_APP_LINK_NAVIGATION is true and the extra holds an AppLinkLV, its stored
                // destination and URL are used and the intent data is not parsed.
                NavigationHandler(
                    mainActivityRouter = mainActivityRouter,
                    postInit = {
                        viewModel.fetchGdprStateBlocking()
                    },
                    onReady = {
                        val appLink = this.intent.extras?.getSerializable(KEY_APP_LINK_LV)
                        if (this.intent.getBooleanExtra(KEY_APP_LINK_NAVIGATION, false) && appLink is AppLinkLV) {
                            handleNavigationWithAppLink(
                                destination = appLink.topLevelDestination,
                                appUrl = appLink.appUrl
                            )
                        } else {
                            // Otherwise the same handleIntent path as onNewIntent runs, with the
                            // two navigation functions passed by reference.
                            handleIntent(
                                intent = this@MainActivity.intent,
                                navigateToDeepLink = ::handleNavigationWithDeepLink,
                                navigateToAppLink = ::handleNavigationWithAppLink,
                            )
                        }
                    },
                )
                // The State object itself, not the delegated value, goes to applyFeatureFlags, so
                // that function can read values emitted after launch.
                val viewStateHolder = viewModel.viewState.collectAsState()
                val viewState by viewStateHolder
                // The speaker (MeltaLin) device search starts once per activity when its flag is on.
                LaunchedEffect(Unit) { applyFeatureFlags(viewStateHolder) }
                val featureFlags = viewState.mainActivityFeatureFlags
                // Rebuilt only when navController or one of these two flags changes. For example,
                // isECommerceEnabled going from false to true creates a new state, which also
                // restarts both LaunchedEffects keyed on it.
                val mainNavigationState = remember(navController, featureFlags.isECommerceEnabled, featureFlags.isTabBarWishlistEnabled) {
                    MainNavigationState(navController, featureFlags.isECommerceEnabled, featureFlags.isTabBarWishlistEnabled) {
                        edgeToEdgeFullTransparency(it)
                    }
                }
                val bottomSheetState = rememberLVModalBottomSheetState()
                // Starts as null, which is rendered as MainActivityBottomSheetType.None until a
                // sheet type is set.
                val bottomSheetType = remember { mutableStateOf<MainActivityBottomSheetType?>(null) }
                // Keyed on the navigation state, so collection restarts against the new state
                // whenever it is rebuilt.
                LaunchedEffect(mainNavigationState) {
                    collectMainActivityLifecycle(this@MainActivity, mainNavigationState, bottomSheetState, bottomSheetType)
                }
                // The link view model's effects (screens, login redirections, tabs, the locale sheet)
                LaunchedEffect(mainNavigationState) {
                    // In the sink, the sheet type is set before show(), so the sheet opens with
                    // the locale content instead of the previous type.
                    LinkSideEffectListener(
                        activity = this@MainActivity,
                        navigator = { callback -> viewModel.onUiEvent(MainActivityUiEvent.ShowAlreadySignedBottomSheet(callback)) },
                        sink = { dispatch ->
                            bottomSheetType.value = MainActivityBottomSheetType.ChangeLocaleBottomSheet(dispatch)
                            bottomSheetState.show()
                        },
                        eventSource = { destination, catalogRoute ->
                            viewModel.onUiEvent(MainActivityUiEvent.NavigateToTopLevelDestination(destination, catalogRoute))
                        },
                    ).listen()
                }
                // Sort-by and more-filters clicks both go through filtersLauncher, so their
                // results come back to applyFilterIdFromIntent or clearFiltersSelection.
                MainActivityComposable(
                    mainNavigationState = mainNavigationState,
                    bottomSheetState = bottomSheetState,
                    bottomSheetType = bottomSheetType.value ?: MainActivityBottomSheetType.None,
                    viewModel = viewModel,
                    router = mainActivityRouter,
                    passAppLinkBuilder = passAppLinkBuilder,
                    valmeFenNavigator = valmeFenNavigator,
                    welcomeViewModel = welcomeViewModel,
                    authenticationViewModel = authenticationViewModel,
                    filtersViewModel = filtersViewModel,
                    navController = navController,
                    feedTabOverride = viewModel.feedTabOverride,
                    onSearchClick = { startActivity(SearchActivity.createIntent(this)) },
                    onSortByClick = { openFiltersPage(FiltersDropDownType.SORT_BY) },
                    onMoreBooleansClick = { openFiltersPage(FiltersDropDownType.MORES_FILTERS) },
                    onLogOutClick = { authenticationViewModel.onCreateAccountClicked() },
                    onContactUsSelected = { method, width, height ->
                        contactUsNavigator.navigate(this, method, width, height, chatAttachable)
                    },
                    onAcceptTermsAndConditionsClicked = { chatAttachable.openChat() },
                    startLanmeZo = { url -> linkHandler.handleLink(url, this) },
                    onCancelLanmeZo = { bottomSheetState.hide() },
                )
            }
        }
    }

    /**
     * The source is fixed to PLP, matching the KEY_QAF_SOURCE extra written to this activity's
     * intent in onCreate.
     */
    private fun openFiltersPage(type: FiltersDropDownType) {
        filtersLauncher.launch(FiltersDestinations.ToTransparentFiltersPage(QafSource.PLP, type).toIntent(this))
    }

    /**
     * Each RefreshCartCountEvent refetches the cart size. Unlike onResume, this path does not
     * check isECommerceEnabled.
     */
    private fun listenToCartRefreshEvents() {
        lifecycleScope.launch {
            eventSender.events.filterIsInstance<AppEvent.RefreshCartCountEvent>().collect {
                viewModel.getCartSize()
            }
        }
    }

    /**
     * A null currentWebViewUrl is passed to the use case as an empty string.
     */
    private fun listenToRefreshAuthFromCheckoutEvents() {
        lifecycleScope.launch {
            eventSender.events.filterIsInstance<AppEvent.RefreshAuthFromCheckoutEvent>().collect {
                refreshAuthFromCheckoutUseCase.run(it.currentWebViewUrl.orEmpty())
            }
        }
    }

    /**
     * Null emissions are skipped; each non-null link goes to linkHandler with this activity.
     */
    private fun listenToAppsFlyerDeeplink() {
        lifecycleScope.launch {
            viewModel.appsFlyerDeeplink.collect { link ->
                link?.let { linkHandler.handleLink(it, this@MainActivity) }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent before handling, so later reads of this.intent, such as in
        // onReady, see the newest one.
        setIntent(intent)
        handleIntent(
            intent = intent,
            navigateToDeepLink = ::handleNavigationWithDeepLink,
            navigateToAppLink = ::handleNavigationWithAppLink,
        )
    }

    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only this request code is handled without calling super. Every other code falls through
        // to the base implementation.
        if (requestCode == 1486) {
            if (grantResults.isNotEmpty()) {
                for (grantResult in grantResults) {
                    // Stop at the first denied permission.
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        return
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        // Clears the analytics user id on every destroy, including when the activity is recreated
        // after a configuration change.
        FirebaseAnalytics.getInstance(this@MainActivity).setUserId(null)
        // The view model is told to stop before super.onDestroy runs.
        viewModel.onStop()
        super.onDestroy()
    }

    /**
     * The first match wins. A deep_link_value parameter is tried first, then the repair retry
     * flag, the order-confirmation host, a store-mode QR launch, and allowed or pass app links.
     * Otherwise the data is rewritten and a tab is chosen for it.
     */
    private fun handleIntent(
        intent: Intent?,
        navigateToDeepLink: (MainTopLevelDestination, Pair<Uri, String>?) -> Unit,
        navigateToAppLink: (MainTopLevelDestination, String) -> Unit,
    ) {
        // An intent with no data URI does nothing unless it carries a store code scanned from the
        // pass. Other extras alone, such as the selected nav item, are not acted on here.
        intent?.run { data ?: getStringExtra("KEY_RMS_CODE")?.let { Uri.EMPTY } }?.let { uri ->
            val deeplink = uri.getQueryParameter("deep_link_value")
            if (deeplink != null) {
                // Track the campaign, then open the deep link
                UtmNotificationTracker.trackCampaign(this, uri)
                linkHandler.handleLink(deeplink, this)
            } else {
                val rmsCode: String? = intent.getStringExtra("KEY_RMS_CODE")
                // On API 33 and above, ExtrasReader reads the launch mode. Older versions use the
                // deprecated untyped getter with a safe cast, so a wrong type becomes null.
                val storeModeLaunchMode: StoreModeLaunchMode? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ExtrasReader.getStoreModeLaunchMode(intent) as StoreModeLaunchMode?
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("KEY_STORE_MODE_LAUNCH_MODE") as? StoreModeLaunchMode
                }

                // The repair redirect retries the link view model and returns, so none of the
                // later branches run.
                if (intent.getBooleanExtra("EXTRA_REDIRECT_TO_REPAIR_CREATE", false)) {
                    linkViewModel.retry()
                    return
                }
                // The DeepLink host sits on the left, so an intent without data compares unequal
                // instead of failing.
                if (DeepLink.ORDER_CONFIRMATION.host == intent.data?.host) {
                    intent.data?.toString()?.let { link ->
                        linkHandler.handleLink(uriString = link, activity = this)
                    }
                } else if (rmsCode != null && storeModeLaunchMode == StoreModeLaunchMode.NEW_FROM_QRCODE_SCAN) {
                    // Needs both an RMS code and NEW_FROM_QRCODE_SCAN. An intent from createIntent
                    // with only rmsCode set keeps the default MAYBE_ONGOING_SESSION and skips this
                    // branch.
                    viewModel.onUiEvent(
                        MainActivityUiEvent.NavigateToTopLevelDestination(
                            topLevelDestination = MainTopLevelDestination.CATALOG,
                            catalogRoute = CatalogRoute(
                                catalogDeepLinkType = CatalogDeepLinkType.STORE_MODE,
                                rmsCode = rmsCode,
                                storeModeLaunchMode = storeModeLaunchMode,
                            )
                        )
                    )
                } else if (linkClassifier.isAllowedUrl(intent.data.toString())) {
                    // Allowed URLs and pass app links both go to dispatchAppLink. When data is
                    // null, the classifier receives the text "null" from toString().
                    dispatchAppLink(intent, navigateToAppLink)
                } else if (linkClassifier.isPassAppLink(intent.data.toString())) {
                    dispatchAppLink(intent, navigateToAppLink)
                } else {
                    // Convert the link to the lvpass scheme and keep its locale
                    val deepLink: Pair<Uri, String>? = intent.data?.let { link ->
                        var newLink: Uri = link
                        // Stays null unless one of the rewrite branches sets it, and becomes "" in
                        // the returned pair.
                        var locale: String? = null
                        // An https link is rebuilt under the lvpass scheme with only its query
                        // parameters and a non-blank fragment. Host and path are not copied, and
                        // the locale is whatever getCountryCodeFromPath returns.
                        if (link.scheme == "https") {
                            // Links on the videocall brand subdomain keep their https form and get
                            // an empty locale.
                            if (link.getBrandSubdomain() != "videocall") {
                                newLink = Uri.Builder().apply {
                                    scheme("lvpass")
                                    locale = link.getCountryCodeFromPath { it }
                                    link.queryParameterNames.forEach { param ->
                                        appendQueryParameter(param, link.getQueryParameter(param))
                                    }
                                    link.encodedFragment?.let { fragment ->
                                        fragment.ifBlank { null }?.let { safe ->
                                            encodedFragment(safe)
                                        }
                                    }
                                }.build()
                            }
                        } else if (!link.getQueryParameter("locale").isNullOrBlank()) {
                            locale = link.getQueryParameter("locale")
                            // Any original scheme is replaced by lvpass. Host, path segments and
                            // every parameter except locale are copied in their original order.
                            newLink = Uri.Builder().apply {
                                scheme("lvpass")
                                encodedAuthority(link.host)
                                link.pathSegments.forEach { appendPath(it) }
                                link.queryParameterNames.forEach { name ->
                                    if (name != "locale")
                                        appendQueryParameter(
                                            name,
                                            link.getQueryParameter(name)
                                        )
                                }
                            }.build()
                        }
                        // Links matching neither branch pass through unchanged, paired with an
                        // empty locale.
                        newLink to locale.orEmpty()
                    }
                    val first = deepLink?.first

                    // When the feed tab is visible and isWeAreReadyToShineEnabled is on, CATALOG
                    // is chosen whatever the link says. The view state is cast to
                    // MainActivityViewState.
                    val selectedNavItem: MainTopLevelDestination =
                        if (viewModel.isFeedTabVisible() && (viewModel.viewState.value as MainActivityViewState).mainActivityFeatureFlags.isWeAreReadyToShineEnabled) {
                            MainTopLevelDestination.CATALOG
                        } else if (first != null) {
                            // Runs only in this branch, before the tab is derived from the
                            // rewritten link's host.
                            viewModel.onResume()
                            getSelectedNavItem(first)
                        } else {
                            // With no data, the tab comes from the KEY_SELECTED_NAV_ITEM extra, or
                            // FEED if it is missing.
                            destinationOrDefault(intent)
                        }
                    // The deep link may be null here; the pair and the chosen tab are sent
                    // together as one UI event.
                    navigateToDeepLink(selectedNavItem, deepLink)
                }
            }
        }
    }

    /**
     * Uses the same API-level split as the launch-mode read. A missing or wrongly typed extra
     * gives FEED.
     */
    private fun destinationOrDefault(intent: Intent): MainTopLevelDestination {
        val destination = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ExtrasReader.getSelectedNavItem(intent) as MainTopLevelDestination?
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("KEY_SELECTED_NAV_ITEM") as? MainTopLevelDestination
        }
        return destination ?: MainTopLevelDestination.FEED
    }

    /**
     * Maps a link host to a tab. Hosts not listed, including a null host, give FEED. For example,
     * a link whose host equals DeepLink.REPAIR_CREATE.host gives SERVICES.
     */
    private fun getSelectedNavItem(
        link: Uri,
    ): MainTopLevelDestination {
        return when (link.host) {
            DeepLink.NATIVE_STORY.host,
            DeepLink.STORELOCATOR.host,
            DeepLink.EXPLORE.host -> {
                MainTopLevelDestination.FEED
            }
            DeepLink.CATALOG.host,
            DeepLink.STORE_MODE.host,
            -> {
                MainTopLevelDestination.CATALOG
            }
            DeepLink.ACTIVATE_ACCOUNT.host,
            DeepLink.LOGIN.host,
            DeepLink.REGISTER.host,
            DeepLink.GDPR.host,
            DeepLink.MY_LV.host,
            DeepLink.MY_ORDERS.host,
            DeepLink.EXCLUSIVE_SECTION.host,
            DeepLink.EXCLUSIVE_CATEGORY.host,
            DeepLink.EXCLUSIVE_DETAIL.host,
            DeepLink.CONNECTED.host,
            DeepLink.PAIRING_V1.host,
            DeepLink.PAIRING_V2.host,
            DeepLink.CERTIFICATES.host,
            -> {
                MainTopLevelDestination.MY_LV
            }
            DeepLink.REPAIR_CREATE.host,
            DeepLink.REPAIR_SECTION.host,
            DeepLink.REPAIR_VIDEOCALL.host,
            DeepLink.MY_APPOINTMENTS.host,
            -> {
                MainTopLevelDestination.SERVICES
            }
            else -> {
                MainTopLevelDestination.FEED
            }
        }
    }

    /**
     * Passed by reference to handleIntent and also called from onReady. It only wraps its
     * arguments in a NavigateToAppLink event.
     */
    private fun handleNavigationWithAppLink(
        destination: MainTopLevelDestination,
        appUrl: String,
    ) {
        viewModel.onUiEvent(
            MainActivityUiEvent.NavigateToAppLink(destination, appUrl)
        )
    }

    /**
     * Wraps the tab and the optional rewritten link with its locale in a NavigateToDeepLink event.
     */
    private fun handleNavigationWithDeepLink(
        destination: MainTopLevelDestination,
        deepLink: Pair<Uri, String>?
    ) {
        viewModel.onUiEvent(
            MainActivityUiEvent.NavigateToDeepLink(destination, deepLink)
        )
    }

    /**
     * Patterns are tried with find(), so a match anywhere in the URL counts. The homepage pattern
     * is tested before PLP and PDP, and unmatched links go to FEED. A null intent or null data
     * becomes the string "null".
     */
    private fun dispatchAppLink(intent: Intent?, navigateToAppLink: (MainTopLevelDestination, String) -> Unit) {
        val link = intent?.data.toString()
        val destination = when {
            AppLinkPatterns.homepagePattern.matcher(link).find() -> MainTopLevelDestination.FEED
            AppLinkPatterns.PLP_PATTERN.matcher(link).find() -> MainTopLevelDestination.CATALOG
            AppLinkPatterns.PDP_PATTERN.matcher(link).find() -> MainTopLevelDestination.CATALOG
            else -> MainTopLevelDestination.FEED
        }
        // The full URL string is passed on, not just the part that matched.
        navigateToAppLink(destination, intent?.data.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward results to the chat once it is injected
        if (::chatLifecycleObserver.isInitialized) {
            chatLifecycleObserver.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * From QRCode scanning
     */
    override fun onCodeScanned(qrCode: QRCode) {
        // Scan results go straight to the link view model; the activity does no parsing itself.
        linkViewModel.onQrCodeScanned(qrCode)
    }

    override fun onResume() {
        super.onResume()
        notificationsManager.checkNotificationsPermission(isPermissionRefused = false, this)
        // The view state is cast to MainActivityViewState. The cart size is fetched on each resume
        // only while e-commerce is enabled.
        if ((viewModel.viewState.value as MainActivityViewState).mainActivityFeatureFlags.isECommerceEnabled) {
            viewModel.getCartSize()
        }
    }

    /**
     * These helpers take the activity as a parameter because the launcher callbacks that call them
     * are registered during field initialisation.
     */
    companion object {
        val TAG: String = MainActivity::class.java.simpleName

        /**
         * Only sets loading to true; nothing here clears it.
         */
        fun refreshMainViewModel(activity: MainActivity) {
            activity.viewModel.setLoading(true)
        }

        /**
         * FILTER_ID is used as the sortId and an empty value becomes null. The filter key is the
         * current filters id, or "" if there is none. For example, FILTER_ID "" refreshes with no
         * sort, while a missing FILTER_ID skips the refresh.
         */
        fun applyFilterIdFromIntent(mainActivity: MainActivity, intent: Intent?) {
            intent?.getStringExtra("FILTER_ID")?.let {
                mainActivity.filtersViewModel.refreshPlp(
                    filterParams = FilterParams(
                        filterKey = (mainActivity.filtersViewModel.viewState.value as QuickAccessFiltersViewState).currentFiltersId
                            .orEmpty(),
                        sortId = it.ifEmpty { null },
                        source = QafSource.PLP,
                    )
                )
            }
            // Runs whether or not FILTER_ID was present, so the dropdown is closed after every
            // result handled here.
            mainActivity.filtersViewModel.onDropDownSelected(null)
        }

        fun clearFiltersSelection(mainActivity: MainActivity) {
            mainActivity.filtersViewModel.onDropDownSelected(null)
        }

        /**
         * Every extra is written even when it is null. The defaults give FEED and
         * MAYBE_ONGOING_SESSION, so handleIntent does not take the store-mode branch unless
         * NEW_FROM_QRCODE_SCAN is passed.
         */
        fun createIntent(
            context: Context,
            destination: MainTopLevelDestination = MainTopLevelDestination.FEED,
            rmsCode: String? = null,
            storeModeLaunchMode: StoreModeLaunchMode = StoreModeLaunchMode.MAYBE_ONGOING_SESSION,
            feedTab: String? = null,
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("KEY_SELECTED_NAV_ITEM", destination)
                .putExtra("KEY_RMS_CODE", rmsCode)
                .putExtra("KEY_STORE_MODE_LAUNCH_MODE", storeModeLaunchMode)
                .putExtra("KEY_FEED_TAB", feedTab)
            return intent
        }
    }

    /**
     * A null intent yields null and a missing extra yields 0; both fall to the empty else branch.
     * The two service cases start an activity only when toIntent returns non-null.
     */
    private fun handleRequestCode(activity: MainActivity, intent: Intent?) {
        when (intent?.getIntExtra("MAIN_ACTIVITY_REQUEST_CODE", 0)) {
            163 -> {
                activity.linkViewModel.setLoading(false)
            }
            164 -> {
                activity.linkViewModel.onScreenShown()
            }
            165 -> {
                activity.linkViewModel.dismissError()
            }
            166 -> {
                activity.linkViewModel.onCloseRequested()
            }
            1461 -> {
                ServicesDestinations.ToCareServicesPage.toIntent(activity)
                    ?.startIntentActivity(activity)
            }
            1462 -> {
                ServicesDestinations.ToOsaPage(OsaRoutesName.LOGIN).toIntent(activity)
                    ?.startIntentActivity(activity)
            }
            else -> {
            }
        }
    }
}
