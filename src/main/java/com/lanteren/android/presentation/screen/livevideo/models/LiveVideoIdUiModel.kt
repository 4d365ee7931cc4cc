/*
 * Wraps a live video id string in a parcelable inline class, with an empty-id constant.
 */
package com.lanteren.android.presentation.screen.livevideo.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class LiveVideoIdUiModel(val value: String) : Parcelable {
    companion object {
        val EMPTY = LiveVideoIdUiModel("")
    }
}
