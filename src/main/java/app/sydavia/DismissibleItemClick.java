/*
 * Reports a section's key with its one-based position to callback, then sets the caller's state to
 * false. Variant 0 reads the model as a SydaViaLastViewProductUiModel, variant 1 as a
 * SydaViaRecommendedForYouUiModel, and any other value as a SydaViaCuration. All branches follow
 * the same order: report first, then update state.
 */
package app.sydavia;

import androidx.compose.runtime.MutableState;

import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissibleItemClick implements Function0 {
    // Selects which lambda body runs
    public final int variant;
    public final Function2 callback;
    public final SydaViaSectionUiModel model;
    /**
     * Zero-based position, reported as index + 1; for example, index 2 is passed to callback as 3.
     */
    public final int index;
    /**
     * Compose state owned by the caller. Every branch writes Boolean.FALSE into it only after
     * callback returns, so a callback that throws leaves the state unchanged.
     */
    public final MutableState state;

    public DismissibleItemClick(Function2 callback, SydaViaSectionUiModel model, int index, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.model = model;
        this.index = index;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(((SydaViaSectionUiModel.SydaViaLastViewProductUiModel) this.model).getKey(), Integer.valueOf(this.index + 1));
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(((SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel) this.model).getKey(), Integer.valueOf(this.index + 1));
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants other than 0 and 1 cast the model to SydaViaCuration.
            default:
                this.callback.invoke(((SydaViaSectionUiModel.SydaViaCuration) this.model).getKey(), Integer.valueOf(this.index + 1));
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
