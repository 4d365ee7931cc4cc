/*
 * Callback with two modes, fixed by which constructor built it. The constructor taking a Function0
 * sets actionId 0, and invoke launches a coroutine given the pager state and that function. The
 * constructor taking a ForgetPasswordViewModel sets actionId 1. invoke then reports
 * OnPreviousEvent through trackScreen and launches a pager-only coroutine.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components;

import androidx.compose.foundation.pager.PagerState;

import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModel;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ForgetPasswordPageAction implements Function0 {
    public final int actionId;
    public final CoroutineScope scope;
    public final PagerState pagerState;
    /**
     * Holds the Function0 for id 0 or the ForgetPasswordViewModel for id 1; invoke casts it by
     * actionId, so only the constructors keep the two correctly paired.
     */
    public final Object target;

    public ForgetPasswordPageAction(CoroutineScope coroutineScope, PagerState pagerState, Function0 function0) {
        this.actionId = 0;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.target = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                BuildersKt.c(this.scope, null, null, new ForgetPasswordComposableKt$ForgetPasswordComposable$3$1$1(this.pagerState, (Function0) this.target, null), 3);
                return Unit.INSTANCE;
            default:
                // trackScreen is called before the coroutine is launched, so the event is reported
                // whatever the coroutine later does or whether it is cancelled.
                ForgetPasswordTrackingUiModel.OnPreviousEvent onPreviousEvent = ForgetPasswordTrackingUiModel.OnPreviousEvent.INSTANCE;
                ((ForgetPasswordViewModel) this.target).trackScreen(onPreviousEvent);
                BuildersKt.c(this.scope, null, null, new ForgetPasswordComposableKt$ForgetPasswordComposable$10$1$1(this.pagerState, null), 3);
                return Unit.INSTANCE;
        }
    }

    public ForgetPasswordPageAction(ForgetPasswordViewModel forgetPasswordViewModel, CoroutineScope coroutineScope, PagerState pagerState) {
        this.actionId = 1;
        this.target = forgetPasswordViewModel;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }
}
