/*
 * A no-argument callback for the hide action. Each invoke first gives long-press haptic feedback,
 * then launches a coroutine in the captured scope and passes it the hide callback, the
 * sort-expanded flag, the view state, the dismiss callback and two shared MutableState holders.
 * The coroutine receives those holders rather than values, so it can change the filters' visible
 * and expanded state that other code reads.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class QuickAccessFiltersHideClickHandler implements Function0 {
    public final HapticFeedback haptics;
    public final CoroutineScope coroutineScope;
    public final Function1 onHideCallback;
    /**
     * Read once at construction; a later change is not seen by this instance.
     */
    public final boolean isSortExpanded;
    public final QuickAccessFiltersViewState viewState;
    public final Function0 onDismiss;
    public final MutableState filtersVisible;
    public final MutableState filtersExpanded;

    public QuickAccessFiltersHideClickHandler(HapticFeedback haptics, CoroutineScope coroutineScope, Function1 onHideCallback, boolean isSortExpanded, QuickAccessFiltersViewState viewState, Function0 onDismiss, MutableState filtersVisible, MutableState filtersExpanded) {
        this.haptics = haptics;
        this.coroutineScope = coroutineScope;
        this.onHideCallback = onHideCallback;
        this.isSortExpanded = isSortExpanded;
        this.viewState = viewState;
        this.onDismiss = onDismiss;
        this.filtersVisible = filtersVisible;
        this.filtersExpanded = filtersExpanded;
    }

    @Override
    public final Object invoke() {
        // Feedback comes before the launch, so the user feels it even if the launched work is
        // delayed.
        this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        // Returns right after launching; the caller never waits for the hide work.
        BuildersKt.c(this.coroutineScope, null, null, new QuickAccessFiltersEntryPointKt$QuickAccessFiltersEntryPoint$onHideFiltersClicked$1$1$1(this.onHideCallback, this.isSortExpanded, this.viewState, this.onDismiss, this.filtersVisible, this.filtersExpanded, null), 3);
        return Unit.INSTANCE;
    }
}
