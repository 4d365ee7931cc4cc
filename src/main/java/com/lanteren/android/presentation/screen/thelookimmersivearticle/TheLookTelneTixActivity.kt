/*
 * Hosts the look article screen. Hilt supplies the link handler and builds the view model, and
 * onCreate places the Compose nav host inside the app theme. The host's callbacks are routed to
 * this activity's methods. Each user action is first reported through viewModel.trackEvent and
 * then acted on, either by opening a product page with an intent or by passing an image URL to
 * viewModel.shareFile. createIntent stores the launch arguments as string extras.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixNavHost
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel
import com.lanteren.android.presentation.utils.shareBitmap
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class TheLookTelneTixActivity : Hilt_TheLookTelneTixActivity() {

    /**
     * This lateinit field is set by Hilt field injection, and reading it before injection throws.
     */
    @Inject
    internal lateinit var linkHandler: LinkHandler

    /**
     * The delegate creates TheLookTelneTixViewModelImpl and keeps it across configuration changes,
     * while the activity uses it only through the TheLookTelneTixViewModel type.
     */
    private val viewModel: TheLookTelneTixViewModel by viewModels<TheLookTelneTixViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Transparent scrims in both light and dark mode let the content draw behind the
            // status bar and the navigation bar.
            enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
            LVAppDalteTiaTheme {
                TheLookTelneTixNavHost(
                    viewModel = viewModel,
                    openLookOrProductPage = { sku: SkuIdUiModel, type -> shopTheLook(shopLookKey = sku, skuTypeUiModel = type) },
                    shareLook = { sku, cardUiModel -> shareLook(id = sku, cardUiModel = cardUiModel) },
                    // The cached look picture is shared with the look's app link as text.
                    shareField = { file, lookKey, _ ->
                        BitmapFactory.decodeFile(file)?.let { shareBitmap(it, text = viewModel.prepareFileToShare(lookKey), fileName = lookKey) }
                    }
                )
            }
        }
    }

    private fun shopTheLook(shopLookKey: SkuIdUiModel, skuTypeUiModel: LookSkuTypeUiModel?) {
        viewModel.trackEvent(
            TheLookTelneTixTrackingUiModel.ShopTheLookTelneTix(
                lookId = shopLookKey
            )
        )
        // Every tap is tracked, but only PRODUCT opens the product page. Any other type, including
        // null, stops after tracking.
        if (skuTypeUiModel == LookSkuTypeUiModel.PRODUCT) {
            PdpDestinations.ToProductPage(skuIdUiModel = shopLookKey).toIntent(context = this).startIntentActivity(this)
        }
    }

    private fun shareLook(id: String, cardUiModel: TelneTixLookCardUiModel) {
        // The article id is sent as articleKey and the card's key as lookId.
        viewModel.trackEvent(
            TheLookTelneTixTrackingUiModel.ShareLookTelneTix(
                articleKey = id,
                lookId = cardUiModel.key,
            )
        )
        // Only the first asset's image is passed on. If assets is null or empty, or that image has
        // no URL, nothing is shared, though the event has already been tracked.
        cardUiModel.assets?.firstOrNull()?.image?.url?.let { url ->
            viewModel.shareFile(url = url)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            articleKey: String,
            lookListKey: String,
            lookParam: String?,
            showName: String
        ): Intent {
            // The extras use these literal keys. lookParam may be null, in which case a null
            // String extra is stored under LOOK_KEY.
            return Intent(context, TheLookTelneTixActivity::class.java).apply {
                putExtra("ARTICLE_KEY", articleKey)
                putExtra("LOOK_LIST_KEY", lookListKey)
                putExtra("LOOK_KEY", lookParam)
                putExtra("SHOW_NAME_KEY", showName)
            }
        }
    }
}
