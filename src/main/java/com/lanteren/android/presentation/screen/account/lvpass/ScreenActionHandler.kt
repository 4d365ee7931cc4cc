/*
 * Dispatches a UI callback by integer id. The single argument is cast to whatever type the chosen
 * branch needs, and the branch then starts a screen, sets accessibility semantics, shows a toast
 * or resolves a string. Ids 0 to 18 each have their own branch, and any other id treats the value
 * as a URL and opens it through a system chooser. Every branch returns Unit except id 5, which
 * returns the resolved string. Callers must pass a value of the type the id expects, because a
 * wrong type makes the cast throw ClassCastException.
 */
package com.lanteren.android.presentation.screen.account.lvpass

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldWideIdDestinations
import com.lanteren.android.presentation.screen.cart.NativeCartDestinations
import com.lanteren.android.presentation.screen.cart.toIntent
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.mylv.MyLvActivity
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.toIntent
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR

// Runs one of several UI callbacks, selected by actionId.
internal class ScreenActionHandler(
    private val context: Context,
    private val actionId: Int,
) : Function1<Any?, Any?> {
    /**
     * context and actionId are fixed at construction, so a given instance always runs the same
     * branch for every value it receives.
     */
    override fun invoke(value: Any?): Any? {
        when (actionId) {
            0 -> {
                val rmsCode = value as String
                // Opens the main activity on the catalog tab in store mode, using launch mode
                // NEW_FROM_QRCODE_SCAN. The code is wrapped in a destination and then read back
                // out through its rmsCode property.
                MainActivity.createIntent(
                    context,
                    MainTopLevelDestination.CATALOG,
                    UserWorldWideIdDestinations.ToCatalogStoreModePage(rmsCode).rmsCode,
                    StoreModeLaunchMode.NEW_FROM_QRCODE_SCAN,
                ).startIntentActivity(context)
            }
            1 -> {
                val url = value as String
                // Only a URL for which validUrlOrNull returns non-null opens the web view page;
                // any other URL is logged as a warning and nothing is started.
                if (url.validUrlOrNull() != null) {
                    val webViewPage = NativeCartDestinations.ToWebViewPage(url)
                    val intent = webViewPage.toIntent(context)
                    intent.startIntentActivity(context)
                } else {
                    LegacyLogger.logSafeW(
                        "NativeCartNavHost",
                        "Invalid URL : $url",
                    )
                }
            }
            2 -> {
                // The value must be a ProductUiModel whose data.value is a SkuDataUiModel; that
                // SKU's id opens the product page.
                val productUiModel = value as PLPItemUiModel.ProductUiModel
                val skuUiModel = productUiModel.data.value as PLPItemUiModel.ProductUiModel.SkuDataUiModel
                val skuCode = skuUiModel.sku
                PdpActivity.createIntent(context, skuCode.id).startIntentActivity(context)
            }
            // Only sets the loading-status description on the semantics receiver; nothing is
            // launched.
            3 -> {
                (value as SemanticsPropertyReceiver).contentDescription = context.getString(CoreR.string.alt_loading_status)
            }
            4 -> {
                val consumerRightsUrl = value as String
                // Does nothing if the context does not resolve to an activity; otherwise the
                // intent is built and started from that activity rather than from the context.
                context.findActivity()?.let {
                    val page = OptionsDestinations.ToConsumerRightsPage(consumerRightsUrl)
                    val intent = page.toIntent(it)
                    intent.startIntentActivity(it)
                }
            }
            5 -> {
                // The only branch that returns a value other than Unit.
                return (value as StringResourceUiModel).resolve(context)
            }
            6 -> {
                // Care services open only when the result code is RESULT_OK; if toIntent returns
                // null, the branch returns Unit without starting anything.
                if ((value as ActivityResult).resultCode == Activity.RESULT_OK) {
                    (ServicesDestinations.ToCareServicesPage.toIntent(context) ?: return Unit)
                        .startIntentActivity(context)
                }
            }
            7 -> {
                // If toIntent yields null for this id, the branch returns Unit and nothing is
                // started.
                val wardrobingId = value as String
                (ServicesDestinations.ToWardrobingDetailPage(wardrobingId).toIntent(context) ?: return Unit)
                    .startIntentActivity(context)
            }
            8 -> {
                (value as SemanticsPropertyReceiver).apply {
                    contentDescription = context.resources.getString(CoreR.string.alt_hide_filters)
                    role = Role.Button
                }
            }
            // Identical to id 8: both set the hide-filters label and the button role, while id 10
            // uses the show-filters label.
            9 -> {
                (value as SemanticsPropertyReceiver).apply {
                    contentDescription = context.resources.getString(CoreR.string.alt_hide_filters)
                    role = Role.Button
                }
            }
            10 -> {
                (value as SemanticsPropertyReceiver).apply {
                    contentDescription = context.resources.getString(CoreR.string.alt_show_filters)
                    role = Role.Button
                }
            }
            11 -> {
                val link = value as String
                // The dialer is opened through the activity; if none is found, the call does
                // nothing.
                context.findActivity()?.openDialer(link)
            }
            12 -> {
                val step = value as Step
                // The toast text embeds the step's string form.
                LPMSUtil.showToast(context, "Edit step : $step")
            }
            13 -> {
                val nextStep = value as Step
                LPMSUtil.showToast(context, "Go to step : $nextStep")
            }
            14 -> {
                // The cast only checks that the value is a String; its content is ignored, and the
                // activity is started with plain startActivity instead of startIntentActivity.
                value as String
                context.startActivity(Intent(context, MyLvActivity::class.java))
            }
            15 -> {
                (value as SemanticsPropertyReceiver).contentDescription = context.getString(CoreR.string.alt_edit_avatar)
            }
            16 -> {
                (value as SemanticsPropertyReceiver).contentDescription = context.getString(CoreR.string.alt_loading_status)
            }
            17 -> {
                (value as SemanticsPropertyReceiver).contentDescription = context.getString(CoreR.string.alt_loading_status)
            }
            // Marks the element as a button and labels it with the search placeholder string.
            18 -> {
                (value as SemanticsPropertyReceiver).role = Role.Button
                (value as SemanticsPropertyReceiver).contentDescription = context.getString(CoreR.string.search_placeholder)
            }
            else -> {
                // Reached for any id outside 0 to 18; the string is parsed as a URI without checks
                // and shown in a chooser that has no title.
                val url = value as String
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        null,
                    ),
                )
            }
        }
        // Reached by every branch that does not return early, so callers get Unit for all ids
        // except 5.
        return Unit
    }
}
