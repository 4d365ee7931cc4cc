/*
 * Loads the user's pass, decodes its image bytes into bitmaps and publishes the outcome as a
 * screen state flow that starts at Loading. Each loadQrCode call starts a root monitoring action
 * and resets the state to Loading. A normal pass then yields a 2D success with one bitmap, and a
 * speedy pass yields a 3D success with two bitmaps. Any failure, whether from the use case or from
 * an image that cannot be decoded, is reported to monitoring according to its type, logged, and
 * turned into an Error state carrying its message. The monitoring action is cleared at the end of
 * each run, on success or failure.
 */
package com.lanteren.android.presentation.screen.account.lvpass

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.mylv.MyLvMonitoring
import com.lanteren.android.domain.usecase.account.GetPassUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.lvpass.LvPassError
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.pass.Pass
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class QRCodeViewModelImpl
    @Inject
    constructor(
        requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
        private val getPassUseCase: GetPassUseCase,
        private val logger: Logger,
        private val monitor: Monitor,
    ) : ViewModel(), QRCodeViewModel {

        // Resolved once at construction and reused as the dispatch for every monitoring action
        // this view model starts.
        private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
        // Starts at Loading, so collectors see a loading state before the first loadQrCode call
        // completes.
        private val mutableScreenState = MutableStateFlow<QRCodeScreenState>(QRCodeScreenState.Loading)

        override val qrCodeScreenState: StateFlow<QRCodeScreenState> = mutableScreenState.asStateFlow()

        override fun loadQrCode(context: Context) {
            val contentScope = this
            // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
            contentScope.viewModelScope.launch {
                // The action is started before the state reset, so the monitored span covers the
                // whole load and decode.
                val monitorAction = monitor.startRootAction(
                    inAppDispatch,
                    MyLvMonitoring.Action.DisplayLvPass,
                )
                // Resets to Loading so a repeated call, such as a retry after Error, shows loading
                // again instead of the previous result.
                mutableScreenState.value = QRCodeScreenState.Loading
                // run returns a Result; mapCatching runs only on success and wraps any exception
                // thrown inside it, including the LvPassError thrown when decoding returns null,
                // so the onFailure block handles both use-case failures and decode failures.
                getPassUseCase.run()
                    .mapCatching { pass ->
                        when (pass) {
                            is Pass.Normal -> {
                                // A null from decoding becomes a 2D error; the state is not
                                // touched here and stays Loading until onFailure sets Error.
                                val bitmapImage =
                                    (
                                        BitmapUtils.fromInputStream(pass.imageBinary)
                                    ) ?: throw LvPassError.LvPass2dError()
                                mutableScreenState.value = QRCodeScreenState.Success.QrCode2D(
                                    bitmapImage,
                                )
                                // Success is recorded with attribute "type" and label "lvpass"
                                // only after the state has been published.
                                monitorAction.process(
                                    "type",
                                    label = "lvpass",
                                )
                            }
                            is Pass.Speedy -> {
                                // Both images must decode; if the first returns null, the second
                                // is never attempted, and either null raises the same 3D error.
                                val bitmapImageNormal =
                                    BitmapUtils.fromInputStream(pass.imageNormalBinary)
                                        ?: throw LvPassError.LvPass3dError()
                                val bitmapImageDiffuse =
                                    BitmapUtils.fromInputStream(pass.imageDiffuseBinary)
                                        ?: throw LvPassError.LvPass3dError()
                                // The bitmaps are passed in order: normal image first, diffuse
                                // image second.
                                mutableScreenState.value = QRCodeScreenState.Success.QrCode3D(
                                    bitmapImageNormal,
                                    bitmapImageDiffuse,
                                )
                                monitorAction.process(
                                    "type",
                                    label = "speedy",
                                )
                            }
                        }
                    }.onFailure { throwable ->
                        when (throwable) {
                            is LvPassError.LvPass3dError -> {
                                // Each known pass error type is mapped to its matching monitoring
                                // error so failures can be told apart.
                                monitorAction.reportError(
                                    MyLvMonitoring.Error.DisplayLvPass3dError(
                                        throwable,
                                    ),
                                )
                            }
                            is LvPassError.LvPass2dError -> {
                                monitorAction.reportError(
                                    MyLvMonitoring.Error.DisplayLvPass2dError(
                                        throwable,
                                    ),
                                )
                            }
                            is LvPassError.LvPassMultipartError -> {
                                monitorAction.reportError(
                                    MyLvMonitoring.Error.DisplayLvPassMultipartError(
                                        throwable,
                                    ),
                                )
                            }
                            else -> {
                                // Any other throwable, including failures returned by the use case
                                // itself, is reported as a generic loading error.
                                monitorAction.reportError(
                                    MyLvMonitoring.Error.DisplayLvPassLoadingError(
                                        throwable,
                                    ),
                                )
                            }
                        }
                        logger.logSafeE(TAG, "error loading qr code data", throwable)
                        // A throwable with a null message still produces an Error state, showing
                        // "Unknown error".
                        mutableScreenState.value = QRCodeScreenState.Error(throwable.message ?: "Unknown error")
                    }
                // Runs after either branch, so the action is cleared whether the pass was shown or
                // an error was reported.
                monitorAction.clear()
            }
        }

        private companion object {
            /**
             * simpleName is nullable, so the log tag can be null.
             */
            private val TAG = QRCodeViewModelImpl::class.simpleName
        }
    }
