/*
 * Hosts the spotlight screen: Hilt injects the navigator, and onCreate builds a Compose tree that
 * wires SpotlightComposable's callbacks to the activity. A product click updates the view model's
 * position, then opens the product page for the SKU found in the current view state. The two CTA
 * callbacks are SpotlightCtaClickAction instances built with indices 0 and 1. The companion lets
 * other code in the module reach this activity's view model.
 */
package com.lanteren.android.presentation.screen.spotlight

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.LocalView
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightComposable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt needs this annotation so that valmeFenNavigator is injected before onCreate uses
 * it.
 */
@AndroidEntryPoint
class SpotlightActivity : Hilt_SpotlightActivity() {

    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    /**
     * Typed as the interface but created as SpotlightViewModelImpl, scoped to this activity and
     * kept across configuration changes.
     */
    private val viewModel: SpotlightViewModel by viewModels<SpotlightViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState = savedInstanceState)
        // Both system bars are made transparent, and auto picks light or dark bar icons from the
        // system theme.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setContent {
            // Captured so that the close callback can post finish() to the view's message queue
            // instead of calling it inside the click handling.
            val view = LocalView.current
            LVAppDalteTiaTheme {
                // In onSkuDiscoverClick, a null look index falls back to the first look: (2, null)
                // moves to look 0, product 2. An index outside spotlights or hotspots, or a
                // missing SKU, opens nothing.
                SpotlightComposable(
                    viewModel = viewModel,
                    onCloseClicked = {
                        view.post { finish() }
                    },
                    onShopCollectionClick = SpotlightCtaClickAction(this, 0),
                    // The screen passes the product page of the SKU pager, then the look page.
                    onSkuDiscoverClick = { productIndex, lookIndex ->
                        val look = lookIndex ?: 0
                        viewModel.onItemMoved(look, productIndex)
                        viewModel.viewState.value.spotlights.getOrNull(look)?.hotspots?.getOrNull(productIndex)
                            ?.content?.productSku?.let { sku ->
                                startActivity(SpotlightDestinations.ToProductPage(sku).toIntent(this))
                            }
                    },
                    onDataItemClick = SpotlightCtaClickAction(this, 1),
                )
            }
        }
    }

    companion object {
        /**
         * Returns the same lazily created view model instance that the screen uses.
         */
        internal fun viewModelOf(activity: SpotlightActivity): SpotlightViewModel = activity.viewModel
    }
}
