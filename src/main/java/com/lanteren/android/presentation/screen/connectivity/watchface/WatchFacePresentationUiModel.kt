/*
 * Carries a watch face presentation to the screen layer as a Parcelable, so it can travel inside a
 * Bundle; every field except versions may be null.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import com.lanteren.android.presentation.screen.connectivity.VideoUiModel
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class WatchFacePresentationUiModel(
    val id: String?,
    val title: String?,
    val description: String?,
    val icon: String?,
    val assetTopList: ArrayList<String>?,
    val assetBottomList: ArrayList<String>?,
    val presentationVideo: VideoUiModel?,
    val howToGetWatchVideo: VideoUiModel?,
    val presentationPlaceholder: String?,
    val versions: ArrayList<Int>
) : Parcelable
