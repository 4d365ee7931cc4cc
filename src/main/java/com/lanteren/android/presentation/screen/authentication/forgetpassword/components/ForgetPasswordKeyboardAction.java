/*
 * Callback that acts only while the pager is on an early page. It then launches a coroutine in
 * scope that receives the callback, the keyboard controller and the pager state. Otherwise it does
 * nothing and returns Unit.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ForgetPasswordKeyboardAction implements Function0 {
    public final CoroutineScope scope;
    public final Function1 callback;
    public final PagerState pagerState;
    public final SoftwareKeyboardController keyboardController;

    public ForgetPasswordKeyboardAction(PagerState pagerState, CoroutineScope coroutineScope, Function1 function1, SoftwareKeyboardController softwareKeyboardController) {
        this.pagerState = pagerState;
        this.scope = coroutineScope;
        this.callback = function1;
        this.keyboardController = softwareKeyboardController;
    }

    @Override
    public final Object invoke() {
        // Pages 0 and 1 launch the coroutine; page 2 and any later page skip it, so repeated
        // invocations there start no work.
        if (pagerState.getCurrentPage() < 2) {
            BuildersKt.c(scope, null, null, new ForgetPasswordScreenKt$ForgetPasswordScreen$1$3$1$1(callback, keyboardController, pagerState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
