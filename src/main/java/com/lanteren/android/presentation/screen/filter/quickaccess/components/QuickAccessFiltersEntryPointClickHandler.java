/*
 * A no-argument callback that does no work on the calling thread. Each invoke launches a coroutine
 * in the captured scope, hands it the view state and both callbacks, and returns Unit at once
 * without waiting for that coroutine to finish.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components;

import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class QuickAccessFiltersEntryPointClickHandler implements Function0 {
    public final CoroutineScope coroutineScope;
    public final QuickAccessFiltersViewState viewState;
    public final Function1 onFilterCallback;
    public final Function0 onComplete;

    public QuickAccessFiltersEntryPointClickHandler(CoroutineScope coroutineScope, QuickAccessFiltersViewState viewState, Function1 onFilterCallback, Function0 onComplete) {
        this.coroutineScope = coroutineScope;
        this.viewState = viewState;
        this.onFilterCallback = onFilterCallback;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        // The view state passed on is the one captured at construction, so a newer state only
        // reaches the coroutine if a new handler is built with it.
        BuildersKt.c(this.coroutineScope, null, null, new QuickAccessFiltersEntryPointKt$QuickAccessFiltersEntryPoint$4$2$1$4$1$1(this.viewState, this.onFilterCallback, this.onComplete, null), 3);
        return Unit.INSTANCE;
    }
}
