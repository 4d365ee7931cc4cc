package app.bottomsheet.scope;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent;
import com.lanteren.android.presentation.screen.certificates.CertificateViewModel;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeItemKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitCustomizationUiModel;

import kotlin.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Zero-argument action with one of seven behaviours picked by kind; target and secondary are typed
 * Object and must hold the types the chosen branch casts to.
 */
public final class CustomizationActionLambda implements Function0 {
    // selects which action this lambda performs
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object secondary;

    /**
     * Certificates form; always kind 1.
     */
    public CustomizationActionLambda(NavHostController target, boolean flag, CertificateViewModel secondary) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.secondary = secondary;
    }

    public CustomizationActionLambda(Object target, Object secondary, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
        this.flag = flag;
    }

    public CustomizationActionLambda(boolean flag, Function target, Object secondary, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        Object secondary = this.secondary;
        Object target = this.target;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                ThreeKitCustomizationUiModel threeKitCustomizationUiModel = (ThreeKitCustomizationUiModel) secondary;
                String configuratorUrl = threeKitCustomizationUiModel.getConfiguratorUrl();
                Boolean booleanArgument = Boolean.valueOf(false);
                CustomizationType modelsize;
                // Only MONOGRAM and BEAUTY are handled; any other feature throws
                // NoWhenBranchMatchedException.
                switch (threeKitCustomizationUiModel.getFeature()) {
                    case MONOGRAM:
                        // With flag false a monogram feature is reported as no customization.
                        if (!flag) {
                            modelsize = CustomizationType.NO_CUSTOMIZATION;
                        } else {
                            modelsize = CustomizationType.MONOGRAM;
                        }
                        break;
                    case BEAUTY:
                        modelsize = CustomizationType.ENGRAVING;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                ((Function3) target).invoke(configuratorUrl, booleanArgument, modelsize);
                return Unit.INSTANCE;
            case 1:
                ((NavHostController) target).g();
                // The list is reloaded only when flag is set, after navigation.
                if (flag) {
                    ((CertificateViewModel) secondary).getCertificatesList();
                }
                return Unit.INSTANCE;
            case 2:
                return NavController.NavControllerNavigatorState.j((NavController.NavControllerNavigatorState) target, (NavBackStackEntry) secondary, flag);
            case 3:
                // The callback receives the inverse of flag, so a true flag passes false.
                Boolean boolValue = !flag;
                ((Function2) target).invoke((String) secondary, boolValue);
                return Unit.INSTANCE;
            case 4:
                if (flag) {
                    ((Function0) target).invoke();
                } else {
                    ((Function0) secondary).invoke();
                }
                // Reports the event as handled whichever function ran.
                return Boolean.valueOf(true);
            case 5:
                Function1 functionValue = (Function1) target;
                // When not playing, resume and then run the extra callback; when playing, only
                // pause.
                if (!flag) {
                    functionValue.invoke(AudioPlayerEvent.Resume.INSTANCE);
                    ((Function0) secondary).invoke();
                } else {
                    functionValue.invoke(AudioPlayerEvent.Pause.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                float selectedItemSize = ModelSizeItemKt.SELECTED_ITEM_SIZE;
                // A size already selected, flag true, is not sent again.
                if (!flag) {
                    ((Function1) target).invoke((ModelSizeVariationUiModel) secondary);
                }
                return Unit.INSTANCE;
        }
    }
}
