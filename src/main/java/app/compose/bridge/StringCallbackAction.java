/*
 * Defers a single-argument callback so it can run later as a no-argument function: invoke hands
 * the captured String to callback and returns Unit. kind selects a branch, but only kind 4 changes
 * the value passed, by wrapping it as a care-service transaction id first. Every other kind,
 * including values outside 0-6, forwards the String unchanged.
 */
package app.compose.bridge;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Adapter: routes invoke() to the callback with the captured String (wrapped as a transaction id for kind 4). */
public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    /**
     * kind is not range-checked. Any value other than 0-6 takes the default branch.
     */
    public StringCallbackAction(int kind, String value, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        String value = this.value;
        Function1 callback = this.callback;
        switch (kind) {
            case 0: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 2: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 3: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 4: {
                // A null value skips wrapping and reaches the callback as null. A non-null value
                // is boxed before the call.
                callback.invoke(value != null ? CareServiceTransactionIdBoxKt.boxCareServiceTransactionId(value) : null);
                return Unit.INSTANCE;
            }
            case 5: {
                ProductUiModel.Companion companion = ProductUiModel.Companion;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 6: {
                ProductUiModel.Companion companion = ProductUiModel.Companion;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
