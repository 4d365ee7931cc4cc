/*
 * Back-press handler that first hides the filters button and then collapses the screen. The
 * animated flag set at construction picks the path: either the collapse and expanded-state
 * callbacks are called directly, or they are handed with the coroutine scope to a separately built
 * block.
 */
package com.lanteren.android.presentation.screen.plp.components.screens;

import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PLPBackClickAction implements Function0 {

    public final boolean animated;
    public final Function0 onCollapse;
    public final Function1<Boolean, Unit> onExpandedChange;
    public final CoroutineScope scope;
    public final Function1<FiltersButtonState, Unit> onFiltersStateChange;

    public PLPBackClickAction(Function1 onFiltersStateChange, boolean animated, CoroutineScope scope, Function0 onCollapse, Function1 onExpandedChange) {
        this.onFiltersStateChange = onFiltersStateChange;
        this.animated = animated;
        this.scope = scope;
        this.onCollapse = onCollapse;
        this.onExpandedChange = onExpandedChange;
    }

    @Override
    public final Object invoke() {
        // Hiding runs before either branch, so the filters button is set to Hidden whichever path
        // follows.
        FiltersButtonState hidden = FiltersButtonState.Hidden;
        this.onFiltersStateChange.invoke(hidden);
        if (!this.animated) {
            // When animated is false, neither callback is called here; both go into the
            // handleBackClick block, which is given to BuildersKt.c together with scope.
            BuildersKt.c(this.scope, null, null, new PLPScreenKt$PLPScreen$handleBackClick$1$1$1(this.onExpandedChange, this.onCollapse, null), 3);
        } else {
            // Collapse runs first, then the expanded state is reported as false, and both finish
            // before invoke returns.
            this.onCollapse.invoke();
            this.onExpandedChange.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
