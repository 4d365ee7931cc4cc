/*
 * Stores one modifier, title, enabled flag, click callback and pair of masks, and when invoked
 * with a Composer passes them to one of four composables chosen by kind. All four targets take the
 * same argument order, so one field layout serves them all. Kinds 0, 1 and 2 match explicitly; any
 * other value falls to CatalogHeaderItemBlock.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.CollapsingDetailListKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogHeaderKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersCategoryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableWrapper implements Function2 {
    public final int changedBits;
    public final int defaultBits;

    public final boolean enabled;
    /**
     * Set from the last constructor argument and not range-checked, so any value below 0 or above
     * 2 selects the default branch.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function0 onClick;

    public final String title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return LVTabsKt.invokeTabsItem(this.modifier, this.title, this.enabled, this.onClick, composer, this.changedBits, this.defaultBits);
            }
            case 1: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return CollapsingDetailListKt.invokeCollapsingDetailHeader(this.modifier, this.title, this.enabled, this.onClick, composer, this.changedBits, this.defaultBits);
            }
            case 2: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Only this branch sets the low bit of the changed mask, runs it through
                // updateChangedFlags and returns Unit itself; the other branches pass the mask
                // unchanged and return their helper's result.
                QuickAccessFiltersCategoryKt.QuickAccessFiltersCategory(this.modifier, this.title, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return CatalogHeaderKt.CatalogHeaderItemBlock(this.modifier, this.title, this.enabled, this.onClick, composer, this.changedBits, this.defaultBits);
            }
        }
    }

    public ScreenComposableWrapper(Modifier modifier, String title, boolean enabled, Function0 onClick, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
