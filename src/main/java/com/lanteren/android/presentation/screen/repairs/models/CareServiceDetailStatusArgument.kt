package com.lanteren.android.presentation.screen.repairs.models

/**
 * The value put into a status label that takes an argument: the repair's tracking number.
 */
fun CareServiceDetailUiModel.statusArgument(): String = trackingNumber
