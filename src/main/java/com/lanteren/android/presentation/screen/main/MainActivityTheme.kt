/*
 * Builds the main activity's Compose screen inside the app theme. It pulls view models and helpers
 * from the activity and builds a MainNavigationState that opens bottom sheets through the
 * activity. It starts one-shot effects that pass navigation, sheet and state holders back to the
 * activity. The main composable is drawn first, with a splash overlay on top of it and a progress
 * view over everything while a deeplink loads. When the splash animation ends, viewModel.onResume
 * is called.
 */
package com.lanteren.android.presentation.screen.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.rememberNavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType
import com.lanteren.android.presentation.screen.main.components.MainActivityComposable

@Composable
fun MainActivityTheme(activity: MainActivity) {
    LVAppDalteTiaTheme {
        val navController = rememberNavController()
        val modalBottomSheetState = rememberLVModalBottomSheetState()
        val viewModel = activity.requireViewModel()
        val welcomeViewModel = activity.requireWelcomeViewModel()
        val authenticationViewModel = activity.requireAuthenticationViewModel()
        val viewState by viewModel.viewState.collectAsState()
        val linkViewModel = activity.requireLinkViewModel()
        val deeplinkUiState = linkViewModel.uiState.collectAsState()
        // The sheet type starts as None and lives only in composition memory, so it is lost if the
        // activity is recreated. sheetEffect and bottomSheetEffect share this holder, while the
        // composable only reads its current value.
        val currentBottomSheet = remember { mutableStateOf<MainActivityBottomSheetType>(MainActivityBottomSheetType.None) }
        val featureFlags = viewState.mainActivityFeatureFlags
        // The two flags are keys, so a change to either one rebuilds MainNavigationState. The
        // builder reads the same flags from viewState, which means the new instance gets the
        // updated values.
        val onUpdateBottomSheet = remember(
            navController,
            featureFlags.primaryNavigationEnabled,
            featureFlags.secondaryNavigationEnabled
        ) {
            MainNavigationState(
                navController,
                viewState.mainActivityFeatureFlags.primaryNavigationEnabled,
                viewState.mainActivityFeatureFlags.secondaryNavigationEnabled
            ) { bottomSheet ->
                activity.showBottomSheet(bottomSheet)
            }
        }

        // Each Unit-keyed effect runs once when this composable enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit) {
            activity.navigationEffect(onUpdateBottomSheet)
        }

        LaunchedEffect(Unit) {
            activity.sheetEffect(modalBottomSheetState, currentBottomSheet)
        }

        // stateEffect gets the viewState value that is current when the coroutine starts. Later
        // state changes do not call it again.
        LaunchedEffect(Unit) {
            activity.stateEffect(viewState)
        }

        LaunchedEffect(Unit) {
            activity.startupEffect()
        }

        LaunchedEffect(Unit) {
            activity.fadeEffect()
        }

        // Box children stack in declaration order, so each later child draws over the ones before
        // it.
        Box(modifier = Modifier.fillMaxSize()) {
            MainActivityComposable(
                mainNavigationState = onUpdateBottomSheet,
                modalBottomSheetState = modalBottomSheetState,
                modalBottomSheetType = currentBottomSheet.value,
                viewModel = viewModel,
                mainActivityRouter = activity.mainActivityRouter,
                passAppLinkBuilder = activity.passAppLinkBuilder,
                valmeFenNavigator = activity.valmeFenNavigator,
                welcomeViewModel = welcomeViewModel,
                authenticationViewModel = authenticationViewModel,
                filtersViewModel = activity.requireFiltersViewModel(),
                navController = navController,
                feedTabOverride = viewModel.feedTabOverride,
                { activity.onSearchClicked() },
                { activity.onCartClicked() },
                { activity.onProfileClicked() },
                { activity.onChatClicked() },
                { url, title, origin -> activity.onLinkClicked(url, title, origin) },
                { activity.onScanClicked() },
                { _ -> },
                { activity.onCloseClicked() }
            )

            // The composition loads asynchronously from the assets folder, and composition.value
            // stays null until loading finishes.
            val spec = LottieCompositionSpec.Asset("splashscreen_secondary.json")
            val composition = rememberLottieComposition(spec)
            // Progress moves forward only while isFadingOut is true. If that flag never turns on,
            // progress stays at 0.
            val progress = animateLottieCompositionAsState(
                composition = composition.value,
                isPlaying = viewState.isFadingOut
            )
            // The static first frame covers the screen until the splash animation starts
            val firstFrameVisible = !progress.isPlaying && progress.progress == 0f
            // The image also covers the gap while the composition is still loading, because
            // progress is 0 and not playing during that time.
            if (firstFrameVisible) {
                Image(
                    painter = painterResource(id = R.drawable.splashscreen_fade_out_first_frame),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }
            // The animation layer is present only while fading out, and it sits above the static
            // frame.
            if (viewState.isFadingOut) {
                LottieAnimation(
                    composition = composition.value,
                    progress = { progress.progress },
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }

            // This is checked on every recomposition, but onResume runs once each time the
            // animation reaches its end, not on every recomposition.
            if (!progress.isPlaying && progress.isAtEnd && progress.progress == 1f) {
                // This effect sits inside a conditional, so it leaves composition when the
                // condition turns false and launches again if the end is reached again.
                LaunchedEffect(Unit) {
                    viewModel.onResume()
                }
            }
            // The progress view is declared last, so it draws above both the splash layers and the
            // main content.
            if (deeplinkUiState.value.isLoading) {
                ProgressView(modifier = Modifier.fillMaxSize())
            }
        }

        // This effect is declared after the Box, but it is also keyed on Unit, so it still runs
        // only once. It gets the same sheet holder and sheet state as sheetEffect, plus the
        // navigation state.
        LaunchedEffect(Unit) {
            activity.bottomSheetEffect(
                currentBottomSheet,
                modalBottomSheetState,
                onUpdateBottomSheet
            )
        }
    }
}
