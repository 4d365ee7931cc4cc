/*
 * Navigation callbacks that pair a NavHostController with a follow-up or fallback action, chosen
 * by caseIndex. Cases 0 and 3, and any other index, pop the back stack and run the action only
 * when nothing was popped, so the action serves as the exit when the stack is empty. Cases 1 and 2
 * navigate to the result route and the empty-result route, then always run the action.
 */
package com.lanteren.android.presentation.screen.osa;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OsaNavigationLambda implements Function0 {
    public final int caseIndex;
    public final NavHostController navHostController;
    /**
     * Fallback in the pop cases and follow-up in the navigate cases; invoked at most once per
     * call.
     */
    public final Function0 action;

    public OsaNavigationLambda(NavHostController navHostController, Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navHostController = navHostController;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // popBackStack returns false when no entry could be popped, for example on the
                // start destination, and only then does the action run.
                if (!this.navHostController.popBackStack()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // The action runs after navigate in every call, whether or not the route changes
                // what is shown.
                this.navHostController.navigate(BeautyVtoRoutes.SelraTiaResult.INSTANCE, null, null);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.navHostController.navigate(BeautyVtoRoutes.SelraTiaResultEmpty.INSTANCE, null, null);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                if (!this.navHostController.popBackStack()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.navHostController.popBackStack()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
