/*
 * Keeps composable lambdas as fields of nested objects, so each lambda is built once and the same
 * instance is reused wherever it is referenced. The loading-screen object supplies skeleton
 * placeholders and a preview of the loading screen. The success-screen object supplies spacers for
 * lazy list items and a preview of the success screen. No field holds mutable state, so none
 * depends on another being called first.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel

internal object ComposableSingletons {
    internal object FeedForYouLoadingScreenKt {
        /**
         * Both parameters are ignored, so every cell built from this lambda draws the same square
         * image placeholder whatever index or string it receives.
         */
        internal val loadingItem: @Composable (Int, String) -> Unit = { _, _ ->
            LVSkeletonImage(aspectRatio = 1f)
        }
        // Product card placeholder: square image followed by two text lines
        internal val skeleton: @Composable (Int, String) -> Unit = { _, _ ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With an aspect ratio of 1f, the image is as tall as it is wide at any column
                // width.
                LVSkeletonImage(aspectRatio = 1f)
                // The fixed 83.dp width makes this line read as a short title, while the second
                // line fills the full width.
                LVSkeletonBody(
                    modifier = Modifier
                        .width(83.dp)
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                )
                LVSkeletonBody(
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing4)
                        .fillMaxWidth()
                )
            }
        }
        /**
         * Renders the loading screen with fixed sample name and date text.
         */
        internal val preview: @Composable () -> Unit = {
            FeedForYouLoadingScreen(firstName = "John", date = "Monday, June 10")
        }
    }
    internal object FeedForYouSuccessScreenKt {
        /**
         * The LazyItemScope receiver lets these run as lazy list item content, and their sizes
         * come from the theme spacing scale rather than raw dp values.
         */
        internal val spacer24: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.size(LVAppDalteTiaTheme.spacings.spacing24))
        }
        internal val spacer80: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.size(LVAppDalteTiaTheme.spacings.spacing80))
        }
        /**
         * Shows the success screen with the light theme, a default calendar event and an empty
         * item list; every callback does nothing and the balloon animation is enabled.
         */
        internal val preview: @Composable () -> Unit = {
            FeedForYouSuccessScreen(
                lazyListState = rememberLazyListState(),
                feedViewState = FeedViewState(
                    feedTheme = FeedThemeUiModel.LIGHT,
                    calendarEvent = CalendarEventUiModel()
                ),
                feedUiModel = FeedUiModel(items = listOf()),
                onCalendarClick = { _, _ -> },
                onCartClick = {},
                onAccountClick = {},
                onFeedProductClick = {},
                onBagClick = {},
                onWishlistClick = {},
                onBannerClick = {},
                showBalloonAnimation = true,
                onSkuClick = {},
                onVideoClick = { _, _ -> }
            )
        }
    }
}
