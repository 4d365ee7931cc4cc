/*
 * Parcelable video asset in which every field has a default, so callers may omit any of them;
 * liveVideoStatus is the only nullable field.
 */
package com.lanteren.android.presentation.model.common

import android.os.Parcelable

import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetVideoUiModel(
    val url: String = "",
    val subtitle: String = "",
    val placeholder: String = "",
    val height: Int = 0,
    val width: Int = 0,
    val liveVideoStatus: LiveVideoStatus? = null
) : Parcelable
