package com.lanteren.android.presentation.screen.cyletra.models

/**
 * UI Model of [RepairStatusTranslation]
 * [id] parsed to [RepairStatusUiModel]
 */
data class RepairStatusTranslationUiModel(
    val id: RepairStatusUiModel,
    val status: String,
    val statusLong: String
)
