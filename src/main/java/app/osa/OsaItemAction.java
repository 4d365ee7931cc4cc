/*
 * Calls onClick with the captured OsaItemUiModel when invoked, and returns Unit.
 */
package app.osa;

import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OsaItemAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final OsaItemUiModel item;

    public OsaItemAction(Function1 onClick, OsaItemUiModel osaItemUiModel, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = osaItemUiModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        OsaItemUiModel osaItemUiModel = this.item;
        Function1 onClick = this.onClick;
        // The kind 0 case and the default case make the same call, so kind has no effect on the
        // outcome; any value passes the item to onClick and returns Unit.
        switch (this.kind) {
            case 0:
                onClick.invoke(osaItemUiModel);
                return unit;
            default:
                onClick.invoke(osaItemUiModel);
                return unit;
        }
    }
}
