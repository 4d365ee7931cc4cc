/*
 * Captures the arguments of one LVTextField call so that call can be replayed with a Composer, in
 * the Function2 form the Compose runtime uses. Two constructors feed one set of fields, one for
 * each LVTextField overload. The variant they set decides, inside invoke, which overload is called
 * and how the shared fields map back onto its parameters. All fields are final, and every replay
 * uses the values captured at construction with freshly updated change masks.
 */
package app.daltetia.textfield;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.ClearButtonMode;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field names follow the TextFieldValue overload (variant 0). The String overload (variant 1)
 * keeps its text in {@code label} and shifts each following String argument one field further,
 * with its last String argument kept in {@code value}.
 */
public final class TextFieldComposable implements Function2 {
    /**
     * variant 0 is set only by the TextFieldValue constructor and 1 only by the String one. invoke
     * treats every value other than 0 like 1.
     */
    public final int variant;
    /**
     * Typed Object because it holds a TextFieldValue in variant 0 but a String in variant 1.
     * invoke casts it back according to variant, so a mismatched pair throws ClassCastException.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final LVColorScheme colorScheme;
    public final boolean enabled;
    public final String label;
    public final boolean isError;
    public final String helperText;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final MutableInteractionSource interactionSource;
    public final ClearButtonMode clearButtonMode;
    public final String testTag;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Stores each argument in the field of the same name. This is the layout the class comment
     * calls the reference.
     */
    public TextFieldComposable(TextFieldValue value, Function1 onValueChange, Modifier modifier, LVColorScheme colorScheme, boolean enabled, String label, boolean isError, String helperText, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, MutableInteractionSource interactionSource, ClearButtonMode clearButtonMode, String testTag, int changed, int changed1, int defaults) {
        this.variant = 0;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        this.label = label;
        this.isError = isError;
        this.helperText = helperText;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.clearButtonMode = clearButtonMode;
        this.testTag = testTag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Because two fields share the String type with a different meaning per variant, a field read
     * outside invoke must check variant first. For example, testTag here holds the caller's
     * helperText.
     */
    public TextFieldComposable(String text, Function1 onValueChange, Modifier modifier, LVColorScheme colorScheme, boolean enabled, String label, boolean isError, String helperText, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, MutableInteractionSource interactionSource, ClearButtonMode clearButtonMode, String testTag, int changed, int changed1, int defaults) {
        this.variant = 1;
        this.label = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        // The caller's label moves to helperText to free label for the text itself.
        this.helperText = label;
        this.isError = isError;
        this.testTag = helperText;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.interactionSource = interactionSource;
        this.clearButtonMode = clearButtonMode;
        // The final String argument has no free String field left, so it goes into the Object slot
        // that variant 0 uses for its TextFieldValue.
        this.value = testTag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The masks and stored value are read once before the switch. Both branches use them the
        // same way, and only the argument mapping differs.
        Object storedValue = this.value;
        int flags1 = this.changed1;
        int flags0 = this.changed;
        // Case 0 handles the TextFieldValue overload. default covers variant 1, which undoes the
        // field shift of the String constructor.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal localLVTextFields = LVTextFieldKt.getLocalLVTextFields();
                // Bit 1 is forced on the first mask so the replayed call does not skip. The second
                // mask is only refreshed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags0 | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags1);
                // Every field goes back to the parameter of its own name, in the order the
                // TextFieldValue overload declares.
                LVTextFieldKt.LVTextField((TextFieldValue) storedValue, this.onValueChange, this.modifier, this.colorScheme, this.enabled, this.label, this.isError, this.helperText, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.interactionSource, this.clearButtonMode, this.testTag, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal localLVTextFields2 = LVTextFieldKt.getLocalLVTextFields();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags0 | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags1);
                // Each shifted field moves back one place: label supplies the text, helperText the
                // label, testTag the helper text and value the test tag. If an argument is added
                // to the String constructor, this line and the constructor must shift in step.
                LVTextFieldKt.LVTextField(this.label, this.onValueChange, this.modifier, this.colorScheme, this.enabled, this.helperText, this.isError, this.testTag, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.interactionSource, this.clearButtonMode, (String) storedValue, composer2, updateChangedFlags3, updateChangedFlags4, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
