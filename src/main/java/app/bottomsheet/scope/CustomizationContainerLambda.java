package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpCustomizationContainerKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.GenericCustomizationUiModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda for the two customization containers; kind 0 is perfume engraving, any other kind
 * is hot stamping.
 */
public final class CustomizationContainerLambda implements Function2 {
    // selects which customization container this lambda restarts
    public final int kind;
    public final GenericCustomizationUiModel model;
    public final Function3 content;
    public final int changedFlags;

    public CustomizationContainerLambda(GenericCustomizationUiModel genericCustomizationUiModel, Function3 content, int changedFlags, int kind) {
        this.kind = kind;
        this.model = genericCustomizationUiModel;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Function3 content = this.content;
        switch (kind) {
            case 0:
                // The changed mask goes to the helper unmodified in both branches.
                int $changed2 = this.changedFlags;
                return PdpCustomizationContainerKt.restartPerfumeEngravingCustomization(this.model, content, composer, $changed2);
            default:
                int $changed3 = this.changedFlags;
                return PdpCustomizationContainerKt.restartHotStampingCustomization(this.model, content, composer, $changed3);
        }
    }
}
