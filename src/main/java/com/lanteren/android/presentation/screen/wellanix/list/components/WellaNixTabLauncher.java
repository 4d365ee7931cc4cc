/*
 * Callback that, each time it is invoked, builds a new WellaNixScreenKt$WellaNixWithTabs$1$1$1$1
 * block from the stored pager state and segmented-control state. It passes that block, together
 * with the stored coroutine scope, to BuildersKt.c and then returns Unit.
 */
package com.lanteren.android.presentation.screen.wellanix.list.components;

import androidx.compose.foundation.pager.PagerState;

import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class WellaNixTabLauncher implements Function0 {
    public final CoroutineScope scope;
    public final SegmentedControlState segmentedControlState;
    public final PagerState pagerState;

    /**
     * Parameters run scope, pager, segmented control, which differs from the field order, so
     * callers must pass the pager state second.
     */
    public WellaNixTabLauncher(CoroutineScope scope, PagerState pagerState, SegmentedControlState segmentedControlState) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.segmentedControlState = segmentedControlState;
    }

    @Override
    public final Object invoke() {
        // Starts the tab/pager sync coroutine in the given scope
        WellaNixScreenKt$WellaNixWithTabs$1$1$1$1 block = new WellaNixScreenKt$WellaNixWithTabs$1$1$1$1(this.pagerState,
                this.segmentedControlState, null);
        // The two nulls and the trailing 3 are passed through unchanged. Each invocation hands
        // over a freshly built block.
        BuildersKt.c(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
