/*
 * Contract for the pass screen: loadQrCode starts loading, and qrCodeScreenState publishes each
 * resulting state.
 */
package com.lanteren.android.presentation.screen.account.lvpass

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

interface QRCodeViewModel {
    val qrCodeScreenState: StateFlow<QRCodeScreenState>

    fun loadQrCode(context: Context)
}
