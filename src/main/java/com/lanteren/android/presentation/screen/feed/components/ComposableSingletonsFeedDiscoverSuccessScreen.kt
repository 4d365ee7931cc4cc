/*
 * Holds composable lambdas for the feed's success screen: two fixed-size spacers and a
 * preview-style composition that draws the success screen over a light surface using mock feed
 * data. The spacer lambdas have LazyItemScope as receiver, so they can only run as item content of
 * a lazy list. Because each lambda is an object field, it is one instance that every caller
 * shares.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.models.feedDiscoverMock
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import app.ui.remember.surfaceExtraLightColor
/**
 * Singleton class for Composable lambdas to hold their instances.
 */
object ComposableSingletonsFeedDiscoverSuccessScreenKt {
    /**
     * size sets both width and height to spacing32. In a vertical list, only the height adds
     * visible space.
     */
    internal val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(LVAppDalteTiaTheme.spacings.spacing32))
    }

    // Preview content: the success screen filled with mock data and no-op callbacks.
    internal val feedDiscoverItemLambda: @Composable () -> Unit = {
        Box(
            Modifier
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                .fillMaxSize()
        ) {
            // Arguments are passed by position, so their order must match
            // FeedDiscoverSuccessScreen's parameter order. The last-viewed products are shown in
            // their Loading state. remember keeps each no-op callback the same instance across
            // recompositions. The last two callbacks take a live video id with a format, and a SKU
            // id.
            FeedDiscoverSuccessScreen(
                rememberLazyListState(),
                LVColorScheme.DEFAULT,
                feedDiscoverMock,
                LastViewedProductsState.Loading,
                false,
                A11ySettings(),
                remember { {} },
                remember { {} },
                remember { {} },
                remember { {} },
                remember { {} },
                remember { {} },
                remember { { _: LiveVideoIdUiModel, _: LiveFormatUiModel -> } },
                remember { { _: SkuIdUiModel -> } },
            )
        }
    }

    /**
     * Built like the spacer above but sized spacing80, which leaves a larger gap wherever it is
     * placed in the list.
     */
    internal val bottomSpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(LVAppDalteTiaTheme.spacings.spacing80))
    }
}
