/*
 * Closes the wardrobing detail screen. If the shouldReload state holds true, it asks the view
 * model to reload, and in every case it then pops the navigation back stack and returns Unit.
 */
package com.lanteren.android.presentation.screen.wardrobing;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WardrobingCloseAction implements Function0 {

    /* Selects which of the two call sites this action serves; both behave the same. */
    public final int variant;

    /**
     * Read as a Boolean on each invoke; a null value makes unboxing throw NullPointerException
     * before anything is popped.
     */
    public final MutableState shouldReload;

    public final WardrobingDetailViewModel viewModel;

    public final NavHostController navController;

    public WardrobingCloseAction(MutableState shouldReload, WardrobingDetailViewModel wardrobingDetailViewModel, NavHostController navHostController, int variant) {
        this.variant = variant;
        this.shouldReload = shouldReload;
        this.viewModel = wardrobingDetailViewModel;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if ((Boolean) this.shouldReload.getValue()) {
                    this.viewModel.reload();
                }
                // The pop follows the reload request, so the view model is asked to reload before
                // the screen leaves the back stack.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                if ((Boolean) this.shouldReload.getValue()) {
                    this.viewModel.reload();
                }
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
