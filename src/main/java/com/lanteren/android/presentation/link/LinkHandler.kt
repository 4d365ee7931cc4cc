/*
 * Routes an incoming link string to an in-app screen and dispatches contact-us choices to their
 * matching activity helpers. handleLink first applies warm-start exclusions, then rewrites pass
 * app links and keeps only trusted URLs. It parses them into a ParsedLink and branches on the
 * LaunchContext. On a cold start each link type launches its screen directly. On a warm start each
 * type is first mapped to a LinkTarget, and only standalone intents are launched. Allowed links
 * that stay unhandled on a cold start fall back to an in-app web view.
 */
package com.lanteren.android.presentation.link

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.extensions.isSameHostAndPath
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.openKakaoChat
import com.lanteren.android.presentation.extensions.openWhatsApp
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.extensions.sendSms
import com.lanteren.android.presentation.helper.NavigationHelper
import com.lanteren.android.presentation.link.models.LaunchContext
import com.lanteren.android.presentation.link.models.LinkTarget
import com.lanteren.android.presentation.link.models.ParsedLink
import com.lanteren.android.presentation.link.navigation.LinkNavigator
import com.lanteren.android.presentation.link.parsing.AppLinkPatterns
import com.lanteren.android.presentation.link.parsing.LinkClassifier
import com.lanteren.android.presentation.link.parsing.LinkParser
import com.lanteren.android.presentation.screen.telnetix.fromDeepLink
import com.lanteren.android.presentation.screen.telnetix.toIntent
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity
import javax.inject.Inject

/**
 * The classifier injected here serves the allow checks, while trust and pass-app-link checks go
 * through parser.linkClassifier. navigator builds and launches the per-type intents, and
 * navigationHelper serves only the cold-start web view fallback.
 */
class LinkHandler @Inject constructor(
    private val classifier: LinkClassifier,
    private val parser: LinkParser,
    private val navigator: LinkNavigator,
    private val navigationHelper: NavigationHelper,
) {

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun handleLink(
        uriString: String,
        activity: FragmentActivity?,
        launcher: ActivityResultLauncher<Intent>? = null,
        launchContext: LaunchContext = LaunchContext.Cold,
    ): Boolean {
        if (activity == null) return false

        // These exclusions run only for warm launches, and only for URLs the classifier allows. An
        // excluded app link or a video call URL returns false before any parsing, and it never
        // reaches the web view fallback, which is cold-only anyway.
        if (launchContext is LaunchContext.Warm) {
            val routingData = launchContext.routingData
            if (classifier.isAllowedUrl(uriString)) {
                if (uriString in routingData.excludedAppLinks) return false
                if (AppLinkPatterns.isVideoCallUrl(uriString)) return false
            }
        }

        // Set only when a parsed link was routed. When it stays false, control falls through to
        // the cold-start fallback below.
        var handled = false

        // Pass app links are rewritten to the environment's deep link scheme before parsing
        val normalizedUrl = uriString.let { rawUrl ->
            if (parser.linkClassifier.isPassAppLink(rawUrl)) {
                // If the converter yields null for the current environment scheme, the raw URL is
                // kept unchanged.
                parser.environmentProvider.environmentScheme
                    .let { scheme ->
                        parser.passAppLinkConverter.convert(rawUrl, scheme)
                            ?.toString()
                    } ?: rawUrl
            } else {
                rawUrl
            }
        }

        // An untrusted URL gives a null target, so no ParsedLink exists. The parser can also
        // return null, and in both cases only the fallback can still apply.
        val targetUrl = normalizedUrl.takeIf(parser.linkClassifier::isTrustedUrl)?.let(Uri::parse)
        val linkEvent = targetUrl?.let(parser::parse)

        if (linkEvent != null) {
            // Each branch's Boolean becomes handled. Returning false from a branch lets a cold
            // start still try the web view fallback.
            handled = when (launchContext) {
                is LaunchContext.Cold -> {
                    when (linkEvent) {
                        is ParsedLink.AuthenticateGoogle -> {
                            navigator.webViewSocialAuthenticationHandler.startSocialLogin(activity)
                            true
                        }
                        is ParsedLink.TelneTix -> {
                            // fromDeepLink may give null, in which case launchIntent receives a
                            // null intent. Its Boolean result is used as handled instead of a
                            // fixed true.
                            fromDeepLink(linkEvent.uri, null)
                                ?.toIntent(activity)
                                .let { navigator.navigationHelper.launchIntent(it, activity) }
                        }
                        is ParsedLink.WebView -> {
                            navigator.webViewRouter.openWebView(activity, linkEvent.url)
                            true
                        }
                        is ParsedLink.StoreLocator -> {
                            // The store locator URL is read from the cached app config on a cold
                            // start. The warm branch uses routingData instead.
                            navigator.navigationHelper.launchIntent(
                                PdpDestinations.ToStoreLocatorPage(
                                    navigator.requireCachedAppConfigUseCase.getAppConfig().storeLocatorUrl,
                                ).toIntent(activity),
                                activity,
                            )
                            true
                        }
                        is ParsedLink.CatalogProductList -> {
                            // A null SKU list intent reports false, so an allowed URL then opens
                            // in the fallback web view.
                            navigator.createSkuListIntent(activity, linkEvent.queryUri).let {
                                if (it == null) false
                                else {
                                    navigator.navigationHelper.launchIntent(it, activity)
                                    true
                                }
                            }
                        }
                        is ParsedLink.Services -> {
                            // The services tab opens only when the link arrives in MainActivity.
                            // From any other activity this gives false and leads to the fallback.
                            if (activity is MainActivity) {
                                MainActivity.createIntent(
                                    activity,
                                    destination = MainTopLevelDestination.SERVICES,
                                ).let { navigator.navigationHelper.launchIntent(it, activity) }
                                true
                            } else {
                                false
                            }
                        }
                        is ParsedLink.RepairCreate -> {
                            // Logged-in users go straight to the care-services create page. Other
                            // users get the welcome page, and only in that case is the caller's
                            // launcher passed on so it receives that screen's result.
                            val isLoggedIn = navigator.userSessionService.isLoggedIn
                            (if (isLoggedIn) ServicesDestinations.ToCareServicesCreatePage
                                .toIntent(activity)
                            else ServicesDestinations.ToWelcomePage.toIntent(activity))
                                .let {
                                    navigator.navigationHelper.launchIntent(it, activity, if (isLoggedIn) null else launcher)
                                }
                        }
                        is ParsedLink.Appointments -> {
                            // Opens the OSA flow at the location form and carries the link's
                            // reason along.
                            ServicesDestinations.ToOsaPage(
                                rootScreen = OsaRoutesName.LOCATION_FORM,
                                reason = linkEvent.reason,
                            )
                                .toIntent(activity)
                                .let { navigator.navigationHelper.launchIntent(it, activity) }
                        }
                        is ParsedLink.LegalNotices -> {
                            navigator.createWebViewIntent(activity, linkEvent.url)
                                .let { navigator.navigationHelper.launchIntent(it, activity) }
                            true
                        }
                        is ParsedLink.OrderConfirmation -> {
                            // The web view opens only if retUrl matches the configured
                            // confirmation page in host and path. For example, a retUrl on the
                            // same host but a different path gives false, which leads to the
                            // fallback.
                            val confirmationUrl = navigator.requireCachedAppConfigUseCase.getAppConfig().confirmationPageUrl
                            val shouldOpenWebView = linkEvent.retUrl.isSameHostAndPath(confirmationUrl)
                            if (!shouldOpenWebView) false
                            else {
                                navigator.webViewRouter.openWebView(
                                    activity = activity,
                                    url = linkEvent.retUrl,
                                )
                                true
                            }
                        }
                        else -> {
                            // All remaining link types are resolved by the navigator. A null
                            // intent reports false.
                            navigator.resolveLinkIntent(activity, linkEvent)?.let { intent ->
                                navigator.navigationHelper.launchIntent(intent, activity)
                                true
                            } ?: false
                        }
                    }
                }
                is LaunchContext.Warm -> {
                    val routingData = launchContext.routingData
                    // No branch launches anything here. Each one only produces a LinkTarget, and
                    // the launch decision is made after the when. StoreLocator takes its URL from
                    // routingData instead of the app config, and SharedWishlist passes the link's
                    // SKU ids and date to the wishlist screen.
                    val target = when (linkEvent) {
                        is ParsedLink.StoryArticle -> {
                            // Story articles are handled only on warm starts. On a cold start they
                            // reach the else branch and go through resolveLinkIntent.
                            fromDeepLink(articleKey = linkEvent.articleKey)
                                ?.toIntent(activity)
                                .let { LinkNavigator.toLinkTarget(it) }
                        }
                        is ParsedLink.TelneTix -> {
                            fromDeepLink(linkEvent.uri)
                                ?.toIntent(activity)
                                .let { LinkNavigator.toLinkTarget(it) }
                        }
                        is ParsedLink.WebView -> LinkTarget.StandaloneIntent(
                            WebViewActivity.createIntent(activity, linkEvent.url),
                        )
                        is ParsedLink.StoreLocator -> LinkTarget.StandaloneIntent(
                            WebViewActivity.createIntent(activity, routingData.storeLocatorUrl),
                        )
                        is ParsedLink.SharedWishlist -> {
                            LinkTarget.StandaloneIntent(
                                WishlistActivity.createIntent(
                                    activity,
                                    sharedWishlistSkus = linkEvent.skuIds,
                                    sharedWishlistDate = linkEvent.date,
                                ),
                            )
                        }
                        is ParsedLink.CatalogProductList -> {
                            navigator.createSkuListIntent(activity, linkEvent.queryUri)
                                .let { LinkNavigator.toLinkTarget(it) }
                        }
                        is ParsedLink.AuthenticateGoogle,
                        is ParsedLink.RepairCreate,
                        is ParsedLink.Appointments,
                            -> LinkTarget.ForwardToExistingFlow
                        is ParsedLink.LegalNotices -> LinkTarget.StandaloneIntent(
                            navigator.createWebViewIntent(activity, linkEvent.url),
                        )
                        is ParsedLink.OrderConfirmation -> {
                            // A null or non-matching retUrl gives a null intent, which
                            // LinkNavigator.toLinkTarget then converts.
                            val confirmationUrl = navigator.requireCachedAppConfigUseCase.getAppConfig().confirmationPageUrl
                            linkEvent.retUrl
                                ?.takeIf { it.isSameHostAndPath(confirmationUrl) }
                                ?.let {
                                    WebViewActivity.createIntent(
                                        activity,
                                        url = it,
                                    )
                                }
                                .let { LinkNavigator.toLinkTarget(it) }
                        }
                        else -> {
                            navigator.resolveLinkIntent(activity, linkEvent)
                                .let { LinkNavigator.toLinkTarget(it) }
                        }
                    }
                    // Only a standalone intent is launched here. Its launch result is ignored, and
                    // the branch reports true.
                    when (target) {
                        is LinkTarget.StandaloneIntent -> {
                            navigator.navigationHelper.launchIntent(target.intent, activity)
                            true
                        }
                        // Google auth, repair create and appointments always land here on warm
                        // starts. No fallback runs for them, so handleLink returns false.
                        LinkTarget.ForwardToExistingFlow -> false
                    }
                }
            }

            // Unhandled parsed links continue to the fallback below.
            if (handled) return true
        }

        // Unhandled allowed links on a cold start fall back to an in-app web view
        if (launchContext is LaunchContext.Cold && classifier.isAllowedUrl(uriString)) {
            // The fallback uses the original uriString, not the normalized pass app link.
            navigationHelper.launchIntent(WebViewActivity.createIntent(activity, uriString), activity)
            return true
        }

        // Reached by warm links that were not handled and by cold links that are not allowed.
        return false
    }

    /**
     * Only Chat uses width, height and chatAttachable. Every other method hands its contact value
     * to an activity extension.
     */
    fun openContactMethod(
        activity: FragmentActivity,
        contactUsMethod: ContactUsMethod,
        width: Int,
        height: Int,
        chatAttachable: ChatAttachable,
    ) {
        when (contactUsMethod) {
            is ContactUsMethod.Sms -> activity.sendSms(contactUsMethod.phoneNumber)
            is ContactUsMethod.PhoneCall -> activity.openDialer(contactUsMethod.phoneNumber)
            is ContactUsMethod.Email -> activity.sendEmail(contactUsMethod.email.orEmpty())
            is ContactUsMethod.WhatsApp -> activity.openWhatsApp(contactUsMethod.whatsappNumber)
            is ContactUsMethod.KakaoTalk -> activity.openKakaoChat(contactUsMethod.kakaoTalkId)
            // Chat only sets the viewport size on chatAttachable. It does not launch anything.
            ContactUsMethod.Chat -> chatAttachable.setViewportSize(width, height)
        }
    }
}
