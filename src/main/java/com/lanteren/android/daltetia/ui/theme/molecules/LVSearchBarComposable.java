/*
 * Holds every argument of one LVSearchBar call and replays that call when invoked with a Composer.
 * The fields are fixed at construction; invoke changes only the changed mask and forwards
 * everything else as stored.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LVSearchBarComposable implements Function2 {
    public final Modifier modifier;
    public final String query;
    public final Function1 onQueryChange;
    public final Function0 onSearch;
    public final String placeholder;
    public final MutableInteractionSource interactionSource;
    public final int style;
    public final Function0 onClearInput;
    public final boolean showBackIcon;
    /**
     * Becomes LVSearchBar's changed argument after the adjustment in invoke; defaultBits is
     * forwarded as stored.
     */
    public final int changedBits;
    public final int defaultBits;

    public LVSearchBarComposable(Modifier modifier, String query, Function1 onQueryChange, Function0 onSearch, String placeholder, MutableInteractionSource interactionSource, int style, Function0 onClearInput, boolean showBackIcon, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.placeholder = placeholder;
        this.interactionSource = interactionSource;
        this.style = style;
        this.onClearInput = onClearInput;
        this.showBackIcon = showBackIcon;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer and the second a non-null Integer, because the
        // unboxing below throws on anything else; the Integer's value is not used.
        Composer composer = (Composer) composerArg;

        ((Integer) changedArg).intValue();
        // Unused read of the composition local.
        ProvidableCompositionLocal searchBarsLocal = LVSearchBarsKt.getLocalLVSearchBars();
        // The mask gets its lowest bit set and goes through updateChangedFlags, so a stored
        // changedBits of 0 arrives as updateChangedFlags(1); all other arguments keep the
        // constructor's order.
        LVSearchBarKt.LVSearchBar(this.modifier, this.query, this.onQueryChange, this.onSearch, this.placeholder, this.interactionSource, this.style, this.onClearInput, this.showBackIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
