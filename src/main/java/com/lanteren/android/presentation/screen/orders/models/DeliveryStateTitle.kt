/*
 * Parcelable title holding either a string resource id or literal text. getCorrectTitle uses the
 * resource when one is set, otherwise non-blank literal text, and otherwise returns null.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryStateTitle(
    @StringRes
    val titleStringRes: Int? = null,
    val titleString: String? = null
) : Parcelable {

    @Composable
    fun getCorrectTitle(): String? {
        return titleStringRes?.let { stringResource(it) } ?: titleString?.takeIf { it.isNotBlank() }
    }
}
