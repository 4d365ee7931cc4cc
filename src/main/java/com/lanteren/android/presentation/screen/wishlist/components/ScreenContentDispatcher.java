/*
 * Forwards a recomposition call to one of seven list-header helpers chosen by kind, returning the
 * helper's result. The captured int first and changedFlags are passed through unchanged. Kind 0 is
 * the wishlist header, and the remaining kinds come in on-going/history pairs for the two
 * repair-list variants and the appointment list.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.osa.list.components.OsaListDataScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentDispatcher implements Function2 {
    public final int kind;
    public final int first;
    public final int changedFlags;

    /**
     * Constructor order is first, changedFlags, kind.
     */
    public ScreenContentDispatcher(int first, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Object result;
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        int first = this.first;
        int changedFlags = this.changedFlags;
        // No bit is set on changedFlags in any branch; every helper gets the captured value as is.
        switch (kind) {
            case 0: 
                result = (Object) WishlistScreenKt.recomposeWishlistHeader(first, composer, changedFlags);
                return result;
            case 1: 
                result = (Object) RepairListBffScreenKt.showOnGoingHeader(first, composer, changedFlags);
                return result;
            case 2: 
                result = (Object) RepairListBffScreenKt.showHistoryHeader(first, composer, changedFlags);
                return result;
            case 3: 
                result = (Object) RepairListScreenKt.invokeRepairListOnGoingHeader(first, composer, changedFlags);
                return result;
            case 4: 
                result = (Object) RepairListScreenKt.invokeRepairListHistoryHeader(first, composer, changedFlags);
                return result;
            case 5: 
                result = (Object) OsaListDataScreenKt.renderOnGoingAppointmentsHeader(first, composer, changedFlags);
                return result;
            // Kind 6 and any value outside 0 to 5 render the history appointments header.
            default: 
                result = (Object) OsaListDataScreenKt.renderHistoryAppointmentsHeader(first, composer, changedFlags);
                return result;
        }
    }
}
