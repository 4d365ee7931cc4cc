/*
 * Adapts two AddTravelActivity handlers to a Kotlin one-argument function. Branch 0 casts the
 * argument to Profile and calls updateProfileText. Any other branch casts it to View and calls
 * onCreateTravelClick. The argument must match the branch's type, or the cast throws
 * ClassCastException.
 */
package com.lanteren.android.presentation.screen.connectivity.travel;

import android.view.View;

import com.lanteren.foundation.model.domain.model.profile.Profile;

import kotlin.jvm.functions.Function1;

public final class AddTravelCallback implements Function1 {
    /**
     * Fixed at construction; 0 selects the profile update, and every other value selects the
     * create-travel click.
     */
    public final int branch;
    public final AddTravelActivity activity;

    public AddTravelCallback(AddTravelActivity addTravelActivity, int i) {
        this.branch = i;
        this.activity = addTravelActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.branch;
        AddTravelActivity addTravelActivity = this.activity;
        switch (i) {
            case 0:
                return AddTravelActivity.updateProfileText(addTravelActivity, (Profile) obj);
            default:
                return AddTravelActivity.onCreateTravelClick(addTravelActivity, (View) obj);
        }
    }
}
