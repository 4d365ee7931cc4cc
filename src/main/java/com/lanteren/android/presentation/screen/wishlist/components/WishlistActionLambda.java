/*
 * Runs one of two actions on a captured id and MutableState when called with no arguments. Kind 0
 * passes the state's String value to onConfirm along with the id. Any other kind first flips a
 * Boolean state, then passes the new value together with the id wrapped in a SkuIdUiModel.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import androidx.compose.runtime.MutableState;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WishlistActionLambda implements Function0 {
    public final int kind;

    public final String id;

    public final MutableState state;

    public final Function2 onConfirm;

    public WishlistActionLambda(Function2 function, String id, MutableState mutableState, int kind) {
        this.kind = kind;
        this.onConfirm = function;
        this.id = id;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The state must hold a String here, or the cast fails.
                    String value = (String) this.state.getValue();
                    this.onConfirm.invoke(this.id, value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Toggles the boolean state and reports the new value with the SKU id
                    MutableState state = this.state;
                    // A null value fails when it is unboxed, so for this path the state must start
                    // as a Boolean.
                    state.setValue(!(Boolean) state.getValue());
                    Boolean value = (Boolean) state.getValue();
                    SkuIdUiModel model = new SkuIdUiModel(this.id);
                    this.onConfirm.invoke(value, model);
                    return Unit.INSTANCE;
                }
        }
    }
}
