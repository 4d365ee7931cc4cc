/*
 * Holds the arguments of one of two composable calls, a search bottom bar or a beauty dual color
 * item, and replays that call when Compose invokes it. Both targets take the same String, boolean
 * and click callback, so one set of fields serves both. The branches differ only in which function
 * is called and in argument order.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualColorComparatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchOrBeautyItemComposable implements Function2 {
    /**
     * 0 means the search bottom bar, and any other value means the beauty item.
     */
    public final int kind;
    public final String value;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    /**
     * String-first argument order builds kind 1, the beauty item. Only the order of the first two
     * parameters tells the two constructors apart.
     */
    public SearchOrBeautyItemComposable(String value, boolean enabled, Function0 onClick, int flags, int extraFlags) {
        this.kind = 1;
        this.value = value;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Boolean-first order builds kind 0, the search bottom bar.
     */
    public SearchOrBeautyItemComposable(boolean enabled, String value, Function0 onClick, int flags, int extraFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.value = value;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags = this.flags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float searchBottomBarHeight = SearchBottomBarKt.SEARCH_BOTTOM_BAR_HEIGHT;
                // Sets bit 0 on the stored flags before mapping, so 4 becomes 5. The default
                // branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The search bar takes the boolean before the String, while BeautyDualColorItem
                // below takes the String first, matching the two constructors.
                SearchBottomBarKt.SearchBottomBar(this.enabled, this.value, this.onClick, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float borderWidth = BeautyDualColorComparatorKt.borderWidth;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BeautyDualColorComparatorKt.BeautyDualColorItem(this.value, this.enabled, this.onClick, composer2, updateChangedFlags2, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
