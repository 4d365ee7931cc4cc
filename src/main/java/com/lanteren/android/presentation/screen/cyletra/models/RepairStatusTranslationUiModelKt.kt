/*
 * Maps repair status translations to UI models, keeping the texts and converting each id.
 */
@file:JvmName("RepairStatusTranslationUiModelKt")

package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.foundation.model.domain.model.repair.RepairStatusTranslation

/**
 * Output keeps input order and size; forBackOffice only affects id conversion.
 */
fun List<RepairStatusTranslation>.toRepairStatusTranslationUiModels(forBackOffice: Boolean): List<RepairStatusTranslationUiModel> {
    return map {
        RepairStatusTranslationUiModel(
            id = it.id.toRepairStatusUiModel(forBackOffice),
            status = it.status,
            statusLong = it.statusLong
        )
    }
}
