/*
 * Adapts a boolean callback into a call of onSelect with the item's store id and an appointment
 * type fixed by kind. Kind 0 sends IN_STORE and any other kind sends DISTANT, so one class serves
 * both selection options.
 */
package app.osa.form;

import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel;
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OsaAppointmentTypeSelect implements Function1 {
    public final int kind;
    public final Function2 onSelect;
    public final OsaFormItemUiModel item;

    public OsaAppointmentTypeSelect(Function2 onSelect, OsaFormItemUiModel osaFormItemUiModel, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = osaFormItemUiModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object selected) {
        switch (this.kind) {
            case 0:
                ((Boolean) selected).booleanValue();
                this.onSelect.invoke(this.item.getStoreId(), AppointmentTypeUiModel.IN_STORE);
                return Unit.INSTANCE;
            default:
                ((Boolean) selected).booleanValue();
                this.onSelect.invoke(this.item.getStoreId(), AppointmentTypeUiModel.DISTANT);
                return Unit.INSTANCE;
        }
    }
}
