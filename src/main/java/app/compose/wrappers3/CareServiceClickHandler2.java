/*
 * Acts as a no-argument callback that reads one field of a stored care-service model and forwards
 * it to a stored one-argument callback, with the variant number picking which field. Variant 1
 * sends the tracking number as a plain string; every other variant, including 0, 2 and any
 * unlisted number, wraps the id_nEYYyAQ value in a new CareServiceIdUiModel before sending it, and
 * each call returns Unit.
 */
package app.compose.wrappers3;

import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CareServiceClickHandler2 implements Function0 {
    public final Function1 onResult;
    /**
     * Set at construction and never changed; only 1 differs in behaviour, so for example 0, 2 and
     * 7 all deliver an id wrapper.
     */
    public final int variant;
    public final CareServiceUiModel careService;

    public CareServiceClickHandler2(Function1 function1, CareServiceUiModel careServiceUiModel, int i) {
        this.variant = i;
        this.onResult = function1;
        this.careService = careServiceUiModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                String id_nEYYyAQ = careService.getId_nEYYyAQ();
                CareServiceIdUiModel careServiceIdUiModel = new CareServiceIdUiModel(id_nEYYyAQ);
                onResult.invoke(careServiceIdUiModel);
                return Unit.INSTANCE;
            case 1:
                String trackingNumber = careService.getTrackingNumber();
                onResult.invoke(trackingNumber);
                return Unit.INSTANCE;
            case 2:
                String id_nEYYyAQ2 = careService.getId_nEYYyAQ();
                CareServiceIdUiModel careServiceIdUiModel2 = new CareServiceIdUiModel(id_nEYYyAQ2);
                onResult.invoke(careServiceIdUiModel2);
                return Unit.INSTANCE;
            default:
                String id_nEYYyAQ3 = careService.getId_nEYYyAQ();
                CareServiceIdUiModel careServiceIdUiModel3 = new CareServiceIdUiModel(id_nEYYyAQ3);
                onResult.invoke(careServiceIdUiModel3);
                return Unit.INSTANCE;
        }
    }
}
