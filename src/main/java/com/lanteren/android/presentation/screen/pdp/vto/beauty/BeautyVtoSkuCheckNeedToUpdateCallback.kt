/*
 * Does the same job as the look callback, but for SKU data. When the check reports needToUpdate,
 * it runs skuHandler.syncServer and calls onSkuSyncFinished on success. Otherwise it calls
 * onSkuSyncFinished at once. Progress reports from the sync are only logged. Either failure clears
 * updatingFlow, and a sync failure also launches a notification in viewModelScope.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.lifecycle.viewModelScope
import com.renvivel.perfectlib.SkuHandler
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BeautyVtoSkuCheckNeedToUpdateCallback(
    private val viewModel: BeautyVtoViewModelImpl,
    private val skuHandler: SkuHandler,
) : SkuHandler.CheckNeedToUpdateCallback {
    override fun onSuccess(needToUpdate: Boolean) {
        viewModel.logger.logSafeD(TAG, "[checkNeedToUpdate] needToUpdate=$needToUpdate")
        if (needToUpdate) {
            skuHandler.syncServer(object : SkuHandler.SyncServerCallback {
                override fun onSuccess() {
                    viewModel.logger.logSafeD(TAG, "[syncServer] onSuccess")
                    viewModel.onSkuSyncFinished()
                }

                override fun onFailure(throwable: Throwable) {
                    viewModel.logger.logSafeE(TAG, "[syncServer] onFailure", throwable)
                    viewModel.viewModelScope.launch {
                        viewModel.notificationChannel.send(
                            viewModel.notificationBuilder.buildNotification(
                                StringResourceUiModel.Text("Looks sync failed"),
                                false
                            )
                        )
                    }
                    // Runs as soon as launch returns, without waiting for the notification send.
                    // The order here is the reverse of the look callback, but the effect is the
                    // same.
                    viewModel.updatingFlow.update { false }
                }

                // Progress values are only written to the log; no view model state is updated from
                // them.
                override fun progress(d: Double) {
                    viewModel.logger.logSafeD(TAG, "[syncServer] progress=$d")
                }
            })
        } else {
            // With no update needed, the flow finishes the same way as after a successful sync.
            viewModel.onSkuSyncFinished()
        }
    }

    override fun onFailure(throwable: Throwable) {
        viewModel.logger.logSafeE(TAG, "[checkNeedToUpdate] onFailure", throwable)
        // A failed check resets updatingFlow but sends no notification, unlike a failed sync.
        viewModel.updatingFlow.update { false }
    }
}

private const val TAG = "BeautyVtoViewModelImpl"
