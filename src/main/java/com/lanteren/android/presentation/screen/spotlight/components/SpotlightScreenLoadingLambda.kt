/*
 * Renders SpotlightScreen in its loading state as a composable function object. It builds a
 * SpotlightViewState from the spotlightMock slides, with isLoading set and a default
 * SpotlightContainerStateUiModel. It supplies each of the screen's fourteen callbacks as a
 * remembered instance of SpotlightTransitionLambdas, IndexedKeyFunction, LazyDependencyProvider or
 * ResetLambda.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.spotlight.IndexedKeyFunction
import app.spotlight.LazyDependencyProvider
import app.spotlight.ResetLambda
import app.spotlight.SpotlightTransitionLambdas
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.android.presentation.screen.spotlight.models.spotlightMock

class SpotlightScreenLoadingLambda : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    SpotlightScreen(
        state = SpotlightViewState(
            spotlights = spotlightMock.slides,
            isLoading = true,
            containerState = SpotlightContainerStateUiModel()
        ),
        onDismiss = remember { SpotlightTransitionLambdas(8) },
        onCameraAnimationEnd = remember { IndexedKeyFunction(6) },
        onPlayIntro = remember { LazyDependencyProvider(1) },
        onPlaySpotlightVideo = remember { IndexedKeyFunction(7) },
        onPrevSlide = remember { LazyDependencyProvider(2) },
        onNextSlide = remember { LazyDependencyProvider(3) },
        onDismissToolsBanner = remember { SpotlightTransitionLambdas(9) },
        onSkuItemTap = remember { ResetLambda(28) },
        onSkuItemShow = remember { ResetLambda(29) },
        onClickContactSpecialist = remember { LazyDependencyProvider(0) },
        onIntroPlayed = remember { IndexedKeyFunction(5) },
        onOutroPlayed = remember { SpotlightTransitionLambdas(10) },
        onClickSubscribe = remember { SpotlightTransitionLambdas(11) },
        onError = remember { SpotlightTransitionLambdas(12) },
    )
  }
}
