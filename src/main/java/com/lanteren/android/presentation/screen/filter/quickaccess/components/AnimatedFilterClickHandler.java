/*
 * A no-argument callback that acts only when the captured expanded flag is true. It then sets the
 * shared visibleState to false and launches a coroutine in the captured scope that receives both
 * filter callbacks and the filter. All inputs are fixed at construction, so each instance reflects
 * the state at the moment it was built.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components;

import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class AnimatedFilterClickHandler implements Function0 {
    public final boolean expanded;
    public final CoroutineScope coroutineScope;
    public final MutableState visibleState;
    public final Function1 onFilterClicked;
    public final Function1 onFilterSelected;
    public final Object filter;

    public AnimatedFilterClickHandler(boolean expanded, CoroutineScope coroutineScope, MutableState visibleState, Function1 onFilterClicked, Function1 onFilterSelected, Object filter) {
        this.expanded = expanded;
        this.coroutineScope = coroutineScope;
        this.visibleState = visibleState;
        this.onFilterClicked = onFilterClicked;
        this.onFilterSelected = onFilterSelected;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        ExitTransition exitTransition = ActiveFiltersSliderKt.exitTransition;
        // When expanded is false the click does nothing: no state change and no coroutine.
        if (this.expanded) {
            // The visibility flips synchronously, before the coroutine starts, so the UI state
            // changes even if the launched work runs later.
            this.visibleState.setValue(Boolean.FALSE);
            BuildersKt.c(this.coroutineScope, null, null, new ActiveFiltersSliderKt$AnimatedActiveFilterList$3$onFilterClicked$1$1$1(this.onFilterClicked, this.onFilterSelected, this.filter, null), 3);
        }
        // Kotlin's Function0 must return an Object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
