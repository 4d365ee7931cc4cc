/*
 * Runs one action on a stored SnackbarData when invoked: kinds 0 and 2 call performAction, while
 * kind 1 and every other kind call dismiss. Kinds 0 and 1 return Boolean true and the rest return
 * Unit, so a caller that expects a Boolean must use 0 or 1.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnackbarActionHandler implements Function0 {
    public final int action;
    public final SnackbarData snackbarData;

    public SnackbarActionHandler(SnackbarData snackbarData, int action) {
        this.action = action;
        this.snackbarData = snackbarData;
    }

    @Override
    public final Object invoke() {
        SnackbarData data = this.snackbarData;
        switch (action) {
            case 0: {
                // Unused read of the composition local.
                ProvidableCompositionLocal snackbarsLocal = LVSnackbarKt.getLocalLVSnackbars();
                data.performAction();
                // The true is boxed to Boolean because invoke returns Object.
                return true;
            }
            case 1: {
                ProvidableCompositionLocal snackbarsLocal = LVSnackbarKt.getLocalLVSnackbars();
                data.dismiss();
                return true;
            }
            case 2: {
                ProvidableCompositionLocal snackbarsLocal = LVSnackbarKt.getLocalLVSnackbars();
                data.performAction();
                // Same action as kind 0 but returns Unit.
                return Unit.INSTANCE;
            }
            default: {
                ProvidableCompositionLocal snackbarsLocal = LVSnackbarKt.getLocalLVSnackbars();
                data.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
