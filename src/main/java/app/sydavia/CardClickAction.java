/*
 * Handles a click on a live or event card by handing callback one value read from the stored
 * section model. Variant 0 builds a SydaViaCalendarEventData from the live card's key, title and
 * event start time. Variant 1 passes the live card's key, and any other value passes an event
 * card's key. The model must be the subtype the variant expects, or the cast in invoke throws
 * ClassCastException.
 */
package app.sydavia;

import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardClickAction implements Function0 {
    // Selects which lambda body runs
    public final int variant;
    /**
     * Takes a SydaViaCalendarEventData for variant 0 and a key String for every other variant.
     */
    public final Function1 callback;
    public final SydaViaSectionUiModel model;

    public CardClickAction(Function1 callback, SydaViaSectionUiModel model, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SydaViaSectionUiModel.SydaViaCardLiveUiModel sydaViaCardLiveUiModel = (SydaViaSectionUiModel.SydaViaCardLiveUiModel) this.model;
                String key = sydaViaCardLiveUiModel.getKey();
                String title = sydaViaCardLiveUiModel.getTitle();
                Instant eventStartTimeInUTC = sydaViaCardLiveUiModel.getLiveVideo().getEventStartTimeInUTC();
                // A live video with no start time cannot form the event data, so invoke throws
                // IllegalArgumentException before callback is reached, and nothing is reported.
                if (eventStartTimeInUTC == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                this.callback.invoke(new SydaViaCalendarEventData(key, title, eventStartTimeInUTC));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(((SydaViaSectionUiModel.SydaViaCardLiveUiModel) this.model).getKey());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(((SydaViaSectionUiModel.SydaViaCardEventUiModel) this.model).getKey());
                return Unit.INSTANCE;
        }
    }
}
