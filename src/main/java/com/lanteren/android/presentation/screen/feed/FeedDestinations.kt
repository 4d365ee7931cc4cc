/*
 * Describes the screens the feed can navigate to and turns each one into an Intent for its target
 * activity. Each destination is a sealed case that holds only what the target needs, and toIntent
 * maps it to that activity's own factory. The when in toIntent has no else branch, so any new case
 * fails to compile until it gets an Intent here. The welcome, login and register cases all open
 * AuthenticationActivity; they differ only in route and all use the ONBOARDING tracking origin.
 */
package com.lanteren.android.presentation.screen.feed

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.LiveVideoActivity
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.orders.OrderActivity
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface FeedDestinations {
    data class ToWelcomePage(val loginContext: LoginContext) : FeedDestinations
    data class ToLoginPage(val loginContext: LoginContext) : FeedDestinations
    data class ToRegisterPage(val loginContext: LoginContext) : FeedDestinations
    /**
     * Holds both the transaction id and the item model, and OrderActivity receives both.
     */
    data class ToOrderDetailPage(
        val transactionId: String,
        val item: TransactionItemUiModel
    ) : FeedDestinations

    /**
     * Keeps the format as the full enum; it is reduced to an orientation flag only when the Intent
     * is built.
     */
    data class ToLiveVideoPage(
        val liveVideoId: LiveVideoIdUiModel,
        val format: LiveFormatUiModel
    ) : FeedDestinations

    data class ToPdpPage(val sku: SkuIdUiModel) : FeedDestinations
    /**
     * Has no parameters, so toIntent matches it by equality, not with is.
     */
    data object ToLVPassPage : FeedDestinations
    data object ToPrivacyPolicyPage : FeedDestinations
}

/**
 * Used as an expression, so every destination must give back an Intent; the branch order does not
 * matter because the cases do not overlap.
 */
fun FeedDestinations.toIntent(context: Context): Intent =
    when (this) {
        FeedDestinations.ToLVPassPage -> {
            LVPassActivity.newIntent(context)
        }

        is FeedDestinations.ToWelcomePage -> {
            // Opens the welcome route; the login and register branches below differ from this one
            // only in their route constant.
            AuthenticationActivity.createIntent(
                context,
                AuthenticationActivity.Routes.WELCOME_PAGE,
                this.loginContext,
                TrackingAuthOrigin.ONBOARDING
            )
        }

        is FeedDestinations.ToLoginPage -> {
            AuthenticationActivity.createIntent(
                context,
                AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE,
                this.loginContext,
                TrackingAuthOrigin.ONBOARDING
            )
        }

        is FeedDestinations.ToRegisterPage -> {
            AuthenticationActivity.createIntent(
                context,
                AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE,
                this.loginContext,
                TrackingAuthOrigin.ONBOARDING
            )
        }

        is FeedDestinations.ToOrderDetailPage -> {
            // The route argument is the hard-coded literal "detail", so this destination cannot
            // open any other order screen.
            OrderActivity.createIntent(context, "detail", this.transactionId, this.item)
        }

        is FeedDestinations.ToLiveVideoPage -> {
            // The flag is true only for LANDSCAPE; every other format value gives false.
            LiveVideoActivity.createIntent(
                context,
                liveVideoId = this.liveVideoId,
                this.format == LiveFormatUiModel.LANDSCAPE
            )
        }

        FeedDestinations.ToPrivacyPolicyPage -> {
            LegalTextActivity.createIntent(context, false)
        }

        is FeedDestinations.ToPdpPage -> {
            // Passes only the raw id string taken from the SKU wrapper, not the wrapper itself.
            PdpActivity.createIntentWithOptions(context, sku = this.sku.id, false)
        }
    }
