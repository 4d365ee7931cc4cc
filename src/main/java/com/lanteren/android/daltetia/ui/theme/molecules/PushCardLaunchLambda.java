/*
 * Zero-argument callback that, depending on caseIndex, builds one of seven nested
 * LVPushCardKt$LVPushCardView classes from the stored SnackbarHostState and a null. It then hands
 * that object with the stored CoroutineScope to BuildersKt.c and returns Unit.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PushCardLaunchLambda implements Function0 {
    /**
     * 0 to 5 pick the first six classes; any other value, negatives too, takes the default branch
     * and the seventh.
     */
    public final int caseIndex;
    public final CoroutineScope scope;
    public final SnackbarHostState snackbarHostState;

    public PushCardLaunchLambda(CoroutineScope scope, SnackbarHostState snackbarHostState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Every branch passes the same scope, two nulls and 3; only the class of the
                // fourth argument differs, and a new instance is made on each call.
                BuildersKt.c(this.scope, null, null, new LVPushCardKt$LVPushCardView$2$1$1$1$1(this.snackbarHostState, null), 3);
                return Unit.INSTANCE;
            case 1:
                BuildersKt.c(this.scope, null, null, new LVPushCardKt$LVPushCardView$2$1$2$1$1(this.snackbarHostState, null), 3);
                return Unit.INSTANCE;
            case 2:
                BuildersKt.c(this.scope, null, null, new LVPushCardKt$LVPushCardView$2$1$3$1$1(this.snackbarHostState, null), 3);
                return Unit.INSTANCE;
            case 3:
                BuildersKt.c(this.scope, null, null, new LVPushCardKt$LVPushCardView$2$1$4$1$1(this.snackbarHostState, null), 3);
                return Unit.INSTANCE;
            case 4:
                BuildersKt.c(this.scope, null, null, new LVPushCardKt$LVPushCardView$2$1$5$1$1(this.snackbarHostState, null), 3);
                return Unit.INSTANCE;
            case 5:
                BuildersKt.c(this.scope, null, null, new LVPushCardKt$LVPushCardView$2$1$6$1$1(this.snackbarHostState, null), 3);
                return Unit.INSTANCE;
            default:
                BuildersKt.c(this.scope, null, null, new LVPushCardKt$LVPushCardView$2$1$7$1$1(this.snackbarHostState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
