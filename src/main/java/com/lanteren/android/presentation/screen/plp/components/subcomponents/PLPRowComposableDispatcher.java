/*
 * Stores a Modifier, title, subtitle and flags, and when invoked with a Composer renders one of
 * five composables chosen by the caller-supplied kind. Cases 1 and 2 set bit 0 of changedFlags,
 * run it through updateChangedFlags and return Unit. Cases 0, 3 and the default pass the stored
 * flags unchanged and return the called function's result.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.cart.components.NativeCartFilledScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposableKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.privacy.components.ConsentSwitchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PLPRowComposableDispatcher implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String subtitle;
    public final String title;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Any kind outside 0 to 3 is handled by the default branch, which renders
     * RerunAlwaysActivePreference.
     */
    public PLPRowComposableDispatcher(Modifier modifier, String title, String subtitle, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is never read or cast here, so only p1 has to be a Composer.
        switch (kind) {
            case 0:
                return PLPItemsKt.invokeEmptyMessage(this.modifier, title, subtitle, (Composer)p1, this.changedFlags, this.defaultFlags);
            case 1:
                CertificateComposableKt.CertificateProductRow(this.modifier, title, subtitle, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                OrderReturnOrExchangeComponentsKt.OrderOrExchangeIntroduction(this.modifier, title, subtitle, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                return NativeCartFilledScreenKt.renderCardHeader(this.modifier, title, subtitle, (Composer)p1, this.changedFlags, this.defaultFlags);
            default:
                return ConsentSwitchKt.RerunAlwaysActivePreference(this.modifier, title, subtitle, (Composer)p1, this.changedFlags, this.defaultFlags);
        }
    }
}
