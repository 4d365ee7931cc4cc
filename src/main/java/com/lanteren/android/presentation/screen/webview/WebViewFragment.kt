/*
 * Hosts a WebView that loads a URL from the fragment arguments, adds query parameters and request
 * headers to it, and steers every in-page navigation either to a native screen, to another app or
 * back into the WebView. onViewCreated sets up insets, the toolbar, optional Compose overlays,
 * WebView settings and JavaScript interfaces, then checks connectivity and asks the view model for
 * GDPR consents. showInAppDispatch and showUrl are WebViewView callbacks, reached through the view
 * model the fragment registers with addView; both record tokenHost, which headersFor uses to send
 * token headers only to that host. LVWebViewClient runs an ordered chain of checks on each
 * navigation, and onDestroyView tears the WebView down after reading its last URL.
 */
package com.lanteren.android.presentation.screen.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.akamai.botman.CYFMonitor
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.snackbar.Snackbar
import com.lanteren.android.R
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.usecase.authentication.oauth.RefreshAuthFromCheckoutUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.databinding.FragmentWebViewBinding
import com.lanteren.android.presentation.dialog.LVAlertView
import com.lanteren.android.presentation.extensions.addDispatchQueryParameter
import com.lanteren.android.presentation.extensions.addLvpassParams
import com.lanteren.android.presentation.extensions.configureSettings
import com.lanteren.android.presentation.extensions.applyImeInsetsPadding
import com.lanteren.android.presentation.extensions.applyNavigationBarInsets
import com.lanteren.android.presentation.extensions.applyStatusBarInsets
import com.lanteren.android.presentation.extensions.isSameHostAndPath
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.requestApplyInsetsWhenAttachedToWindow
import com.lanteren.android.presentation.extensions.gone
import com.lanteren.android.presentation.extensions.visible
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.KeyboardVisibilityListener
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.main.OnBackPressedListener
import com.lanteren.android.presentation.screen.pdp.models.CustomizationJsInterface
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.thankyou.ThankYouActivity
import com.lanteren.android.presentation.security.AkamaiSecurityHelper
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCheckoutLocalProvider
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Every argument is read lazily from the bundle built by newInstance, so the keys used here and in
 * newInstance must stay identical.
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment(R.layout.fragment_web_view), OnBackPressedListener,
    WebViewView {

    internal val viewModel by viewModels<WebViewViewModel>()
    internal val binding by viewBinding(FragmentWebViewBinding::bind)
    /**
     * Set to true when a navigation matches the Google checkout redirect URL; nothing in this
     * class sets it back to false.
     */
    internal var awaitingGoogleCheckout = false
    /**
     * Recomputed on each non-null navigation in shouldOverrideUrlLoading; while true,
     * handleBackPress refuses to step back through WebView history.
     */
    private var isConfirmationPage = false

    /**
     * Dagger Lazy defers creating both web interfaces until get() is called, which happens when
     * onViewCreated registers them with the WebView.
     */
    @Inject
    internal lateinit var analyticsWebInterface: Lazy<AnalyticsWebInterface>

    @Inject
    internal lateinit var appsFlyerWebInterface: Lazy<AppsFlyerWebInterface>

    /**
     * Used only by the confirm button to open the privacy URL; URL interception goes through
     * webViewRouter instead.
     */
    @Inject
    internal lateinit var router: WebViewRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var logger: Logger

    @Inject
    internal lateinit var json: Json

    @Inject
    internal lateinit var webViewRouter: WebViewRouter

    @Inject
    internal lateinit var akamaiSecurityHelper: AkamaiSecurityHelper

    @Inject
    internal lateinit var linkHandler: LinkHandler

    @Inject
    internal lateinit var linkClassifier: LinkClassifier

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * lateinit, so onActivityResult and the confirmation-page branch check isInitialized before
     * calling it.
     */
    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var refreshAuthFromCheckoutUseCase: RefreshAuthFromCheckoutUseCase

    @Inject
    internal lateinit var isFeatureAvailableUseCase: IsFeatureAvailableUseCase

    /**
     * May be null or blank; showInAppDispatch validates it before anything is loaded.
     */
    private val initialUrl: String? by lazy { requireArguments().getString("URL") }
    private val displayToolbar: Boolean by lazy { requireArguments().getBoolean("DISPLAY_TOOLBAR") }
    private val isCart: Boolean by lazy { requireArguments().getBoolean("IS_CART") }
    private val isPlpStory: Boolean by lazy { requireArguments().getBoolean("IS_PLP_STORY") }
    private val storyTitle: String by lazy { requireArguments().getString("STORY_TITLE") ?: "" }

    /**
     * Stored as an enum ordinal, and newInstance leaves the key out when there is no screen, so
     * the -1 default means absent. For example, a stored 2 maps to CartPreviousScreen.entries[2].
     */
    private val nativeCheckoutPreviousDest: CartPreviousScreen? by lazy {
        requireArguments().getInt("NATIVE_CHECKOUT_PREVIOUS_SCREEN", -1).takeIf { it != -1 }
            ?.let { CartPreviousScreen.entries[it] }
    }
    private val cartId: String? by lazy {
        requireArguments().getString("KEY_CART_ID")
    }
    private val isDistantRepairPbl: Boolean by lazy {
        requireArguments().getBoolean("KEY_IS_DISTANT_REPAIR_PBL")
    }
    private val showContactUs: Boolean by lazy {
        requireArguments().getBoolean("KEY_SHOW_CONTACT_US", false)
    }
    /**
     * A missing key or an unknown name both end in NO_CUSTOMIZATION, because valueOf throws on
     * unknown names and runCatching turns that into null.
     */
    internal val customizationType: CustomizationType by lazy {
        requireArguments().getString("CUSTOMIZATION_TYPE")
            ?.let { runCatching { CustomizationType.valueOf(it) }.getOrNull() }
            ?: CustomizationType.NO_CUSTOMIZATION
    }
    private val isCustomizationEnabled: Boolean
        get() = customizationType != CustomizationType.NO_CUSTOMIZATION

    /**
     * Cart pages switch on the sensor-data header, the SSO check before loading, the confirm
     * button and the cart-count refresh on teardown.
     */
    val isBotmanEnabled: Boolean
        get() = isCart

    /**
     * Builds a new map on every access from the current view state, so each load gets the latest
     * token. The Akamai headers go in first. Token headers are added only when the access token is
     * non-empty, and a null user id becomes an empty USERID_SF.
     */
    private val initialHeaders: HashMap<String, String>
        get() {
            val headerMap: HashMap<String, String> = hashMapOf()
            val accessToken = viewModel.viewState.value.accessToken
            akamaiSecurityHelper.addAkamaiHeaders(headerMap)
            if (!accessToken.isNullOrEmpty()) {
                val sfToken = viewModel.viewState.value.userId
                headerMap["USERID_SF"] = sfToken ?: ""
                headerMap["TOKEN_SF"] = accessToken
            }
            if (isBotmanEnabled) {
                // Sensor data is fetched again on each access, so every load sends a fresh value.
                headerMap["X-acf-sensor-data"] = CYFMonitor.getSensorData()
            }
            return headerMap
        }

    /**
     * Host of the last URL loaded through showInAppDispatch or showUrl; headersFor attaches token
     * headers only to requests for this host.
     */
    private var tokenHost: String? = null

    private fun headersFor(url: String): HashMap<String, String> {
        val headers = initialHeaders
        val host = url.toUri().host
        if (host == null || !host.equals(tokenHost, ignoreCase = true)) {
            headers.remove("USERID_SF")
            headers.remove("TOKEN_SF")
        }
        return headers
    }

    /**
     * Set to true by showContactUs and passed to the contact modal as its visibleState.
     */
    val loadingState = MutableStateFlow(false)
    val errorState = MutableStateFlow(false)

    override fun onBackPressed(): Boolean {
        return handleBackPress()
    }

    /**
     * Returns true only when the WebView actually went back. False leaves the back press to the
     * caller, such as the activity or onJsAlert. Story pages and the confirmation page never step
     * back through history.
     */
    fun handleBackPress(): Boolean {
        return if (binding.webView.canGoBack() && !isPlpStory && !isConfirmationPage) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    override fun showInAppDispatch(
        inAppDispatch: InAppDispatch,
        appConfig: AppConfig,
        consentList: ArrayList<ConsentUiModel>,
    ) {
        // An invalid URL shows a short generic-error snackbar on the UI thread and loads nothing.
        if (!initialUrl.isValidNonBlankUrl()) {
            activity?.runOnUiThread {
                Snackbar.make(
                    requireActivity()
                        .findViewById<View>(R.id.content),
                    CoreR.string.error_generic,
                    Snackbar.LENGTH_SHORT,
                ).show()
            }
            return
        }
        // Parameters are added in a fixed order: addLvpassParams first, then the consent flags,
        // then the dispatch parameter.
        var url = (initialUrl ?: "")
            .toUri()
            .addLvpassParams()

        val isEuropeanLocale = viewModel.viewState.value.isEuropeanLocale
        // Consent flags are appended only when the host contains that substring, the URL has no
        // consentAnalytics yet and the locale is European. Each flag takes the first consent of
        // its type, and a missing consent gives "false".
        if (url.host?.contains("vuitton") == true && !url.toString()
                .contains("consentAnalytics") && isEuropeanLocale
        ) {
            url = url.buildUpon().apply {
                appendQueryParameter(
                    "consentAnalytics",
                    consentList.firstOrNull { consent -> consent is ConsentUiModel.AnalyticsConsentUiModel }?.value?.toBoolean()
                        ?.toString() ?: false.toString(),
                )
                appendQueryParameter(
                    "consentPersonalization",
                    consentList.firstOrNull { consent -> consent is ConsentUiModel.CustomisationConsentUiModel }?.value?.toBoolean()
                        ?.toString() ?: false.toString(),
                )
                appendQueryParameter(
                    "consentAdvertising",
                    consentList.firstOrNull { consent -> consent is ConsentUiModel.SocialConsentUiModel }?.value?.toBoolean()
                        ?.toString() ?: false.toString(),
                )
            }.build()
        }

        url = url.addDispatchQueryParameter(viewModel.viewState.value.dispatchRegionCode?.value)
        // Recorded before loading so that later navigations from shouldOverrideUrlLoading keep
        // token headers only on this host.
        tokenHost = url.host

        // On cart pages nothing is loaded here; the URL goes to the view model's SSO check
        // instead.
        if (isBotmanEnabled) {
            viewModel.checkSSOForWebView(url.toString())
        } else {
            binding.webView.loadUrl(url.toString(), initialHeaders)
        }
    }

    /**
     * Logs the error. The snackbar appears only while the fragment is attached to an activity.
     */
    override fun showError(error: Throwable) {
        logger.logSafeE(TAG, error.message, error)
        activity?.let {
            Snackbar.make(
                it.findViewById<View>(R.id.content),
                CoreR.string.error_generic,
                Snackbar.LENGTH_SHORT,
            ).show()
        }
    }

    override fun showUrl(cartUrl: String) {
        // Moves tokenHost to the cart URL's host, so the token headers follow the newly loaded
        // page.
        tokenHost = cartUrl.toUri().host
        binding.webView.loadUrl(cartUrl, initialHeaders)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arrive through the fragment and are forwarded to the chat observer, with a guard
        // because the observer is lateinit.
        if (this::chatLifecycleObserver.isInitialized) {
            chatLifecycleObserver.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())

        val bottomBarHandling = BottomBarHandling(this, BottomBarHandling.BottomBarConfig.VISIBLE_WITH_ANIM)
        // The confirm button follows the keyboard: it shows only while the keyboard is open, and
        // only on cart pages.
        KeyboardVisibilityListener(view, lifecycle, object : KeyboardVisibilityListener.OnKeyboardVisibilityListener {
            override fun onKeyboardVisible() {
                binding.confirmButton.isVisible = isBotmanEnabled
                bottomBarHandling.setBottomBarVisibility(true)
            }

            override fun onKeyboardHidden() {
                binding.confirmButton.isVisible = false
                bottomBarHandling.setBottomBarVisibility(false)
            }
        })

        binding.fakeAppBarLayoutInclude.root.applyStatusBarInsets()
        binding.rootLayout.applyNavigationBarInsets()
        binding.webViewParentContainer.applyImeInsetsPadding()

        val webView = binding.webView
        // Bottom padding is the navigation-bar inset plus the IME inset. With a 48px bar and a
        // 300px keyboard it becomes 348px, and 48px once the keyboard closes. The insets are
        // returned unconsumed, so other listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(webView) { _, windowInsets ->
            val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            webView.updatePadding(bottom = navBarHeight + imeHeight)
            windowInsets
        }

        webView.requestApplyInsetsWhenAttachedToWindow()

        // Registers this fragment as the view model's WebViewView for this view lifecycle;
        // onDestroyView unregisters it.
        viewModel.addView(viewLifecycleOwner, this)
        // The checkout URL that follows a Google sign-in started from this page loads here.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { observeSocialLoginSuccess() }
        }

        if (displayToolbar) {
            // The toolbar's up button goes through the activity's back dispatcher instead of
            // calling handleBackPress directly.
            setupToolbar(binding.fakeAppBarLayoutInclude.toolbar) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // The story title replaces the toolbar image; both views are looked up in the
            // activity, not in this binding.
            if (isPlpStory && storyTitle.isNotEmpty()) {
                activity?.findViewById<ImageView>(R.id.toolbar_web_view_image)?.gone()
                activity?.findViewById<TextView>(R.id.toolbar_web_view_title)?.apply {
                    text = storyTitle
                    visible()
                }
            }
            if (showContactUs) {
                binding.fakeAppBarLayoutInclude.toolbar.addView(
                    ComposeView(requireContext()).apply {
                        // Ties the composition to the fragment view's lifecycle, so it is disposed
                        // together with the view.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        layoutParams = Toolbar.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.END,
                        )
                        setContent {
                            LVAppDalteTiaTheme {
                                // The initial value is null, so the icon appears only after the
                                // model emits and only while canOpenContactUs is true.
                                val contactUsUiModel by this@WebViewFragment.viewModel.contactUsUiModel.collectAsState(initial = null)
                                contactUsUiModel?.takeIf { it.canOpenContactUs }?.let { model ->
                                    LVCheckoutLocalProvider {
                                        ContactUsIcon(
                                            contactUsUiModel = model,
                                            onClick = ::showContactUs,
                                            onNotificationClick = ::showContactUs,
                                        )
                                    }
                                }
                            }
                        }
                    },
                )
            }
        } else {
            binding.fakeAppBarLayoutInclude.root.gone()
        }
        with(binding.webView) {
            val cookieManager = CookieManager.getInstance()
            // Third-party cookies are turned on for this WebView instance only.
            cookieManager.setAcceptThirdPartyCookies(this, true)
            // WebView timers are process-wide, so this resumes JavaScript timers that any other
            // WebView may have paused.
            resumeTimers()
            context?.let { setBackgroundColor(ContextCompat.getColor(it, R.color.off_white)) }
            setInitialScale(1)
            settings.configureSettings()
            // Lets page scripts open windows without a user gesture, together with the shared
            // settings applied by configureSettings.
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Enable geolocation for JS
            settings.setGeolocationEnabled(true)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = LVWebViewClient()
            webChromeClient = LVWebChromeClient()
            // The JavaScript names are the contract with page scripts; renaming them breaks the
            // calls those pages make.
            addJavascriptInterface(analyticsWebInterface.get(), "AnalyticsWebInterface")
            addJavascriptInterface(appsFlyerWebInterface.get(), "AppsFlyerWebInterface")

            // The "Android" bridge exists only on customization pages, and its callback reports
            // back to this fragment.
            if (isCustomizationEnabled) {
                val customizationCallback = WebViewFragmentCustomizationCallback(this@WebViewFragment)
                addJavascriptInterface(
                    CustomizationJsInterface(customizationCallback, json),
                    "Android",
                )
            }
            // Registers the WebView with the app-events SDK after all interfaces are added.
            AppEventsLogger.augmentWebView(binding.webView, this@WebViewFragment.context)
        }

        if (isCustomizationEnabled) {
            // Sends one screen event per customization type. NO_CUSTOMIZATION cannot occur under
            // the guard above, but keeps the when exhaustive.
            when (customizationType) {
                CustomizationType.MONOGRAM -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.MyMonogramWebViewScreen)
                CustomizationType.ENGRAVING -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.EngravingWebViewScreen)
                CustomizationType.HOTSTAMPING -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.HotstampingWebViewScreen)
                CustomizationType.PERFUME_ENGRAVING -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.PerfumeEngravingWebViewScreen)
                CustomizationType.NO_CUSTOMIZATION -> {}
            }
            // Overlays a confirm modal on the root layout. Confirming tracks the matching event
            // and finishes the activity.
            binding.rootLayout.addView(
                ComposeView(requireContext()).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    )
                    setContent {
                        LVAppDalteTiaTheme {
                            CustomizationFullScreenTurboModal(
                                isConfirmEnabled = true,
                                onClick = { onCustomizationConfirm() },
                            )
                        }
                    }
                },
            )
        }

        if (showContactUs) {
            // The contact mode is set before the modal composes, so the modal starts in
            // DISTANT_CARE or in the default mode.
            if (isDistantRepairPbl) {
                viewModel.setMode(ContactUsMode.DISTANT_CARE)
            } else {
                viewModel.setDefaultMode()
            }
            binding.rootLayout.addView(
                ComposeView(requireContext()).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    )
                    setContent {
                        LVAppDalteTiaTheme {
                            // The modal is visible while loadingState is true. A chosen method is
                            // navigated with the WebView's current size and the chat attachable.
                            ContactUsFullScreenTurboModal(
                                contactUsDelegate = this@WebViewFragment.viewModel,
                                visibleState = loadingState,
                                onContactUsSelected = { method ->
                                    contactUsNavigator.navigate(
                                        requireActivity(),
                                        method,
                                        binding.webView.width,
                                        binding.webView.height,
                                        chatAttachable,
                                    )
                                },
                            )
                        }
                    }
                },
            )
            // Reports the checkout screen only when the contact option is shown.
            viewModel.onScreenShown(ScreenType.CHECKOUT)
        }

        // Initial state only; the keyboard listener toggles it afterwards.
        binding.confirmButton.isVisible = isBotmanEnabled

        // Opens the legal privacy URL in a new web view; a null URL makes the click do nothing.
        binding.confirmButton.onClick {
            viewModel.viewState.value.legalPrivacyUrl?.let { legalPrivacyUrl ->
                router.openWebView(requireActivity(), legalPrivacyUrl)
            }
        }

        if (context != null) {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no connected active network, the WebView stays invisible and an alert replaces
            // the page.
            if (connectivityManager.activeNetworkInfo?.isConnected != true) {
                binding.webView.isInvisible = true
                val context = context
                if (context is FragmentActivity) {
                    val fragment = context.supportFragmentManager
                    val transaction = fragment.beginTransaction()
                    // An existing dialog with the same tag is dismissed, and if it was an
                    // LVAlertView the method returns without showing another one.
                    val prev = fragment.findFragmentByTag("tag alert")
                    if (prev != null) {
                        (prev as? DialogFragment)?.dismiss()
                        if (prev is LVAlertView) {
                            return
                        }
                    }
                    // Putting the dialog on the back stack lets a back press remove it.
                    transaction.addToBackStack(null)
                    val dialogFragment = LVAlertView()
                    val args = Bundle().apply {
                        putBoolean("IS_FISH_ACTIVITY_WHEN_CLOSE", true)
                    }
                    dialogFragment.arguments = args
                    dialogFragment.show(transaction, "tag alert")
                }
                // Returning early skips getGdprConsents, so offline screens never start the
                // consent request from here.
                return
            }
        }

        binding.webView.visible()
        // Runs only on the online path, after the WebView and overlays are fully configured.
        viewModel.getGdprConsents()
    }

    /**
     * The toolbar's contact button: tracks the opening from checkout and raises the contact sheet.
     */
    private fun showContactUs() {
        // Launched in viewModelScope, so the request outlives the view. Setting loadingState
        // afterwards shows the contact modal.
        viewModel.viewModelScope.launch { viewModel.openContactUs(ContactUsOrigin.CHECKOUT) }
        loadingState.value = true
    }

    /**
     * Tracks the confirm event for the current type, then always finishes the host activity, even
     * for NO_CUSTOMIZATION.
     */
    private fun onCustomizationConfirm() {
        when (customizationType) {
            CustomizationType.MONOGRAM -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnMyMonogramWebViewBottomSheetConfirmEvent)
            CustomizationType.ENGRAVING -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnEngravingWebViewBottomSheetConfirmEvent)
            CustomizationType.HOTSTAMPING -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnHotstampingWebViewBottomSheetConfirmEvent)
            CustomizationType.PERFUME_ENGRAVING -> viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnPerfumeEngravingWebViewBottomSheetConfirmEvent)
            CustomizationType.NO_CUSTOMIZATION -> {}
        }
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // Unregisters first, so no view-model callback reaches a view that is being torn down.
        viewModel.removeView(viewLifecycleOwner)
        nativeCheckoutPreviousDest?.let {
            // Read before the WebView is blanked below; reading it afterwards would give
            // about:blank. The launch uses viewModelScope because the view's scope is ending.
            val currentUrl = binding.webView.url
            viewModel.viewModelScope.launch {
                sendRefreshAuthFromCheckout(currentUrl.orEmpty())
            }
        }

        // Stop and clean up WebView to prevent memory leak
        with(binding.webView) {
            // Stop loading
            loadUrl("about:blank")
            // Clear history
            clearHistory()
            // Clear cache
            clearCache(true)
            // Destroy WebView to release resources
            onPause()
            removeAllViews()
            destroy()
        }

        // Remove the compose views added to the root layout
        binding.rootLayout.removeAllViews()

        // Cart pages refresh the cart count in viewModelScope, so the call survives the view's
        // destruction.
        if (isBotmanEnabled) {
            viewModel.viewModelScope.launch {
                refreshCartCount()
            }
        }
        // Called last, after all cleanup that still uses binding.
        super.onDestroyView()
    }

    /**
     * Inner class, so it reads the fragment's binding, view state and argument values directly.
     */
    inner class LVWebViewClient : WebViewClient() {

        /**
         * Stops the current load, then starts the intent. If starting fails, it loads the intent's
         * browser_fallback_url extra with host-filtered headers; without that extra nothing else
         * happens.
         */
        fun launchIntent(context: Context, intent: Intent) {
            binding.webView.stopLoading()
            runCatching { context.startActivity(intent) }
                .onFailure {
                    intent.getStringExtra("browser_fallback_url")?.let { fallbackUrl ->
                        binding.webView.loadUrl(fallbackUrl, headersFor(fallbackUrl))
                    }
                }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Hides the page while it loads and shows the fallback layout in its place;
            // onPageFinished reverses both. isInvisible keeps the WebView's layout space.
            binding.webView.isInvisible = true
            binding.exceptionFallbackLayout.visible()
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView,
            handler: HttpAuthHandler,
            host: String,
            realm: String,
        ) {
            // Http auth requests are declined
            handler.cancel()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.webView.visible()
            binding.exceptionFallbackLayout.isInvisible = true
        }

        /**
         * Checks run in a fixed order and the first match wins: confirmation page, intent scheme,
         * router redirection, custom tab, disallowed link, mailto, tel, homepage, external link,
         * care payment, native cancel, non-http scheme, Google checkout. Anything left is reloaded
         * with headers. Only a null URL returns false.
         */
        override fun shouldOverrideUrlLoading(view: WebView, uri: String?): Boolean {
            if (uri == null) {
                isConfirmationPage = false
                return false
            }

            val confirmationUrl = viewModel.viewState.value.confirmationPageUrl
            // Recomputed on every navigation, so leaving the confirmation page turns
            // back-navigation on again.
            isConfirmationPage = uri.isSameHostAndPath(confirmationUrl)

            if (isConfirmationPage) {
                // Check if native thank-you page feature is enabled → launch ThankYouActivity.
                if (isFeatureAvailableUseCase.isAnyAvailableBlocking(
                        Feature.NATIVE_THANK_YOU_PAGE_REDIRECT,
                    )
                ) {
                    activity?.let { activity ->
                        val previousScreen = nativeCheckoutPreviousDest ?: CartPreviousScreen.MAIN
                        activity.startActivity(
                            Intent(activity, ThankYouActivity::class.java)
                                .putExtra("PREVIOUS_SCREEN", previousScreen.ordinal),
                        )
                        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        activity.finish()
                    }
                    return true
                }

                // Feature disabled — pass the confirmation to the chat observer.
                if (this@WebViewFragment::chatLifecycleObserver.isInitialized) {
                    chatLifecycleObserver.fetchConfirmationDetails(cartId ?: "")
                }
            }

            // Every non-null navigation URL is logged.
            logger.logSafeE("Url-in-webView", uri)
            // Intent-scheme urls are launched as Android intents
            val uriLoaded = uri.toUri()
            val isIntentHandled = if (uriLoaded.scheme == "intent") {
                runCatching {
                    val context = requireContext()
                    // A URL that cannot be parsed makes the block return false. Any other
                    // exception, such as a detached fragment in requireContext, also gives false
                    // through getOrDefault, so the chain continues.
                    val intent = runCatching { Intent.parseUri(uriLoaded.toString(), Intent.URI_INTENT_SCHEME) }.getOrNull()
                        ?: return@runCatching false
                    // Web content may only start browsable activities
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector makes the intent resolve by action, data
                    // and category only, never by a class the page named.
                    intent.component = null
                    intent.selector = null
                    launchIntent(context, intent)
                    true
                }.getOrDefault(false)
            } else {
                false
            }
            if (isIntentHandled) {
                return true
            }
            // The prepared URL carries the same parameters as the initial load. It feeds the
            // router checks and the final load, while the mailto, tel and similar checks still
            // test the raw uri.
            val preparedUri = uriLoaded.addLvpassParams()
                .addDispatchQueryParameter(viewModel.viewState.value.dispatchRegionCode?.value)
            val urlString = preparedUri.toString()

            // Redirections configured for the url (Catalog, Wall, MyOrders, legal texts, external)
            val webRouteActivatorHandled = webViewRouter.handleRedirection(activity, urlString)
            if (webRouteActivatorHandled) {
                return true
            }

            // Handle custom tabs navigation logic
            val customTabActivatorHandled = webViewRouter.handleCustomTabNavigation(activity, urlString)
            // A custom-tab hand-off also finishes the hosting activity.
            if (customTabActivatorHandled) {
                activity?.finish()
                return true
            }

            // Links not allowed in the web view are handed to the link handler
            if (activity?.let { linkClassifier.isAllowedUrl(uri) } == false) {
                if (activity?.let { linkHandler.handleLink(uri, it) } == true) return true
            }

            val isMailTo = uri.startsWith("mailto:")
            if (isMailTo) {
                val mailTo = MailTo.parse(uri)
                val emailIntent = Intent(Intent.ACTION_SEND)
                val extraEmail = mailTo.to ?: ""
                val emailSubject = mailTo.subject
                val emailBody = mailTo.body
                val extraCc = mailTo.cc ?: ""
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(extraEmail))
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                emailIntent.putExtra(Intent.EXTRA_CC, arrayOf(extraCc))
                emailIntent.type = "message/rfc822"
                startActivity(emailIntent)
                return true
            } else {
                val isPhone = uri.startsWith("tel:")
                if (isPhone) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, uri.toUri())
                    startActivity(intent)
                    return true
                } else if (uri.contains("/homepage")) {
                    val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
                    activity?.startActivity(intent)
                    activity?.finish()
                    return true
                } else if (webViewRouter.isExternalOpenLinks(uri)) {
                    val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
                    startActivity(intent)
                    return true
                } else {
                    // Care service payment result (success, error or cancel)
                    val isCareServicePayment = isDistantRepairPbl && webViewRouter.hasCareServiceSuccessPayment(uri, activity)
                    if (isCareServicePayment) return true

                    // Native checkout order cancellation
                    val isNativeCheckoutResult = nativeCheckoutPreviousDest != null &&
                        urlString.contains("lvpass=true") &&
                        urlString.contains("cancelOrder=true")
                    if (isNativeCheckoutResult) {
                        activity?.let { act ->
                            act.setResult(
                                Activity.RESULT_OK,
                                Intent()
                                    .putExtra("NATIVE_CART_ORDER_CANCELED", true),
                            )
                            act.finish()
                        }
                        return true
                    }

                    // Non-http(s) schemes are offered to the system. If no app handles them, they
                    // fall through to the Google check and the final load.
                    val isHandled = if (preparedUri.scheme != "http" && preparedUri.scheme != "https") {
                        try {
                            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, preparedUri))
                            true
                        } catch (e: ActivityNotFoundException) {
                            false
                        }
                    } else {
                        false
                    }
                    if (isHandled) return true
                }
            }

            // Handle Google Sign-In redirection for checkout authentication.
            // Redirect to the internal Google authentication deep link.
            val googleCheckoutRedirectUrl = viewModel.viewState.value.googleCheckoutRedirectUrl
            // A prefix match on the configured redirect URL.
            val isGoogleCheckout = googleCheckoutRedirectUrl != null && uri.startsWith(googleCheckoutRedirectUrl)
            if (isGoogleCheckout) {
                awaitingGoogleCheckout = true
                // Shows the fallback layout while sign-in runs outside the WebView.
                binding.exceptionFallbackLayout.visible()
                val lvpassDeepLink = Uri.Builder()
                    .scheme("lvpass")
                    .encodedAuthority(DeepLink.AUTHENTICATE_GOOGLE.host)
                    .toString()
                val handled = linkHandler.handleLink(lvpassDeepLink, activity)
                // If the link handler does not take the deep link, the redirect URL itself is
                // loaded below.
                if (handled) return true
            }
            // The navigation is reloaded here with host-filtered headers, because returning false
            // alone would load it without custom headers. It then returns true so the web view
            // does not also load it.
            binding.webView.loadUrl(urlString, headersFor(urlString))
            return true
        }
    }

    inner class LVWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult,
        ): Boolean {
            // Confirming at once means no dialog is ever shown and the script continues; returning
            // true tells the WebView the alert was handled.
            result.confirm()
            // An alert whose message is BackHomOnclick, in any case, acts as a back command:
            // WebView history first, then the fragment back stack, then finishing the activity.
            if (message.equals("BackHomOnclick", ignoreCase = true)) {
                view.stopLoading()
                handleBackPress().takeIf { backHandled -> !backHandled }
                    ?.let {
                        activity?.let { host ->
                            val fm = host.supportFragmentManager
                            if (fm.backStackEntryCount > 0) {
                                fm.popBackStack()
                            } else {
                                host.finish()
                            }
                        }
                    }
            }
            return true
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback,
        ) {
            when {
                // Location is denied without remembering the choice unless the host is a
                // WebViewActivity, which checks GPS and answers the callback itself.
                activity == null || activity !is WebViewActivity -> callback.invoke(origin, false, false)
                else -> {
                    val activity = activity as WebViewActivity
                    activity.checkGps(callback, origin)
                }
            }
        }
    }

    companion object {
        val TAG: String = WebViewFragment::class.java.simpleName

        /**
         * Argument keys must match the lazy readers above. The previous screen is left out when
         * null, so the reader sees -1, and the customization type is stored by name.
         */
        fun newInstance(
            initialUrl: String?,
            isCart: Boolean,
            displayToolbar: Boolean,
            isPlpStory: Boolean,
            storyTitle: String,
            nativeCheckoutPreviousDest: CartPreviousScreen?,
            cartId: String = "",
            isDistantRepairPbl: Boolean = false,
            showContactUs: Boolean = false,
            customizationType: CustomizationType = CustomizationType.NO_CUSTOMIZATION,
        ): WebViewFragment =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("URL", initialUrl)
                    putBoolean("IS_CART", isCart)
                    putBoolean("DISPLAY_TOOLBAR", displayToolbar)
                    putBoolean("IS_PLP_STORY", isPlpStory)
                    putString("STORY_TITLE", storyTitle)
                    nativeCheckoutPreviousDest?.let {
                        putInt("NATIVE_CHECKOUT_PREVIOUS_SCREEN", it.ordinal)
                    }
                    putString("KEY_CART_ID", cartId)
                    putBoolean("KEY_IS_DISTANT_REPAIR_PBL", isDistantRepairPbl)
                    putBoolean("KEY_SHOW_CONTACT_US", showContactUs)
                    putString("CUSTOMIZATION_TYPE", customizationType.name)
                }
            }
    }
}
