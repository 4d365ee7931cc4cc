package app.bottomsheet.scope;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.GenericCustomizationUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Click action that opens the configurator; kinds 0 and 1 use hot stamping, 2 and any other
 * perfume engraving.
 */
public final class ConfiguratorActionLambda implements Function0 {
    // selects the customization type and flag passed to the callback
    public final int kind;
    public final Function3 callback;
    public final GenericCustomizationUiModel model;

    public ConfiguratorActionLambda(Function3 callback, GenericCustomizationUiModel genericCustomizationUiModel, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.model = genericCustomizationUiModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Even kinds pass true and odd kinds pass false as the second argument.
                this.callback.invoke(this.model.getConfiguratorUrl(), true, CustomizationType.HOTSTAMPING);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.model.getConfiguratorUrl(), false, CustomizationType.HOTSTAMPING);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.model.getConfiguratorUrl(), true, CustomizationType.PERFUME_ENGRAVING);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.model.getConfiguratorUrl(), false, CustomizationType.PERFUME_ENGRAVING);
                return Unit.INSTANCE;
        }
    }
}
