package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.models.feedDiscoverMock
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState

/**
 * The unchecked casts below turn each composableLambdaInstance result into the function type its
 * property declares.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsFeedDiscoverSuccessScreenKt {
    /**
     * The integer is the lambda's group key and must stay unique within this object. Changing it
     * gives the lambda a new identity, so retained state in it is lost.
     */
    @Suppress("MagicNumber")
    val feedDiscoverItemLambda: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-1358702389, false, ComposableSingletonsFeedDiscoverSuccessScreenKt1)
            as (@Composable LazyItemScope.() -> Unit)

    @Suppress("MagicNumber")
    val feedDiscoverLambda2: @Composable () -> Unit =
        composableLambdaInstance(-1786153136, false, ComposableSingletonsFeedDiscoverSuccessScreenKt2)
            as (@Composable () -> Unit)

    /**
     * Gap of spacing32 between list items. It has no group key, so it runs as a plain composable
     * lambda.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(LVAppDalteTiaTheme.spacings.spacing32))
    }

    @Suppress("MagicNumber")
    val feedDiscoverItemLambda3: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-1814534964, false, ComposableSingletonsFeedDiscoverSuccessScreenKt3)
            as (@Composable LazyItemScope.() -> Unit)

    // Preview content: the discover feed rendered with mock data and no-op callbacks
    val feedDiscoverLambda: @Composable () -> Unit = {
        Box(Modifier.background(b0.C(LVAppDalteTiaTheme, currentComposer, 0)).fillMaxSize()) {
            // Arguments are positional, so their order must match FeedDiscoverSuccessScreen's
            // parameters. The empty lambdas, including the two-argument one, make every callback a
            // no-op.
            FeedDiscoverSuccessScreen(
                rememberLazyListState(),
                Modifier,
                feedDiscoverMock,
                LastViewedProductsState.Loading,
                false,
                A11ySettings(),
                {},
                {},
                {},
                {},
                {},
                {},
                { _, _ -> },
                {},
            )
        }
    }
}
