/*
 * Turns parsed links and raw URIs into intents for the app's screens. resolveLinkIntent maps each
 * ParsedLink variant to an intent, or to null for variants it builds no screen for.
 * createSkuListIntent and createWebViewIntent build intents from a URI or URL string. toLinkTarget
 * wraps any of these nullable results, so null becomes ForwardToExistingFlow and a real intent
 * becomes a standalone target.
 */
package com.lanteren.android.presentation.link.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.extensions.addLvpassParams
import com.lanteren.android.presentation.extensions.getSkuQueryValues
import com.lanteren.android.presentation.helper.NavigationHelper
import com.lanteren.android.presentation.link.models.LinkTarget
import com.lanteren.android.presentation.link.models.ParsedLink
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityActivity
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesActivity
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.plp.activities.CatalogPLPActivity
import com.lanteren.android.presentation.screen.plp.activities.SkusPLPActivity
import com.lanteren.android.presentation.screen.portal.PortalSliderActivity
import com.lanteren.android.presentation.screen.story.StoryDestinations
import com.lanteren.android.presentation.screen.story.createStoryPageIntent
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import com.lanteren.android.presentation.screen.webview.WebViewSocialAuthenticationHandler
import javax.inject.Inject

/**
 * Creates [Intent]s for resolved links.
 */
class LinkNavigator @Inject constructor(
    val webViewRouter: WebViewRouter,
    val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    val navigationHelper: NavigationHelper,
    val userSessionService: UserSessionService,
    val webViewSocialAuthenticationHandler: WebViewSocialAuthenticationHandler,
) {

    /**
     * A null result means this class builds no standalone screen for that link. Passed through
     * toLinkTarget, such a result becomes ForwardToExistingFlow.
     */
    fun resolveLinkIntent(activity: FragmentActivity, link: ParsedLink): Intent? {
        // Pdp uses the options factory to carry the native-share flag, while CatalogProduct uses
        // the plain factory with only the sku. Plp and CatalogCategory both open the catalog list
        // by category id.
        return when (link) {
            is ParsedLink.SharedWishlist -> null
            is ParsedLink.Pdp -> PdpActivity.createIntentWithOptions(
                context = activity,
                sku = link.sku,
                isFromNativeShare = link.isNativeShare,
            )
            is ParsedLink.Plp -> CatalogPLPActivity.createIntent(activity, link.categoryId)
            is ParsedLink.NativeStory -> StoryDestinations.ToStoryPage(link.storyId)
                .createStoryPageIntent(activity)
            is ParsedLink.PortalSlider -> PortalSliderActivity.createIntent(activity, link.portalId)
            is ParsedLink.CatalogProduct -> PdpActivity.createIntent(activity, link.sku)
            is ParsedLink.CatalogProductList -> null
            is ParsedLink.CatalogCategory -> CatalogPLPActivity.createIntent(activity, link.categoryId)
            is ParsedLink.Connectivity -> ConnectivityActivity.newIntent(activity, link.deeplink)
            is ParsedLink.WebView -> null
            is ParsedLink.Feed -> MainActivity.createIntent(
                context = activity,
                feedTab = link.feedTab,
            )
            // BareExplore opens MainActivity with its default arguments. Feed passes the requested
            // tab, and Authenticate passes the MY_LV destination.
            ParsedLink.BareExplore -> MainActivity.createIntent(activity)
            ParsedLink.Cart -> null
            is ParsedLink.AuthenticateGoogle -> null
            // Authenticate has no payload, so it always opens the same MY_LV destination of
            // MainActivity.
            ParsedLink.Authenticate -> MainActivity.createIntent(
                context = activity,
                destination = MainTopLevelDestination.MY_LV,
            )
            is ParsedLink.Services -> null
            is ParsedLink.RepairCreate -> null
            is ParsedLink.StoreLocator -> null
            is ParsedLink.Appointments -> null
            ParsedLink.Privacy -> LegalTextActivity.createIntent(activity, false)
            // PreferenceCenter is built as a bare explicit intent with no extras, unlike the
            // factory-built branches.
            ParsedLink.PreferenceCenter -> Intent(
                activity,
                NotificationsPreferencesActivity::class.java,
            )
            is ParsedLink.LegalNotices -> null
            is ParsedLink.TelneTix -> null
            is ParsedLink.StoryArticle -> null
            is ParsedLink.OrderConfirmation -> null
            is ParsedLink.CatalogSection -> null
        }
    }

    /**
     * For example, a URI carrying two sku query values yields a SkusPLPActivity intent listing
     * those two ids in the order getSkuQueryValues returns them.
     */
    fun createSkuListIntent(
        activity: FragmentActivity,
        uriResult: Uri,
    ): Intent? {
        // When the URI has no sku values, the function returns null instead of opening an empty
        // list.
        val skuIds = uriResult
            .getSkuQueryValues()
            .takeUnless { it.isEmpty() }
            ?: return null

        return SkusPLPActivity.createIntent(context = activity, skus = skuIds)
    }

    /**
     * Always returns an intent and never null. The URL is parsed, passed through addLvpassParams,
     * and converted back to a string for WebViewActivity.
     */
    fun createWebViewIntent(activity: FragmentActivity, url: String): Intent {
        val updatedWebRedirectionUrl = Uri.parse(url).addLvpassParams()
        return WebViewActivity.createIntent(
            context = activity,
            url = updatedWebRedirectionUrl.toString(),
        )
    }

    companion object {
        /**
         * Lives in the companion so callers can convert results without a LinkNavigator instance.
         * For example, a null from resolveLinkIntent for Cart becomes ForwardToExistingFlow.
         */
        fun toLinkTarget(intent: Intent?): LinkTarget {
            return intent?.let(LinkTarget::StandaloneIntent)
                ?: LinkTarget.ForwardToExistingFlow
        }
    }
}
