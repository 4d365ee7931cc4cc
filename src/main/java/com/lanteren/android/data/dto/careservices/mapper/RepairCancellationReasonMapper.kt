/*
 * Turns cancellation reason records into domain reasons, skipping null entries and copying each id
 * and description unchanged.
 */
package com.lanteren.android.data.dto.careservices.mapper

import com.lanteren.android.data.dto.careservices.CancellationReasonDto
import com.lanteren.foundation.model.domain.model.careservices.CancellationReason

fun List<CancellationReasonDto>.toCancellationReasons(): List<CancellationReason> =
    filterNotNull().map { CancellationReason(id = it.id, description = it.description) }
