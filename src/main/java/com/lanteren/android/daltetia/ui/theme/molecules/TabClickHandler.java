/*
 * Handles a tab tap: long-press haptic feedback, a pager step, a selection callback and centring
 * of the tab row. When a pager is present, the pager and index go to an LVTabsKt block through
 * BuildersKt.c. selectedItem drives both the callback position and the row lookup.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.lanteren.android.daltetia.ui.common.ItemUtilsKt;
import com.lanteren.android.daltetia.ui.common.RowItemCenterPosition;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class TabClickHandler implements Function0 {
    public final ScrollState scrollState;
    public final HapticFeedback hapticFeedback;
    public final int index;
    public final List items;
    public final Map itemPositions;

    public final PagerState pagerState;
    public final String selectedItem;
    public final CoroutineScope coroutineScope;
    public final Function1 onSelected;
    public final int scrollOffset;

    public TabClickHandler(HapticFeedback hapticFeedback, PagerState pagerState, Function1 onSelected, List items, String selectedItem, Map itemPositions, int scrollOffset, ScrollState scrollState, CoroutineScope coroutineScope, int index) {

        this.hapticFeedback = hapticFeedback;

        this.pagerState = pagerState;
        this.onSelected = onSelected;
        this.items = items;
        this.selectedItem = selectedItem;
        this.itemPositions = itemPositions;
        this.scrollOffset = scrollOffset;
        this.scrollState = scrollState;

        this.coroutineScope = coroutineScope;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int longPress_5zf0vsI = HapticFeedbackType.Companion.getLongPress_5zf0vsI();

        this.hapticFeedback.performHapticFeedback_CdsT49E(longPress_5zf0vsI);
        // A null pagerState skips only the pager step; the callback and the centring below still
        // run.
        if (this.pagerState != null) {
            BuildersKt.c(this.coroutineScope, null, null, new LVTabsKt$LVTabsInternal$2$1$onItemClicked$1$1$1$1(this.pagerState, this.index, null), 3);
        }

        // Reports indexOf(selectedItem), e.g. items [A, B, C] with B gives 1, and an absent item
        // gives -1.
        this.onSelected.invoke(Integer.valueOf(this.items.indexOf(this.selectedItem)));
        // A selectedItem with no entry in itemPositions yields null from get, which is cast and
        // passed on as null.
        ItemUtilsKt.centerItemOnRow((RowItemCenterPosition) this.itemPositions.get(this.selectedItem), this.scrollOffset, this.scrollState, this.coroutineScope);
        return Unit.INSTANCE;
    }
}
