/*
 * Captures one composable call among fourteen branches so that Compose can run it again. Each kind
 * points invoke at a different screen component, such as FeedLiveCardContent, SizeUnitSwitch,
 * PlaceItem, LiveVideoScreen or callBrandContentItem. Every instance stores three arbitrary
 * objects, one boolean and one change mask. Constructors with a fixed kind lay out their arguments
 * in the slots that kind's branch expects, while the two generic constructors take kind from the
 * caller. invoke casts the slots back by kind. It then either normalises the mask itself or passes
 * it raw to a restart helper and returns that helper's result.
 */
package app.ui.actions;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridItemKt;
import com.lanteren.android.presentation.screen.feed.components.card.FeedLiveCardContentKt;
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveInfoUiModel;
import com.lanteren.android.presentation.screen.filter.components.ResetFilterTagListKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixSliderKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSlideUiModel;
import com.lanteren.android.presentation.screen.telnetix.models.SectionThemeUiModel;
import com.lanteren.android.presentation.screen.livevideo.LiveVideoViewModel;
import com.lanteren.android.presentation.screen.livevideo.component.LiveVideoComposableKt;
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoViewState;
import com.lanteren.android.presentation.screen.osa.form.kisa.OsaKisaComposableKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.SizeUnitSwitchKt;
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity;
import com.lanteren.android.presentation.screen.placesearch.components.PlaceSearchPageComposableKt;
import com.lanteren.android.presentation.screen.portal.components.PortalSliderComponentKt;
import com.lanteren.android.presentation.screen.services.components.LegacyWardrobingItemKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.look.components.LookProductItemKt;
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Slot types differ per kind. Storing the wrong objects for a kind therefore fails with
 * ClassCastException at invoke, not at construction.
 */
public final class ScreenComposable implements Function2 {
    // Selects which composable the invoke call restarts
    public final int kind;
    /**
     * The caller's change mask, stored raw. Branches that call the composable directly set bit 0
     * and normalise it, while restart helpers receive it unmodified.
     */
    public final int changed;
    public final Object primary;
    public final Object secondary;
    /**
     * Typed as Object rather than Function because kind 4 keeps a
     * PlaceSearchActivity.PlaceInfoType here.
     */
    public final Object callback;
    /**
     * Forwarded as the boolean argument by every branch, though its position in the call differs
     * from kind to kind.
     */
    public final boolean flag;

    /**
     * Kind 3 (LegacyWardrobingItem): onClick goes to callback and onSelect to secondary, matching
     * that branch's casts.
     */
    public ScreenComposable(List items, boolean flag, Function0 onClick, Function1 onSelect, int changed) {
        this.kind = 3;
        this.primary = items;
        this.flag = flag;
        this.callback = onClick;
        this.secondary = onSelect;
        this.changed = changed;
    }

    /**
     * Generic constructor: kind comes from the caller, who must store objects of the types that
     * kind's branch casts to. For example, kind 2 needs a List in primary, a Function2 in
     * secondary and a Function0 in callback.
     */
    public ScreenComposable(Object primary, Object secondary, boolean flag, Function callback, int changed, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Stores exactly what the previous constructor stores, with only the parameter order changed,
     * so either one can build any kind.
     */
    public ScreenComposable(Object primary, boolean flag, Object secondary, Function callback, int changed, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Kind 13 has no case of its own. It is served by the default branch, which passes asset and
     * text to callBrandContentItem.
     */
    public ScreenComposable(boolean flag, AssetUiModel asset, String text, Function0 onClick, int changed) {
        this.kind = 13;
        this.flag = flag;
        this.primary = asset;
        this.secondary = text;
        this.callback = onClick;
        this.changed = changed;
    }

    /**
     * Kind 6: firstAction is stored in callback, but the branch passes callback first, then
     * primary, then secondary. The three actions therefore reach OsaKisaComposable in their
     * original order.
     */
    public ScreenComposable(boolean flag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed) {
        this.kind = 6;
        this.flag = flag;
        this.callback = firstAction;
        this.primary = secondAction;
        this.secondary = thirdAction;
        this.changed = changed;
    }

    /**
     * Kind 4: the slots are read back in the order they are filled, so PlaceItem receives place,
     * onSelect, infoType and flag as given.
     */
    public ScreenComposable(PlaceAutocomplete place, Function2 onSelect, PlaceSearchActivity.PlaceInfoType infoType, boolean flag, int changed) {
        this.kind = 4;
        this.primary = place;
        this.secondary = onSelect;
        this.callback = infoType;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The slots are copied to locals once. The restart-helper branches still read
        // this.changed, which holds the same value.
        int changed = this.changed;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object callback = this.callback;
        switch (this.kind) {
            case 0:
                Composer liveCardComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set before normalising; for example, a stored mask of 4 becomes 5. The
                // other direct-call branches do the same.
                int liveCardFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FeedLiveCardContentKt.FeedLiveCardContent((BoxScope) primary, this.flag, (LiveInfoUiModel) secondary, (Function0) callback, liveCardComposer, liveCardFlags);
                return Unit.INSTANCE;
            case 1:
                Composer sizeSwitchComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int sizeSwitchFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SizeUnitSwitchKt.SizeUnitSwitch((String) primary, (String) secondary, this.flag, (Function0) callback, sizeSwitchComposer, sizeSwitchFlags);
                return Unit.INSTANCE;
            case 2:
                Composer resetFilterComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int resetFilterFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ResetFilterTagListKt.ResetFilterTagList((List) primary, this.flag, (Function2) secondary, (Function0) callback, resetFilterComposer, resetFilterFlags);
                return Unit.INSTANCE;
            case 3:
                Composer wardrobingItemComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int wardrobingItemFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LegacyWardrobingItemKt.LegacyWardrobingItem((List) primary, this.flag, (Function0) callback, (Function1) secondary, wardrobingItemComposer, wardrobingItemFlags);
                return Unit.INSTANCE;
            case 4:
                Composer placeItemComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int placeItemFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PlaceSearchPageComposableKt.PlaceItem((PlaceAutocomplete) primary, (Function2) secondary, (PlaceSearchActivity.PlaceInfoType) callback, this.flag, placeItemComposer, placeItemFlags);
                return Unit.INSTANCE;
            case 5:
                Composer sliderComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Kinds 5, 7 and 8 and the default branch leave the mask untouched and return
                // whatever their restart helper returns instead of Unit.INSTANCE.
                return TelneTixSliderKt.restartSlide((TelneTixSlideUiModel) primary, (SectionThemeUiModel) secondary, this.flag, (Function1) callback, sliderComposer, this.changed);
            case 6:
                Composer kisaComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int kisaFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OsaKisaComposableKt.OsaKisaComposable(this.flag, (Function0) callback, (Function0) primary, (Function0) secondary, kisaComposer, kisaFlags);
                return Unit.INSTANCE;
            case 7:
                Composer portalComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return PortalSliderComponentKt.restartPortalSlider((Modifier) primary, (String) secondary, this.flag, (Function0) callback, portalComposer, this.changed);
            case 8:
                Composer detailComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return WardrobingDetailScreenKt.restartWardrobingCollapsingHeader((WardrobingDetailViewState) primary, (PagerState) secondary, this.flag, (Function0) callback, detailComposer, this.changed);
            case 9:
                Composer wardrobingListComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int wardrobingListFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Kind 9 keeps a Function2 in primary and a List in secondary, and passes them to
                // WardrobingListScreen in that order.
                WardrobingListScreenKt.WardrobingListScreen((Function2) primary, (List) secondary, this.flag, (Function1) callback, wardrobingListComposer, wardrobingListFlags);
                return Unit.INSTANCE;
            case 10:
                Composer lookItemComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float iconButtonSize = LookProductItemKt.iconButtonSize;
                int lookItemFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Kind 10 casts secondary to Function1 and callback to Function2, the reverse of
                // the slot arities kind 3 uses.
                LookProductItemKt.LookProductItem((WardrobingProductUiModel) primary, this.flag, (Function1) secondary, (Function2) callback, lookItemComposer, lookItemFlags);
                return Unit.INSTANCE;
            case 11:
                Composer liveScreenComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int liveScreenFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Kinds 11 and 12 differ only in the first slot: a LiveVideoViewState for
                // LiveVideoScreen or a LiveVideoViewModel for LiveVideoComposable. Both expect an
                // ExoPlayer in secondary.
                LiveVideoComposableKt.LiveVideoScreen((LiveVideoViewState) primary, (ExoPlayer) secondary, this.flag, (Function0) callback, liveScreenComposer, liveScreenFlags);
                return Unit.INSTANCE;
            case 12:
                Composer liveVideoComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int liveVideoFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LiveVideoComposableKt.LiveVideoComposable((LiveVideoViewModel) primary, (ExoPlayer) secondary, this.flag, (Function0) callback, liveVideoComposer, liveVideoFlags);
                return Unit.INSTANCE;
            default:
                // Reached by kind 13, and by any kind above 13 or below 0 built with the generic
                // constructors. All of them are handled as a brand content item.
                Composer gridItemComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Function0 gridCallback = (Function0) callback;
                int changedCopy = this.changed;
                return StaggeredGridItemKt.callBrandContentItem(this.flag, (AssetUiModel) primary, (String) secondary, gridCallback, gridItemComposer, changedCopy);
        }
    }
}
