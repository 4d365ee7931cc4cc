/*
 * Zero-argument callback that runs an optional action and then launches a coroutine in the given
 * scope, with the coroutine chosen by actionId. Ids 0 and 1 treat target as an
 * LVModalBottomSheetState and launch two different sheet coroutines. Any other id treats target as
 * a PagerState instead. Every branch returns Unit.
 */
package com.lanteren.android.presentation.screen.authentication.common.components;

import androidx.compose.foundation.pager.PagerState;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class AuthenticationLayoutAction implements Function0 {
    public final int actionId;
    public final Function0 onAction;
    public final CoroutineScope scope;
    /**
     * The type of target must match actionId; a mismatched pairing throws ClassCastException when
     * invoke runs.
     */
    public final Object target;

    public AuthenticationLayoutAction(Function0 function0, CoroutineScope coroutineScope, Object obj, int actionId) {
        this.actionId = actionId;
        this.onAction = function0;
        this.scope = coroutineScope;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                Function0 function0 = this.onAction;
                // onAction runs synchronously before the launch, so its effects come before
                // anything the sheet coroutine does.
                if (function0 != null) {
                    function0.invoke();
                }
                BuildersKt.c(this.scope, null, null, new NativeAuthenticationLayoutKt$NativeAuthenticationLayout$3$3$1$1$1$1((LVModalBottomSheetState) this.target, null), 3);
                return Unit.INSTANCE;
            case 1:
                Function0 secondAction = this.onAction;
                if (secondAction != null) {
                    secondAction.invoke();
                }
                BuildersKt.c(this.scope, null, null, new NativeAuthenticationLayoutKt$NativeAuthenticationLayout$3$3$1$2$1$1((LVModalBottomSheetState) this.target, null), 3);
                return Unit.INSTANCE;
            default:
                // Unlike ids 0 and 1, this branch does not check onAction for null, so it requires
                // a non-null onAction; the coroutine launches only after it returns.
                this.onAction.invoke();
                BuildersKt.c(this.scope, null, null, new NativeAuthenticationLayoutKt$NativeAuthenticationLayout$3$1$1$1$1$1$1((PagerState) this.target, null), 3);
                return Unit.INSTANCE;
        }
    }
}
