package com.lanteren.android.daltetia.ui.theme.molecules;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback that shows the current text of messageState as a short Toast. Both cases do the
 * same thing.
 */
public final class SearchBarToastLambda implements Function0 {
    public final int caseIndex;
    public final Context context;
    public final MutableState messageState;

    public SearchBarToastLambda(Context context, MutableState messageState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        State messageState = this.messageState;
        switch (this.caseIndex) {
            case 0:
                // Reading the composition local makes sure its holder class is initialised
                ProvidableCompositionLocal providableCompositionLocal = LVSearchBarsKt.getLocalLVSearchBars();
                // The value is read when the callback runs, not when it is created, so later
                // updates to the state are shown. The cast fails if the state holds a non-String.
                Toast.makeText(context, (String) messageState.getValue(), Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            default:
                ProvidableCompositionLocal providableCompositionLocal2 = LVSearchBarsKt.getLocalLVSearchBars();
                Toast.makeText(context, (String) messageState.getValue(), Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
