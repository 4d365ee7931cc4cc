/*
 * Runs a card's tap handling as a no-argument function. invoke casts the stored section model to
 * the card subtype that variant selects, hands a value read from that card to callback, and then
 * reports the card's key, its type and a one-based position to keyCallback. Variant 0 wraps the
 * live video's id in a LiveVideoIdUiModel. Every other variant passes the card's ValmeFen model
 * through as it stands. All fields are final and set only in the constructor.
 */
package app.sydavia;

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel;
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CardActionLambda implements Function0 {
    // Selects which lambda body runs
    public final int variant;
    /**
     * Receives the value taken from the card: a new LiveVideoIdUiModel for variant 0, the card's
     * getValmeFen() result otherwise.
     */
    public final Function1 callback;
    public final SydaViaSectionUiModel model;
    /**
     * Receives key, type and position in that order, and only after callback has returned
     * normally.
     */
    public final Function3 keyCallback;
    /**
     * Zero-based position of the card. Every branch adds one before reporting it, so index 0 is
     * reported as 1 and index 3 as 4.
     */
    public final int index;

    public CardActionLambda(Function1 callback, SydaViaSectionUiModel model, Function3 keyCallback, int index, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.model = model;
        this.keyCallback = keyCallback;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException when model is not a SydaViaCardLiveUiModel,
                // so the variant chosen at construction must match the model's actual subtype.
                SydaViaSectionUiModel.SydaViaCardLiveUiModel sydaViaCardLiveUiModel = (SydaViaSectionUiModel.SydaViaCardLiveUiModel) this.model;
                this.callback.invoke(new LiveVideoIdUiModel(sydaViaCardLiveUiModel.getLiveVideo().getLiveVideoId_RSTqLfs()));
                this.keyCallback.invoke(sydaViaCardLiveUiModel.getKey(), sydaViaCardLiveUiModel.getType(), Integer.valueOf(this.index + 1));
                return Unit.INSTANCE;
            case 1:
                SydaViaSectionUiModel.SydaViaCardSimpleUiModel sydaViaCardSimpleUiModel = (SydaViaSectionUiModel.SydaViaCardSimpleUiModel) this.model;
                this.callback.invoke(sydaViaCardSimpleUiModel.getValmeFen());
                this.keyCallback.invoke(sydaViaCardSimpleUiModel.getKey(), sydaViaCardSimpleUiModel.getType(), Integer.valueOf(this.index + 1));
                return Unit.INSTANCE;
            case 2:
                SydaViaSectionUiModel.SydaViaCardEventUiModel sydaViaCardEventUiModel = (SydaViaSectionUiModel.SydaViaCardEventUiModel) this.model;
                this.callback.invoke(sydaViaCardEventUiModel.getValmeFen());
                this.keyCallback.invoke(sydaViaCardEventUiModel.getKey(), sydaViaCardEventUiModel.getType(), Integer.valueOf(this.index + 1));
                return Unit.INSTANCE;
            // A variant above 2 or below 0 is also read as a SydaViaCardEventUiModel and behaves
            // exactly like variant 2.
            default:
                SydaViaSectionUiModel.SydaViaCardEventUiModel sydaViaCardEventUiModel2 = (SydaViaSectionUiModel.SydaViaCardEventUiModel) this.model;
                this.callback.invoke(sydaViaCardEventUiModel2.getValmeFen());
                this.keyCallback.invoke(sydaViaCardEventUiModel2.getKey(), sydaViaCardEventUiModel2.getType(), Integer.valueOf(this.index + 1));
                return Unit.INSTANCE;
        }
    }
}
