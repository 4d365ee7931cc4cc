/*
 * A question and answer pair that can be put into an Intent as a Parcelable.
 */
package com.lanteren.android.presentation.screen.connectivity.faq

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FaqItemUiModel(
    val question: String,
    val answer: String
) : Parcelable
