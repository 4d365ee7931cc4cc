/*
 * UI model for one tutorial category; being Parcelable lets the details screen receive it in its
 * argument Bundle.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories

import android.os.Parcelable
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail.WatchTutorialUi
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchTutorialCategoryUi(
    val title: String,
    val subtitle: String,
    val iconUrl: String,
    val content: List<WatchTutorialUi>,
) : Parcelable
