/*
 * When invoked, calls onDismissDialog and then onSaveClick on the view model, in that order, and
 * returns Unit.
 */
package com.lanteren.android.presentation.screen.account.myinformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyInformationRefreshAction implements Function0 {
    /**
     * Used only to choose a switch branch; both branches make the same calls, so any value, 0 or
     * otherwise, behaves the same way.
     */
    public final int action;
    public final MyInformationViewModel viewModel;

    public MyInformationRefreshAction(MyInformationViewModel myInformationViewModel, int action) {
        this.action = action;
        this.viewModel = myInformationViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int action = this.action;
        MyInformationViewModel myInformationViewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        switch (action) {
            case 0:
                myInformationViewModel.onDismissDialog();
                myInformationViewModel.onSaveClick();
                break;
            default:
                myInformationViewModel.onDismissDialog();
                myInformationViewModel.onSaveClick();
                break;
        }
        return unit;
    }
}
