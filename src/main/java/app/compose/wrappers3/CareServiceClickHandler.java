/*
 * Wraps a care service model and a one-argument callback as a no-argument function. Calling invoke
 * passes the callback either the model's tracking URL or a CareServiceIdUiModel built from the
 * model's id. The kind field is fixed at construction and picks which value is sent, and invoke
 * returns Unit.INSTANCE in every branch.
 */
package app.compose.wrappers3;

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CareServiceClickHandler implements Function0 {
    // 1 forwards the tracking URL; every other kind forwards the care service id
    public final int kind;
    public final CareServiceShortUiModel model;
    public final Function1 onSelected;

    /**
     * Shorthand for the tracking-URL variant: it fixes kind to 1 and takes the model first and the
     * callback second, the reverse of the general constructor.
     */
    public CareServiceClickHandler(CareServiceShortUiModel careServiceShortUiModel,
                                   Function1 function) {
        this.kind = 1;
        this.onSelected = function;
        this.model = careServiceShortUiModel;
    }

    /**
     * General constructor: any int is accepted as kind, and a value other than 1 makes invoke send
     * the id model.
     */
    public CareServiceClickHandler(Function1 onSelected,
                                   CareServiceShortUiModel model,
                                   int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                onSelected.invoke(new CareServiceIdUiModel(model.getId_nEYYyAQ()));
                return Unit.INSTANCE;
            }
            case 1: {
                String result = model.getTrackingURL();
                // When the tracking URL is null, the callback is never called, yet invoke still
                // returns Unit.INSTANCE, so the caller cannot tell whether anything was sent.
                if (result != null) {
                    onSelected.invoke(result);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                onSelected.invoke(new CareServiceIdUiModel(model.getId_nEYYyAQ()));
                return Unit.INSTANCE;
            }
            default: {
                var idModel = new CareServiceIdUiModel(model.getId_nEYYyAQ());
                onSelected.invoke(idModel);
                return Unit.INSTANCE;
            }
        }

    }
}
