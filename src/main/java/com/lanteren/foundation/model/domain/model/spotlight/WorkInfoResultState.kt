package com.lanteren.foundation.model.domain.model.spotlight

/**
 * Represents the state of a background work item.
 */
public enum class WorkInfoResultState {
    /**
     * Six states with no payload; callers must handle all six when matching exhaustively.
     */
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}
