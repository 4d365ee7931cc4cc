/*
 * Picks which QR code UI to show from the QR view model's state: a 2D code, a 3D code with a
 * loading overlay, a full-screen loader, or an error screen with retry. Both success branches
 * raise the brightness and send their screen, close and screenshot events to the worldwide-id view
 * model, passing a flag for whether the code is 3D. A helper composed alongside every state
 * listens for store-mode affiliation results. The same helper ties store-mode checks to the host
 * lifecycle's resume and pause events.
 */
package com.lanteren.android.presentation.screen.account.lvpass.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lanteren.android.presentation.loading.LvLoadingWithEnterExitAnimation
import com.lanteren.android.presentation.screen.account.lvpass.QRCodeScreenState
import com.lanteren.android.presentation.screen.account.lvpass.QRCodeViewModel
import com.lanteren.android.presentation.screen.account.userworldwideid.StoreModeAffiliation
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel

@Composable
fun QRCodeScreen(
    qrCodeViewModel: QRCodeViewModel,
    userWorldwideIdViewModel: UserWorldwideIdViewModel,
    onCloseClick: () -> Unit,
    setBrightness: (Boolean) -> Unit,
    onStoreModeAffiliation: (String) -> Unit = {},
    onRetry: () -> Unit,
) {
    // Reading through the delegate recomposes the whole screen on each new state, and collection
    // pauses while the lifecycle is below started.
    val state by qrCodeViewModel.qrCodeScreenState.collectAsStateWithLifecycle()

    when (val currentState = state) {
        is QRCodeScreenState.Success.QrCode2D -> {
            // Keyed on Unit, so this fires once each time the 2D branch enters composition, and
            // fires again if the state leaves and later returns to this branch.
            LaunchedEffect(Unit) {
                userWorldwideIdViewModel.trackMyLvEvent(MyLvTrackingUiModel.MyLvQrCodeScreen(false))
            }
            // Runs on every recomposition of this branch, not once, so setBrightness may be called
            // repeatedly with true.
            setBrightness(true)

            QRCode2DScreen(
                qrCodeBitmap = currentState.bitmap,
                onTopBarClose = remember(onCloseClick, userWorldwideIdViewModel, currentState) {
                    {
                        // The close callback runs before the close event is tracked.
                        onCloseClick()
                        userWorldwideIdViewModel.trackMyLvEvent(MyLvTrackingUiModel.CloseQrCodeScreenEvent(false))
                    }
                },
                onScreenShotDetected = remember(userWorldwideIdViewModel, currentState) {
                    {
                        userWorldwideIdViewModel.trackMyLvEvent(MyLvTrackingUiModel.ScreenShotIntentionEvent(false))
                    }
                },
            )
        }

        is QRCodeScreenState.Success.QrCode3D -> {
            // Held inside the branch, so it resets to false whenever the 3D branch leaves
            // composition.
            val screenLoaded = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                userWorldwideIdViewModel.trackMyLvEvent(MyLvTrackingUiModel.MyLvQrCodeScreen(true))
            }
            setBrightness(true)

            // The loader is composed before QRCode3DScreen and sits alongside it until on3dReady
            // sets the flag, so the 3D view can load underneath.
            if (screenLoaded.value.not()) {
                ScreenLoadingScreen()
            }

            QRCode3DScreen(
                normalBitmap = currentState.normalBitmap,
                diffuseBitmap = currentState.diffuseBitmap,
                onTopBarClose = remember(onCloseClick, userWorldwideIdViewModel, currentState) {
                    {
                        onCloseClick()
                        userWorldwideIdViewModel.trackMyLvEvent(MyLvTrackingUiModel.CloseQrCodeScreenEvent(true))
                    }
                },
                on3dReady = { screenLoaded.value = true },
                onScreenShotDetected = remember(userWorldwideIdViewModel, currentState) {
                    {
                        userWorldwideIdViewModel.trackMyLvEvent(MyLvTrackingUiModel.ScreenShotIntentionEvent(true))
                    }
                },
            )
        }

        is QRCodeScreenState.Loading -> LvLoadingWithEnterExitAnimation(
            modifier = Modifier.fillMaxSize(),
            visible = true,
            onBackClick = onCloseClick,
        )

        is QRCodeScreenState.Error -> {
            QrCodeErrorScreen(
                onTopBarClose = onCloseClick,
                onRetryClick = onRetry,
            )
        }
    }

    // Composed outside the when, so affiliation listening and lifecycle observing stay active in
    // the Loading and Error states too.
    HandleStoreModeAffiliation(
        qrCodeScreenState = state,
        userWorldwideIdViewModel = userWorldwideIdViewModel,
        onStoreModeAffiliation = onStoreModeAffiliation,
    )
}

@Composable
private fun HandleStoreModeAffiliation(
    qrCodeScreenState: QRCodeScreenState,
    userWorldwideIdViewModel: UserWorldwideIdViewModel,
    onStoreModeAffiliation: (String) -> Unit,
) {
    // Keyed on the state, so each new state cancels the previous collector and starts a fresh one
    // that sees the latest state.
    LaunchedEffect(qrCodeScreenState) {
        userWorldwideIdViewModel.affiliationFlow.collect { affiliation ->
            when (affiliation) {
                is StoreModeAffiliation.Success -> {
                    // Affiliations that arrive while the state is Loading or Error are dropped;
                    // return@collect skips only that element, and collection continues.
                    if (qrCodeScreenState !is QRCodeScreenState.Success) return@collect
                    userWorldwideIdViewModel.trackMyLvEvent(
                        MyLvTrackingUiModel.ActivateStoreModeWithQrCodeEvent(
                            qrCodeScreenState.is3D(),
                            affiliation.rmsCode,
                        ),
                    )
                    onStoreModeAffiliation.invoke(affiliation.rmsCode)
                }

                else -> Unit
            }
        }
    }

    val lifecycle = LocalLifecycleOwner.current
    // Forwards resume/pause of the host lifecycle to the view model.
    val lifecycleObserver = remember {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> userWorldwideIdViewModel.checkStoreModeAccess()
                Lifecycle.Event.ON_PAUSE -> userWorldwideIdViewModel.cancelStoreModeCheck()
                else -> Unit
            }
        }
    }

    val currentLifecycle by rememberUpdatedState(lifecycle)

    // When the lifecycle owner changes, the observer is removed from the old lifecycle and added
    // to the new one. A lifecycle that is already resumed replays ON_RESUME to the new observer,
    // which triggers checkStoreModeAccess at once.
    DisposableEffect(currentLifecycle) {
        // Captured locally so onDispose removes the observer from the same lifecycle it was added
        // to.
        val observedLifecycle = currentLifecycle.lifecycle
        observedLifecycle.addObserver(lifecycleObserver)

        onDispose {
            observedLifecycle.removeObserver(lifecycleObserver)
        }
    }
}
