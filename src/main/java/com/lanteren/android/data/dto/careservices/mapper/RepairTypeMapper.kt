/*
 * Maps both network repair types to same-named domain types; the exhaustive when needs a branch
 * for any new constant.
 */
package com.lanteren.android.data.dto.careservices.mapper

import com.lanteren.android.data.dto.repair.RepairTypeDto
import com.lanteren.foundation.model.domain.model.repair.RepairType

fun RepairTypeDto.toRepairType(): RepairType = when (this) {
    RepairTypeDto.DISTANT_CARE_SERVICE -> RepairType.DISTANT_CARE_SERVICE
    RepairTypeDto.STORE_CARE_SERVICE -> RepairType.STORE_CARE_SERVICE
}
