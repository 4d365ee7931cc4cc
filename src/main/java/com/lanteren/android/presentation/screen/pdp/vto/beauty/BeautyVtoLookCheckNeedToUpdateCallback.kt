/*
 * Reacts to the look library's answer on whether makeup looks need updating. If they do, it starts
 * a server sync for LookType.MAKEUP and calls onLookSyncFinished on success. If they don't, it
 * calls onLookSyncFinished at once. Any failure clears the view model's updatingFlow, and a failed
 * sync also queues a notification from viewModelScope.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.lifecycle.viewModelScope
import com.renvivel.perfectlib.LookHandler
import com.renvivel.perfectlib.LookType
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BeautyVtoLookCheckNeedToUpdateCallback(
    private val viewModel: BeautyVtoViewModelImpl,
    private val lookHandler: LookHandler,
) : LookHandler.CheckNeedToUpdateCallback {
    override fun onSuccess(needToUpdate: Boolean) {
        viewModel.logger.logSafeD(TAG, "[checkNeedToUpdate Look] needToUpdate=$needToUpdate")
        if (needToUpdate) {
            lookHandler.syncServer(LookType.MAKEUP, object : LookHandler.SyncServerCallback {
                override fun onSuccess() {
                    viewModel.logger.logSafeD(TAG, "[syncServer] onSuccess")
                    viewModel.onLookSyncFinished()
                }

                override fun onFailure(throwable: Throwable) {
                    viewModel.logger.logSafeE(TAG, "[syncServer] onFailure", throwable)
                    // The flag is cleared before the notification is launched, so the updating
                    // state drops without waiting for the send.
                    viewModel.updatingFlow.update { false }
                    viewModel.viewModelScope.launch {
                        viewModel.notificationChannel.send(
                            viewModel.notificationBuilder.buildNotification(
                                StringResourceUiModel.Text("Looks sync failed"),
                                false
                            )
                        )
                    }
                }
            })
        } else {
            // With no update needed, the flow ends through the same call as a successful sync.
            viewModel.onLookSyncFinished()
        }
    }

    override fun onFailure(throwable: Throwable) {
        viewModel.logger.logSafeE(TAG, "[checkNeedToUpdate] onFailure", throwable)
        // When the check itself fails, only updatingFlow is reset and no notification is sent.
        viewModel.updatingFlow.update { false }
    }
}

/**
 * Uses the view model's tag so these log lines group with its own; being file-private lets the SKU
 * callback file declare the same name.
 */
private const val TAG = "BeautyVtoViewModelImpl"
