package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.components.components.LVCheckboxBlockKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVRadioButtonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchKt;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationRadioButton;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSwitch;
import com.lanteren.android.presentation.screen.sydavia.components.archive.FeedArchiveItemKt;
import com.lanteren.android.presentation.screen.sydavia.models.FeedArchiveItemUiModel;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeReasonScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationTextListKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for seven composables with a modifier, a content value, two booleans and a
 * callback; fields are typed Object and are cast per kind, so each constructor must match the kind
 * it sets.
 */
public final class VariationOrToggleLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int kind;
    public final Object modifier;
    public final Object content;
    public final boolean checked;
    public final boolean enabled;
    public final Object callback;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Generic form for kinds 0, 1, 2, 3 and the default branch; the caller passes kind and must
     * supply arguments of the types that branch casts to.
     */
    public VariationOrToggleLambda(Modifier modifier, Object content, boolean checked, boolean enabled, Function function, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.checked = checked;
        this.enabled = enabled;
        this.callback = function;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 5 (thank-you price row): both strings land in content and callback.
     */
    public VariationOrToggleLambda(Modifier modifier, String content, String callback, boolean checked, boolean enabled, int changedFlags, int defaultFlags) {
        this.kind = 5;
        this.modifier = modifier;
        this.content = content;
        this.callback = callback;
        this.checked = checked;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1 (radio button): content holds the Function1 and callback the
     * ConfigurationRadioButton.
     */
    public VariationOrToggleLambda(Modifier modifier, boolean checked, boolean enabled, Function1 content, ConfigurationRadioButton callback, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.content = content;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 4 (order return bottom bar): three Function0 values fill callback, modifier and
     * content, and the modifier field holds no Modifier here.
     */
    public VariationOrToggleLambda(boolean checked, boolean enabled, Function0 callback, Function0 modifier, Function0 content, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.checked = checked;
        this.enabled = enabled;
        this.callback = callback;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Kinds 0, 4 and 5 pass this mask raw to a helper; the others force bit 1 and pass it
        // through updateChangedFlags first.
        int $changed = this.changedFlags;
        Object callback = this.callback;
        Object content = this.content;
        Object modifier = this.modifier;
        switch (kind) {
            case 0:
                num.getClass();
                return PdpVariationTextListKt.PdpVarianceTextItemRestart((Modifier) modifier, (VariationUiModel) content, this.checked, this.enabled, (Function0) callback, composer, $changed, this.defaultFlags);
            case 1:
                num.intValue();
                ProvidableCompositionLocal current = LVRadioButtonKt.LocalLVRadioButtons;
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                LVRadioButtonKt.LVRadioButtonInternal((Modifier) modifier, this.checked, this.enabled, (Function1) content, (ConfigurationRadioButton) callback, composer, $changed2, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                ProvidableCompositionLocal current2 = LVSwitchKt.LocalLVSwitches;
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                // Here content holds the switch configuration and callback the Function1, the
                // reverse of kind 1's layout.
                LVSwitchKt.LVSwitchInternal((Modifier) modifier, (ConfigurationSwitch) content, this.checked, this.enabled, (Function1) callback, composer, $changed3, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int $changed4 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                FeedArchiveItemKt.FeedArchiveItem((Modifier) modifier, (FeedArchiveItemUiModel) content, this.checked, this.enabled, (Function0) callback, composer, $changed4, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                return OrderReturnOrExchangeReasonScreenKt.bottomBarRestart(this.checked, this.enabled, (Function0) callback, (Function0) modifier, (Function0) content, composer, $changed, this.defaultFlags);
            case 5:
                num.getClass();
                return ThankYouScreenKt.showPriceRowContent((Modifier) modifier, (String) content, (String) callback, this.checked, this.enabled, composer, $changed, this.defaultFlags);
            // Any kind not listed, including 6, restarts the checkbox block.
            default:
                num.intValue();
                int $changed5 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                LVCheckboxBlockKt.LVCheckboxBlock((Modifier) modifier, (String) content, this.checked, this.enabled, (Function1) callback, composer, $changed5, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
