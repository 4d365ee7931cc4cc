/*
 * Renders one of eight empty or error screens when Compose invokes it with a Composer and an
 * Integer. Each screen gets the captured SnackbarHostState, content lambda and action. kind picks
 * the screen, and every branch passes the same three values in the same order, adjusts
 * changedFlags the same way, and returns Unit. Adding a screen means another case whose target
 * takes those three arguments in that order.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoErrorScreenKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartEmptyScreenKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartErrorScreenKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListEmptyScreenKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListEmptyScreenKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListErrorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WishlistStateScreenRenderer implements Function2 {
    public final int kind;
    public final SnackbarHostState snackbarHostState;
    public final Function2 content;
    public final Function0 action;
    public final int changedFlags;

    /**
     * kind is the last constructor argument, after changedFlags.
     */
    public WishlistStateScreenRenderer(SnackbarHostState snackbarHostState, Function2 content, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.snackbarHostState = snackbarHostState;
        this.content = content;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        switch (kind) {
            case 0: 
                // changedFlags | 1 sets bit 0 before updateChangedFlags, so 2 becomes 3. The field
                // itself is not modified, so each replay starts from the captured value.
                WishlistEmptyScreenKt.WishlistEmptyScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1: 
                WishlistErrorScreenKt.WishlistErrorScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 2: 
                OrderListEmptyScreenKt.OrderListEmptyScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 3: 
                NativeCartEmptyScreenKt.NativeCartEmptyScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 4: 
                NativeCartErrorScreenKt.NativeCartErrorScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 5: 
                EditMyInfoErrorScreenKt.EditMyInfoErrorScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 6: 
                OsaListEmptyScreenKt.OsaListEmptyScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Kind 7 and every value outside 0 to 6 render OsaListErrorScreen.
            default: 
                OsaListErrorScreenKt.OsaListErrorScreen(this.snackbarHostState, this.content, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
