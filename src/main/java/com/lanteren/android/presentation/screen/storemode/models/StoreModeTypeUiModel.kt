package com.lanteren.android.presentation.screen.storemode.models

/**
 * An enum model for store mode type
 */
enum class StoreModeTypeUiModel {
    /**
     * Only one store mode type exists, so any `when` over it has a single branch.
     */
    SIMPLE;
}
