/*
 * Puts three unrelated no-argument actions behind one Function0, chosen by kind, each using source
 * and the stored index. Kind 0 builds a SegmentedControlState from a list, kind 1 searches a
 * LazyListState's visible items, and any other kind writes into a SnapshotStateMap. source must
 * have the type its kind casts to.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SegmentedControlStateFactory implements Function0 {
    /** Selects which concrete shape the provider lambda returns. */
    public final int kind;
    public final Object source;
    public final int index;

    public SegmentedControlStateFactory(Object source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Unused read of the composition local.
                ProvidableCompositionLocal segmentedControlsLocal = LVSegmentedControlKt.getLocalLVSegmentedControls();
                return new SegmentedControlState((List) source, index);
            }
            case 1: {
                // First visible item whose index matches, or null.
                Iterator iterator = ((LazyListState) source).getLayoutInfo().getVisibleItemsInfo().iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    // Matches on the item's list index, not its position among visible items, so
                    // an index not currently laid out yields null.
                    if (((LazyListItemInfo) element).getIndex() == index) {
                        return element;
                    }
                }
                return null;
            }
            default: {
                ((SnapshotStateMap) source).put(Integer.valueOf(index - 1), true);
                return Unit.INSTANCE;
            }
        }
    }
}
