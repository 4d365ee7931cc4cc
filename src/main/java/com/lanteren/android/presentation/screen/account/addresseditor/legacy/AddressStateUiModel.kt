/*
 * A code and display name pair that can be parcelled in Android bundles and serialized with
 * kotlinx.serialization.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.legacy

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AddressStateUiModel(
    val code: String,
    val name: String,
) : Parcelable
