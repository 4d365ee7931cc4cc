/*
 * Pairs a validation with its ordered list of delivery steps; it is Parcelable, so it can pass
 * through Bundles.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimelineUiModel(
    val validation: ValidationUiModel,
    val steps: List<DeliveryStateUiModel>
) : Parcelable
