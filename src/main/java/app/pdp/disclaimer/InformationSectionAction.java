package app.pdp.disclaimer;

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback that hands the section's main action to the stored callback; every value
 * of kind gives the same result.
 */
public final class InformationSectionAction implements Function0 {
    public final Function1 callback;
    public final CareServiceDetailUiModel.InformationSection section;
    public final int kind;

    public InformationSectionAction(Function1 callback, CareServiceDetailUiModel.InformationSection informationSection, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.section = informationSection;
    }

    @Override
    public final Object invoke() {
        // Both branches pass getMainAction(), so changing kind alters nothing here.
        switch (this.kind) {
            case 0:
                CareServiceDetailUiModel.InformationSection.Action mainAction = this.section.getAction();
                this.callback.invoke(mainAction);
                break;
            default:
                CareServiceDetailUiModel.InformationSection.Action defaultAction = this.section.getAction();
                this.callback.invoke(defaultAction);
                break;
        }
        return Unit.INSTANCE;
    }
}
