/*
 * Turns a card tap into a call to onClick with that card's id. The id is read from the stored card
 * each time invoke runs.
 */
package app.feed;

import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedCardClickLambda implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final FeedSectionUiModel.FeedCardUiModel card;

    public FeedCardClickLambda(Function1 onClick, FeedSectionUiModel.FeedCardUiModel card, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Both branches do the same thing, so kind has no effect on the result. A null id from
        // getId is passed straight on to onClick.
        switch (kind) {
            case 0:
                String id = card.getId();
                onClick.invoke(id);
                unit = Unit.INSTANCE;
                break;
            default:
                String cardId = card.getId();
                onClick.invoke(cardId);
                unit = Unit.INSTANCE;
                break;
        }

        return unit;
    }
}
