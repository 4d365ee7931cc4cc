/*
 * Lists what the pass screen can show: loading, an error message, or success with either one
 * bitmap or a normal/diffuse bitmap pair, told apart by is3D().
 */
package com.lanteren.android.presentation.screen.account.lvpass

import android.graphics.Bitmap

sealed interface QRCodeScreenState {
    data object Loading : QRCodeScreenState
    sealed interface Success : QRCodeScreenState {
        fun is3D():Boolean
        data class QrCode2D(val bitmap:Bitmap) : Success{
            override fun is3D() = false
        }
        data class QrCode3D(val normalBitmap:Bitmap,val diffuseBitmap:Bitmap) : Success{
            override fun is3D() = true
        }
    }

    data class Error(val message: String) : QRCodeScreenState
}
