/*
 * No-argument callback for a pair of pager buttons that hands a new coroutine block, built around
 * the stored PagerState, to BuildersKt.c on the stored scope. kind 0 uses the first button's block
 * class and any other kind uses the second.
 */
package com.lanteren.android.presentation.compose.components;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PagerScrollAction implements Function0 {
    // Selects which pager button's scroll coroutine is launched
    public final int kind;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public PagerScrollAction(CoroutineScope coroutineScope, PagerState pagerState, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // A new block object is created on every invocation; both branches pass the same two nulls
        // and 3 to BuildersKt.c.
        switch (this.kind) {
            case 0:
                AccessibilityPagerButtonsKt$AccessibilityPagerButtons$1$1$1$1 block = new AccessibilityPagerButtonsKt$AccessibilityPagerButtons$1$1$1$1(this.pagerState, null);
                BuildersKt.c(this.scope, null, null, block, 3);
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch.
            default:
                AccessibilityPagerButtonsKt$AccessibilityPagerButtons$1$2$1$1 block2 = new AccessibilityPagerButtonsKt$AccessibilityPagerButtons$1$2$1$1(this.pagerState, null);
                BuildersKt.c(this.scope, null, null, block2, 3);
                return Unit.INSTANCE;
        }
    }
}
