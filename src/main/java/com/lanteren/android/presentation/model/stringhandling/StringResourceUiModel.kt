/*
 * Describes text for the UI as one of several parcelable forms: literal text, a string or plural
 * resource with format arguments, a resource looked up by name with a fallback, nothing, or a list
 * of these joined together. Each form is turned into a String only later, when a Context is
 * available.
 */
package com.lanteren.android.presentation.model.stringhandling

import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

sealed class StringResourceUiModel : Parcelable {

    @Parcelize
    data class Text(val text: String) : StringResourceUiModel()

    @Parcelize
    data class ResId(
        @StringRes val resId: Int,
        val formatArgs: List<@RawValue Any> = emptyList(),
    ) : StringResourceUiModel()

    @Parcelize
    data class PluralResId(
        @PluralsRes val resId: Int,
        val quantity: Int,
        val formatArgs: List<@RawValue Any> = emptyList(),
    ) : StringResourceUiModel()

    @Parcelize
    data class ResName(
        val resName: String,
        val formatArgs: List<@RawValue Any> = emptyList(),
        val fallback: StringResourceUiModel = Empty,
    ) : StringResourceUiModel()

    @Parcelize
    data object Empty : StringResourceUiModel()

    @Parcelize
    data class ConcatStringResource(val concatStringResourceList: List<StringResourceUiModel>) : StringResourceUiModel()

    /**
     * Builds a two-part concatenation of the receiver and a ResId; a ConcatStringResource on the
     * left is nested as one part, not flattened.
     */
    operator fun plus(other: ResId): ConcatStringResource = ConcatStringResource(listOf(this, other))
}
