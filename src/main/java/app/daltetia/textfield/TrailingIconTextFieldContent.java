/*
 * Captures the arguments of one LVTrailingIconTextField call and replays them with a Composer, in
 * the Function2 form the Compose runtime uses. The constructor stores each argument in the field
 * of the same name. invoke passes them back in the callee's order, together with refreshed change
 * masks and the stored defaults. There is a single variant, so there is no field reshuffling, and
 * every replay uses the values given at construction.
 */
package app.daltetia.textfield;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.ClearButtonMode;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTrailingIconTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrailingIconTextFieldContent implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final LVColorScheme colorScheme;
    public final boolean enabled;
    public final boolean readOnly;
    public final String label;
    public final boolean isError;
    public final String helperText;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final MutableInteractionSource interactionSource;
    public final VisualTransformation visualTransformation;
    /**
     * A plain int rather than the nullable Integer that TextFieldContent keeps, so this call
     * always carries an icon value.
     */
    public final int trailingIcon;
    public final String trailingIconDescription;
    /**
     * Stored only to be forwarded. This class never invokes it.
     */
    public final Function0 onTrailingIconClick;
    public final ClearButtonMode clearButtonMode;
    public final String testTag;
    /**
     * changed, changed1 and defaults come from the captured call. invoke refreshes the first two
     * and forwards defaults unchanged.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The constructor's parameter order matches LVTrailingIconTextField's order. A parameter added
     * there must be added here in the same place, or invoke will pass values to the wrong slots.
     */
    public TrailingIconTextFieldContent(String value, Function1 onValueChange, Modifier modifier, LVColorScheme colorScheme, boolean enabled, boolean readOnly, String label, boolean isError, String helperText, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, MutableInteractionSource interactionSource, VisualTransformation visualTransformation, int trailingIcon, String trailingIconDescription, Function0 onTrailingIconClick, ClearButtonMode clearButtonMode, String testTag, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.label = label;
        this.isError = isError;
        this.helperText = helperText;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.visualTransformation = visualTransformation;
        this.trailingIcon = trailingIcon;
        this.trailingIconDescription = trailingIconDescription;
        this.onTrailingIconClick = onTrailingIconClick;
        this.clearButtonMode = clearButtonMode;
        this.testTag = testTag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 into the first mask sets the forced bit, so the replayed call runs instead of
        // skipping on equal arguments.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask carries no forced bit. It is only passed through updateChangedFlags.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The Composer sits between the last captured argument (testTag) and the masks, matching
        // the callee's signature.
        LVTrailingIconTextFieldKt.LVTrailingIconTextField(this.value, this.onValueChange, this.modifier, this.colorScheme, this.enabled, this.readOnly, this.label, this.isError, this.helperText, this.keyboardOptions, this.keyboardActions, this.interactionSource, this.visualTransformation, this.trailingIcon, this.trailingIconDescription, this.onTrailingIconClick, this.clearButtonMode, this.testTag, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
