/*
 * Handles a tab selection by starting a coroutine in the given scope with the pager and segmented
 * control states, then reporting the selected tab to the callback as a tracking model.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components;

import androidx.compose.foundation.pager.PagerState;

import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState;
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class WardrobingTabsSelectionAction implements Function0<Unit> {
    /**
     * Shared with the started coroutine, which receives it together with the segmented control
     * state.
     */
    public final PagerState $pagerState;
    public final SegmentedControlState $segmentedControlState;
    public final CoroutineScope $coroutineScope;
    public final Function1<? super WardrobingTrackingUiModel, Unit> $onTabSelected;
    public WardrobingTabsSelectionAction(final PagerState $pagerState, final SegmentedControlState $segmentedControlState, final Function1<? super WardrobingTrackingUiModel, Unit> $onTabSelected, final CoroutineScope $coroutineScope) {
        this.$pagerState = $pagerState;
        this.$segmentedControlState = $segmentedControlState;
        this.$coroutineScope = $coroutineScope;
        this.$onTabSelected = $onTabSelected;
    }

    @Override
    public final Unit invoke() {
        // launch returns without waiting, so the tracking callback below runs right after the
        // coroutine is started, not after it finishes.
        BuildersKt.c(this.$coroutineScope, null, null, new WardrobingDetailScreenKt$WardrobingTabs$1$1$1$1($pagerState, $segmentedControlState, null), 3);
        final Function1<? super WardrobingTrackingUiModel, Unit> $onTabSelected = this.$onTabSelected;
        // Index 0 is the board tab, any other index the product tab
        if ($segmentedControlState.getCurrentIndex() == 0) {
            $onTabSelected.invoke(WardrobingTrackingUiModel.WardrobingBoardScreen.INSTANCE);
        } else {
            $onTabSelected.invoke(WardrobingTrackingUiModel.WardrobingProductScreen.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
