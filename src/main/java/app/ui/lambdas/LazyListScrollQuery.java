/*
 * Answers one question about a LazyListState each time it is invoked, reading the current scroll
 * position or layout info afresh on every call. It returns a boxed value whose type depends on
 * mode: a Boolean, an index, a nullable index, a list of keys, a pair, or the result of
 * boxedViewportSize for any mode above 5 or below 0.
 */
package app.ui.lambdas;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Reads a scroll or layout value from a LazyListState; {@code mode} picks which value is returned.
 */
public final class LazyListScrollQuery implements Function0 {
    public final int mode;
    public final LazyListState listState;

    public LazyListScrollQuery(LazyListState listState, int mode) {
        this.mode = mode;
        this.listState = listState;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                // True only at the very top: item 0 with no scroll offset; item 0 scrolled by 1
                // pixel already gives false.
                return listState.getFirstVisibleItemIndex() == 0 && listState.getFirstVisibleItemScrollOffset() == 0;
            case 1: {
                // Index of the visible item whose center is closest to the viewport center
                LazyListLayoutInfo info1 = listState.getLayoutInfo();
                List<LazyListItemInfo> visibleItems = info1.getVisibleItemsInfo();
                // Example: a viewport from 0 to 1000 gives center 500; an item at offset 400 of
                // size 300 has center 550 and distance 50.
                int viewportCenter = ((info1.getViewportEndOffset() - info1.getViewportStartOffset()) / 2) + info1.getViewportStartOffset();
                LazyListItemInfo closest = null;
                int minDistance = Integer.MAX_VALUE;
                for (LazyListItemInfo item : visibleItems) {
                    int itemCenter = item.getOffset() + (item.getSize() / 2);
                    int distance = Math.abs(itemCenter - viewportCenter);
                    // Strict less-than keeps the earlier item on a tie, so two items both 50 away
                    // resolve to the first one in the visible list.
                    if (closest == null || distance < minDistance) {
                        minDistance = distance;
                        closest = item;
                    }
                }
                // An empty visible list returns 0, the same as when item 0 is closest.
                return closest != null ? closest.getIndex() : 0;
            }
            case 2:
                return listState.getFirstVisibleItemIndex();
            case 3: {
                LazyListItemInfo item = (LazyListItemInfo) CollectionsKt.lastOrNull(listState.getLayoutInfo().getVisibleItemsInfo());
                // Index of the last visible item; it may be null, unlike mode 2, which always
                // returns an index.
                return item != null ? Integer.valueOf(item.getIndex()) : null;
            }
            case 4: {
                Iterable<LazyListItemInfo> visibleItems = listState.getLayoutInfo().getVisibleItemsInfo();
                ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
                for (LazyListItemInfo item : visibleItems) {
                    keys.add(item.getKey());
                }
                ArrayList stringKeys = new ArrayList<>();
                for (Object key : keys) {
                    // Keys of any other type are dropped, so the list can be shorter than the
                    // visible items or empty.
                    if (key instanceof String) {
                        stringKeys.add(key);
                    }
                }
                return stringKeys;
            }
            case 5:
                return new Pair(listState.getFirstVisibleItemIndex(), listState.getFirstVisibleItemScrollOffset());
            default:
                return LazyListLayoutSizesKt.boxedViewportSize(listState);
        }
    }
}
