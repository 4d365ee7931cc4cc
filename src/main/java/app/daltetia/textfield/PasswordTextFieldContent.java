/*
 * Holds every argument of one LVPasswordTextField call and replays that call later. It implements
 * Function2 over a Composer and an int, the shape the Compose runtime uses to run a composable
 * again. The constructor captures all values once, since every field is final. invoke then passes
 * them back in the callee's parameter order, with the Composer it receives, the two change masks
 * refreshed by updateChangedFlags, and the defaults mask unchanged.
 */
package app.daltetia.textfield;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.ClearButtonMode;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVPasswordTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is tied to the values of a single call, so a new instance is needed whenever any
 * argument changes.
 */
public final class PasswordTextFieldContent implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final LVColorScheme colorScheme;
    public final boolean enabled;
    public final boolean readOnly;
    public final String label;
    public final boolean isError;
    public final String helperText;
    public final int maxLength;
    public final KeyboardActions keyboardActions;
    public final MutableInteractionSource interactionSource;
    public final ClearButtonMode clearButtonMode;
    public final Modifier fieldModifier;
    /**
     * changed and changed1 are the change masks of the captured call, split over two ints. invoke
     * refreshes them before forwarding.
     */
    public final int changed;
    public final int changed1;
    /**
     * defaults is forwarded exactly as stored, without going through updateChangedFlags.
     */
    public final int defaults;

    public PasswordTextFieldContent(String value, Function1 onValueChange, Modifier modifier, LVColorScheme colorScheme, boolean enabled, boolean readOnly, String label, boolean isError, String helperText, int maxLength, KeyboardActions keyboardActions, MutableInteractionSource interactionSource, ClearButtonMode clearButtonMode, Modifier fieldModifier, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.label = label;
        this.isError = isError;
        this.helperText = helperText;
        this.maxLength = maxLength;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.clearButtonMode = clearButtonMode;
        this.fieldModifier = fieldModifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // OR-ing 1 sets the lowest bit, which the Compose runtime reads as a forced call, so the
        // field is drawn again even if its arguments compare equal.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask gets no forced bit because that bit lives only in the first mask.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments follow the callee's parameter order, and the Composer goes just before the
        // masks. Adding a parameter to LVPasswordTextField means adding a field, a constructor
        // argument and a slot here, all in the same position.
        LVPasswordTextFieldKt.LVPasswordTextField_btE_t8k(this.value, this.onValueChange, this.modifier, this.colorScheme, this.enabled, this.readOnly, this.label, this.isError, this.helperText, this.maxLength, this.keyboardActions, this.interactionSource, this.clearButtonMode, this.fieldModifier, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
