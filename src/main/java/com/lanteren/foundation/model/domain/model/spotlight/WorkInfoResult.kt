package com.lanteren.foundation.model.domain.model.spotlight

import java.util.UUID

/**
 * Represents the status of a background work item.
 *
 * @property id The ID of the work item.
 * @property state The current state of the work item.
 */
public data class WorkInfoResult(
    val id: UUID,
    val state: WorkInfoResultState
)
