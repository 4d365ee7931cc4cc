/*
 * Defers one of six section-level composables behind a single Function2 taking a Composer and an
 * Integer; the targets include a store-mode list, a consent card, a spotlight list and two bottom
 * sheets. Each constructor fixes kind and stores its arguments in shared Object and Function
 * fields, reusing one field for unrelated types across kinds. invoke switches on kind and casts
 * the fields back. The casts hold only because each constructor put matching types in those slots,
 * so a constructor and its case must change together.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTix3DAssetKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel;
import com.lanteren.android.presentation.screen.options.settings.components.ProfileConsentCardKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.BackInStockBottomSheetKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightListKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PLPSectionComposableDispatcher implements Function2 {
    /**
     * Values by constructor: 0 store mode, 1 consent card, 2 spotlight list, 3 3D asset, 4
     * location form and 5 back-in-stock sheet; only kind 5 reaches the default branch.
     */
    public final int kind;
    /**
     * Usually a Modifier, but kind 4 keeps an InAppDispatch here, so the field is typed Object.
     */
    public final Object modifier;
    public final Object content;
    public final Object primary;
    public final Object secondary;
    /**
     * Every constructor stores a lambda here: a Function2 for kind 0 and a Function0 for all other
     * kinds.
     */
    public final Function onAction;
    /**
     * Holds a Function1, a String, a PagerState or a Function0 depending on kind, so the field
     * name fits only some kinds.
     */
    public final Object onDismiss;
    /**
     * Holds a Function1, a String, a SpotlightContainerStateUiModel, a Function0 or a LocalDate
     * depending on kind.
     */
    public final Object onSelect;
    public final boolean enabled;
    public final int defaultFlags;
    public final int changedFlags;

    /**
     * The four lambdas are stored in the slots PLPStoreMode reads back, in the same order.
     */
    public PLPSectionComposableDispatcher(Modifier modifier, LazyPagingItems content, boolean enabled, Function1 primary, Function2 secondary, Function2 onAction, Function1 onSelect, Function1 onDismiss, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Five strings fill content, primary, onSelect, onDismiss and secondary, and the back-in-stock
     * call reads them back in that order.
     */
    public PLPSectionComposableDispatcher(Modifier modifier, String content, String primary, String onSelect, String onDismiss, String secondary, boolean enabled, Function0 onAction, int changedFlags, int defaultFlags) {
        this.kind = 5;
        this.modifier = modifier;
        this.content = content;
        this.primary = primary;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.secondary = secondary;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * onSelect carries the container state and onDismiss the PagerState, matching the casts in
     * case 2.
     */
    public PLPSectionComposableDispatcher(Modifier modifier, List content, Function1 primary, SpotlightContainerStateUiModel onSelect, boolean enabled, PagerState onDismiss, Set secondary, Function0 onAction, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.content = content;
        this.primary = primary;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.secondary = secondary;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * primary holds the PrivacyType, and the four Function0 callbacks are passed on as onSelect,
     * onDismiss, secondary and onAction, in that order.
     */
    public PLPSectionComposableDispatcher(Modifier modifier, List content, PrivacyType primary, boolean enabled, Function0 onSelect, Function0 onDismiss, Function0 secondary, Function0 onAction, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.primary = primary;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.secondary = secondary;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * primary and onSelect hold Function1 values, while onDismiss, secondary and onAction hold
     * Function0 values. invoke passes them as primary, onDismiss, onSelect, secondary, onAction.
     */
    public PLPSectionComposableDispatcher(Modifier modifier, Lv3dViewerUiModel content, boolean enabled, Function1 primary, Function0 onDismiss, Function1 onSelect, Function0 secondary, Function0 onAction, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.primary = primary;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.secondary = secondary;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The InAppDispatch sits in modifier and the LocalDate in onSelect; enabled becomes the second
     * argument of the call this feeds.
     */
    public PLPSectionComposableDispatcher(InAppDispatch modifier, boolean enabled, List content, LocalDate onSelect, Function0 onDismiss, Function1 primary, Function0 secondary, Function0 onAction, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.primary = primary;
        this.secondary = secondary;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every case unboxes p2 as an Integer, so p1 must be a Composer and p2 an Integer for any
        // kind.
        Composer composer = (Composer)p1;
        switch (this.kind) {
            case 0:
                ((Integer)p2).intValue();
                // Bit 0 of changedFlags is set before updateChangedFlags, so 8 becomes 9; kinds 0,
                // 1, 2, 3 and 5 all do this.
                PLPStoreModeKt.PLPStoreMode((Modifier)this.modifier, (LazyPagingItems)this.content, this.enabled, (Function1)this.primary, (Function2)this.secondary, (Function2)this.onAction, (Function1)this.onSelect, (Function1)this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer)p1;
                ((Integer)p2).intValue();
                ProfileConsentCardKt.ProfileConsentCard((Modifier)this.modifier,(List) this.content,(PrivacyType) this.primary, this.enabled, (Function0)this.onSelect, (Function0)this.onDismiss, (Function0)this.secondary, (Function0)this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer)p2).intValue();
                SpotlightListKt.SpotlightList((Modifier)this.modifier,(List) this.content,(Function1) this.primary,(SpotlightContainerStateUiModel) this.onSelect, this.enabled,(PagerState) this.onDismiss,(Set) this.secondary,(Function0) this.onAction, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                ((Integer)p2).intValue();
                TelneTix3DAssetKt.TelneTix3DAsset((Modifier)this.modifier,(Lv3dViewerUiModel) this.content, this.enabled,(Function1) this.primary,(Function0) this.onDismiss,(Function1) this.onSelect,(Function0) this.secondary,(Function0) this.onAction,(Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer3 = (Composer)p1;
                ((Integer)p2).intValue();
                // Only kind 4 passes changedFlags as stored and returns the helper's result
                // instead of Unit.
                return OsaLocationFormBottomSheetScreenKt.recomposeLocationFormBottomSheet((InAppDispatch)this.modifier, this.enabled,(List)this.content,(LocalDate)this.onSelect, (Function0)this.onDismiss,(Function1) this.primary, (Function0)this.secondary,(Function0) this.onAction, composer3, this.changedFlags, this.defaultFlags);
            default:
                ((Integer)p2).intValue();
                BackInStockBottomSheetKt.BackInStockBottomSheet_icvEI7I((Modifier)this.modifier,(String) this.content,(String) this.primary,(String) this.onSelect,(String) this.onDismiss,(String) this.secondary, this.enabled,(Function0) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
