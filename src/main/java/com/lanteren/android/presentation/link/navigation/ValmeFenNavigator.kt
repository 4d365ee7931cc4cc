/*
 * Maps each ValmeFenUiModel variant to an intent for the matching screen. It then merges optional
 * extras, picks an optional direction-aware slide animation, and hands everything to
 * NavigationHelper to launch. Most variants build their intent directly. WebView depends on the
 * cached app config base URL, RepairCreate on login state, and Other is dispatched right away
 * through LinkHandler or opened as a URL. Every variant that yields null, Other included, skips
 * the launch block, so bundle, animation and launcher have no effect for it.
 */
package com.lanteren.android.presentation.link.navigation

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.R
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.helper.NavigationHelper
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.screen.telnetix.TelneTixActivity
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity
import com.lanteren.android.presentation.screen.plp.activities.CatalogPLPActivity
import com.lanteren.android.presentation.screen.plp.activities.ExclusivePLPActivity
import com.lanteren.android.presentation.screen.plp.activities.SkusPLPActivity
import com.lanteren.android.presentation.screen.portal.PortalSliderActivity
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.android.presentation.screen.spotlight.SpotlightActivity
import com.lanteren.android.presentation.screen.story.StoryActivity
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import javax.inject.Inject

/**
 * Resolves a [ValmeFenUiModel] to the appropriate screen intent and launches it.
 */
class ValmeFenNavigator @Inject constructor(
    private val userSessionService: UserSessionService,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val linkHandler: LinkHandler,
    private val navigationHelper: NavigationHelper,
) {

    /**
     * This is the only animation value. navigate turns it into a pair of transition resources
     * chosen by layout direction.
     */
    enum class ValmeFenNavigationAnimation {
        PUSH_LEFT,
    }

    /**
     * The bundle, animation and launcher defaults are all null, so a plain call launches with no
     * extra extras, the default transition and no result launcher.
     */
    fun navigate(
        activity: FragmentActivity,
        model: ValmeFenUiModel,
        bundle: Bundle? = null,
        animation: ValmeFenNavigationAnimation? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) {
        val intent = when (model) {
            is ValmeFenUiModel.Product -> PdpActivity.createIntent(activity, model.skuId.id)
            is ValmeFenUiModel.WebView -> {
                // Joins the base website URL and the relative path with exactly one slash. For
                // example, a base of site/ and a paramUrl of /a/b both lose their edge slash and
                // give site/a/b. A null paramUrl leaves the base followed by a single slash.
                val url = requireCachedAppConfigUseCase.getAppConfig().lvWebsiteUrl.removeSuffix("/") +
                        "/" + model.paramUrl.orEmpty().removePrefix("/")
                // If the joined string fails the URL check, no intent is built and nothing is
                // launched.
                if (url.isValidNonBlankUrl()) {
                    WebViewActivity.createIntent(activity, url)
                } else {
                    null
                }
            }
            is ValmeFenUiModel.SeoLandingPage -> TelneTixActivity.createIntent(
                activity,
                model.id,
                TelneTixType.SEO_LANDING_PAGE.type,
            )
            is ValmeFenUiModel.SelraTia -> Intent(activity, BeautyVtoActivity::class.java).apply {
                // An explicitly null Parcelable is stored under PRODUCT. The cast selects the
                // Parcelable overload of putExtra, because a bare null would be ambiguous.
                putExtra("PRODUCT", null as Parcelable?)
                putExtra("isSelraTia", true)
            }
            is ValmeFenUiModel.Spotlight -> Intent(activity, SpotlightActivity::class.java).apply {
                putExtra("COLLECTION_ID", model.id)
            }
            is ValmeFenUiModel.Story -> {
                StoryActivity.createIntent(activity, model.id).apply {
                    // FLAG_ACTIVITY_LAUNCH_ADJACENT lets the system open the story next to the
                    // current activity when in multi-window mode.
                    addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT)
                }
            }
            is ValmeFenUiModel.Portal -> PortalSliderActivity.createIntent(activity, model.id)
            is ValmeFenUiModel.TelneTix -> TelneTixActivity.createIntent(
                activity,
                model.articleKey,
            )
            is ValmeFenUiModel.ProductList -> SkusPLPActivity.createIntent(activity, model.skuIds.map { it.id })
            is ValmeFenUiModel.Category -> CatalogPLPActivity.createIntent(activity, model.dimId)
            is ValmeFenUiModel.ExclusiveOffer -> ExclusivePLPActivity.createIntent(activity, model.dimId)
            is ValmeFenUiModel.Monogram -> WebViewActivity.createIntent(
                activity,
                url = model.configuratorUrl,
                customizationType = CustomizationType.MONOGRAM,
            )
            is ValmeFenUiModel.RepairCreate -> if (userSessionService.isLoggedIn) {
                // Logged-in users go straight to the create page. Everyone else gets the welcome
                // page instead.
                ServicesDestinations.ToCareServicesCreatePage.toIntent(activity)
            } else {
                ServicesDestinations.ToWelcomePage.toIntent(activity)
            }
            is ValmeFenUiModel.Osa -> ServicesDestinations.ToOsaPage(
                rootScreen = OsaRoutesName.LOCATION_FORM,
                reason = model.reason,
            ).toIntent(activity)
            is ValmeFenUiModel.Other -> {
                // LinkHandler gets the first chance at the link. Only when it returns false does
                // the activity open the link as a URL.
                if (linkHandler.handleLink(model.link, activity).not()) {
                    activity.openUrl(model.link)
                }
                // Other always yields null because any navigation has already happened above,
                // which keeps the launch block from running a second time.
                null
            }
            is ValmeFenUiModel.PushNotification -> null
            is ValmeFenUiModel.Unknown -> null
        }

        if (intent != null) {
            // Extras from the bundle are added to the intent's own extras, and the bundle's value
            // wins for any key present in both.
            bundle?.let { intent.putExtras(it) }
            val animationBundle = when (animation) {
                ValmeFenNavigationAnimation.PUSH_LEFT -> {
                    // In right-to-left layouts the push direction is mirrored, so the push_right
                    // pair is used instead of push_left.
                    val isRightToLeft =
                        activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    if (isRightToLeft) {
                        ActivityOptions.makeCustomAnimation(activity, R.anim.push_right_in, R.anim.push_right_out)
                            .toBundle()
                    } else {
                        ActivityOptions.makeCustomAnimation(activity, R.anim.push_left_in, R.anim.push_left_out)
                            .toBundle()
                    }
                }
                // When no animation is requested, a null options bundle is passed on.
                null -> null
            }
            // The intent, the optional launcher and the options bundle go to NavigationHelper
            // together, so how the launch uses the launcher is decided there.
            navigationHelper.launchIntent(intent, activity, launcher, animationBundle)
        }
    }
}
