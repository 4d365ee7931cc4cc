package com.lanteren.android.presentation.screen.repairs

/**
 * An enum class to define a status consider as follow up
 */
enum class FollowUp {
    /**
     * Constants are listed in time order, so their ordinals run from past to future.
     */
    PAST,
    CURRENT,
    FUTURE
}
