/*
 * One tutorial entry; the view model fills missing URLs with empty strings.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchTutorialUi(
    val title: String,
    val videoUrl: String,
    val videoSubtitlesUrl: String,
) : Parcelable
