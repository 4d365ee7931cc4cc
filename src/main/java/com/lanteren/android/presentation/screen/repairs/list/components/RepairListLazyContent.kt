/*
 * Adds the repair list's rows to a lazy list in two parallel forms. One reads a
 * RepairsBffViewState and emits Bff-prefixed rows, and the other reads a RepairsViewState and
 * emits Screen-prefixed rows. Both add rows in the same order: an optional promotion banner, a
 * header, one row per ongoing repair, a section header, one row per past repair, and finally the
 * new-repair item or a spacer. The same detail, how-it-works, drop-off promotion and pay callbacks
 * go unchanged to every ongoing and history row, along with the whole state.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier

import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState

/**
 * Runs inside a lazy list's content block, where rows are registered in call order and that order
 * is the on-screen order.
 */
internal fun LazyListScope.repairListBffContent(
    state: RepairsBffViewState,
    onBannerClick: () -> Unit,
    onDetailClick: (CareServiceShortUiModel) -> Unit,
    onHowItWorksClick: (CareServiceShortUiModel) -> Unit,
    onDropOffPromotionClick: (CareServiceShortUiModel) -> Unit,
    onPayClick: (CareServiceShortUiModel) -> Unit,
    onNewRepairActionClick: () -> Unit,
) {
    // The banner needs at least one ongoing repair and a non-null promotion key. For example, zero
    // ongoing repairs with a key set shows no banner.
    if (state.repairsOnGoing.isNotEmpty() && state.cyleTraConfig.careServicePromotionKey != null) {
        item {
            BffPromotionBanner(
                onBannerClick = onBannerClick
            )
        }
    }
    // The header is added even when both lists are empty.
    item {
        BffHeader(
            repairsOnGoing = state.repairsOnGoing,
            repairsHistory = state.repairsHistory,
        )
    }
    // No key is given, so rows are identified by position. Inserting a repair near the top
    // therefore shifts the identity of every row after it.
    items(
        items = state.repairsOnGoing
    ) {
        BffRepairsOnGoingItem(
            item = it,
            state = state,
            onDetailClick = onDetailClick,
            onHowItWorksClick = onHowItWorksClick,
            onDropOffPromotionClick = onDropOffPromotionClick,
            onPayClick = onPayClick
        )
    }
    // The section header is added whatever the size of the history list.
    item {
        BffSectionHeader(
            repairsHistory = state.repairsHistory
        )
    }
    items(
        items = state.repairsHistory
    ) {
        BffRepairsHistoryItem(
            item = it,
            state = state,
            onDetailClick = onDetailClick,
            onHowItWorksClick = onHowItWorksClick,
            onDropOffPromotionClick = onDropOffPromotionClick,
            onPayClick = onPayClick
        )
    }
    // The list always ends with exactly one extra item. With the flag on, that item is the
    // new-repair row. With it off, the item is a spacer of height measurementK100.
    if (state.featureFlags.isEnabled) {
        item {
            BffNewRepairItem(
                state = state,
                onNewRepairActionClick = onNewRepairActionClick
            )
        }
    } else {
        item {
            Spacer(
                modifier = Modifier.height(measurementK100)
            )
        }
    }
}

/**
 * Mirrors repairListBffContent for RepairsViewState and CareServiceUiModel, with the same row
 * order and conditions. Keep the two functions in step when changing either.
 */
internal fun LazyListScope.repairListScreenContent(
    state: RepairsViewState,
    onBannerClick: () -> Unit,
    onDetailClick: (CareServiceUiModel) -> Unit,
    onHowItWorksClick: (CareServiceUiModel) -> Unit,
    onDropOffPromotionClick: (CareServiceUiModel) -> Unit,
    onPayClick: (CareServiceUiModel) -> Unit,
    onNewRepairActionClick: () -> Unit
) {
    if (state.repairsOnGoing.isNotEmpty() && state.cyleTraConfig.careServicePromotionKey != null) {
        item {
            ScreenPromotionBanner(
                onBannerClick = onBannerClick
            )
        }
    }
    item {
        ScreenHeader(
            repairsOnGoing = state.repairsOnGoing,
            repairsHistory = state.repairsHistory
        )
    }
    items(
        items = state.repairsOnGoing
    ) {
        ScreenOnGoingItem(
            item = it,
            state = state,
            onDetailClick = onDetailClick,
            onHowItWorksClick = onHowItWorksClick,
            onDropOffPromotionClick = onDropOffPromotionClick,
            onPayClick = onPayClick
        )
    }
    item {
        ScreenSectionHeader(
            repairsHistory = state.repairsHistory
        )
    }
    items(
        items = state.repairsHistory
    ) {
        ScreenHistoryItem(
            item = it,
            state = state,
            onDetailClick = onDetailClick,
            onHowItWorksClick = onHowItWorksClick,
            onDropOffPromotionClick = onDropOffPromotionClick,
            onPayClick = onPayClick
        )
    }
    if (state.featureFlags.isEnabled) {
        item {
            ScreenNewRepairItem(
                state = state,
                onNewRepairActionClick = onNewRepairActionClick
            )
        }
    } else {
        item {
            Spacer(
                modifier = Modifier.height(measurementK100)
            )
        }
    }
}
