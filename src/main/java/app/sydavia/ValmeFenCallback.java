/*
 * Builds click actions for list rows. On invoke, it looks up the row at a stored index, extracts a
 * member whose type depends on kind, and hands that member to a one-argument callback. The list is
 * read only when the action fires, not when it is built, so the row found is whichever one sits at
 * that index at click time.
 */
package app.sydavia;

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.screen.sydavia.models.FeedArchiveItemUiModel;
import com.lanteren.android.presentation.screen.sydavia.models.FeedBannerItemUiModel;
import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightHotspotUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click callback that reads the item at index from items and passes one of its members to callback.
 */
public final class ValmeFenCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final List items;
    public final int index;

    /**
     * Arguments arrive as index, kind, list, callback, which is not the field order. Swapping
     * index and kind still compiles but reads the wrong row or branch.
     */
    public ValmeFenCallback(int index, int kind, List items, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        int index = this.index;
        List items = this.items;
        Function1 callback = this.callback;
        // Kind 0 treats rows as FeedBannerItemUiModel, 1 as FeedArchiveItemUiModel, and any other
        // kind as SpotlightHotspotUiModel. A list holding a different row type throws
        // ClassCastException at the cast.
        switch (kind) {
            case 0:
                {
                    // items.get throws IndexOutOfBoundsException if index is outside the list, for
                    // example 3 on a list of 3.
                    ValmeFenUiModel valmeFen = ((FeedBannerItemUiModel) items.get(index)).getValmeFen();
                    // The callback runs once per invoke and its return value is discarded; every
                    // branch returns Unit.
                    callback.invoke(valmeFen);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ValmeFenUiModel valmeFen = ((FeedArchiveItemUiModel) items.get(index)).getValmeFen();
                    callback.invoke(valmeFen);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The hotspot branch passes the row's content rather than a ValmeFenUiModel,
                    // so the callback given with this kind must accept a HotspotContentUiModel.
                    HotspotContentUiModel content = ((SpotlightHotspotUiModel) items.get(index)).getContent();
                    callback.invoke(content);
                    return Unit.INSTANCE;
                }
        }
    }
}
