/*
 * Captures the arguments of one LVTextFieldInternal call, with either a String or a TextFieldValue
 * as its text, and replays it with a Composer in the Function2 form the Compose runtime uses. Each
 * of the two constructors records a variant, and invoke uses it to pick the matching overload and
 * to map the shared fields back to its parameters. The String overload reuses the String fields in
 * shifted positions instead of having its own. Three change masks and a defaults mask are kept;
 * the change masks are refreshed before every replay.
 */
package app.daltetia.textfield;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.ClearButtonMode;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field names follow the TextFieldValue overload (variant 1). The String overload (variant 0)
 * keeps its text in {@code label} and shifts each following String argument one field further,
 * with its last String argument kept in {@code value}.
 */
public final class TextFieldContent implements Function2 {
    /**
     * Here the TextFieldValue constructor sets 1 and the String one sets 0, the opposite of
     * TextFieldComposable. The two classes cannot share variant constants.
     */
    public final int variant;
    /**
     * Holds a TextFieldValue in variant 1 and the final String argument (testTag) in variant 0.
     * invoke casts it to match.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final ConfigurationTextField configuration;
    public final boolean enabled;
    public final boolean readOnly;
    public final String label;
    public final boolean isError;
    public final String helperText;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final Integer trailingIcon;
    public final String trailingIconDescription;
    public final Function0 onTrailingIconClick;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final boolean autoFocus;
    public final Function1 onFocus;
    public final ClearButtonMode clearButtonMode;
    public final Modifier fieldModifier;
    public final String testTag;
    /**
     * changed, changed1 and changed2 are the three change masks of the captured call. Only changed
     * gets the forced bit when replayed.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * defaultFlags is forwarded unchanged to the callee's last parameter.
     */
    public final int defaultFlags;

    /**
     * Every argument lands in the field of the same name. This is the reference layout used by the
     * default branch of invoke.
     */
    public TextFieldContent(TextFieldValue value, Function1 onValueChange, Modifier modifier, ConfigurationTextField configuration, boolean enabled, boolean readOnly, String label, boolean isError, String helperText, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, Integer trailingIcon, String trailingIconDescription, Function0 onTrailingIconClick, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, boolean autoFocus, Function1 onFocus, ClearButtonMode clearButtonMode, Modifier fieldModifier, String testTag, int changed, int changed1, int changed2, int defaultFlags) {
        this.variant = 1;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.configuration = configuration;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.label = label;
        this.isError = isError;
        this.helperText = helperText;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.trailingIcon = trailingIcon;
        this.trailingIconDescription = trailingIconDescription;
        this.onTrailingIconClick = onTrailingIconClick;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.autoFocus = autoFocus;
        this.onFocus = onFocus;
        this.clearButtonMode = clearButtonMode;
        this.fieldModifier = fieldModifier;
        this.testTag = testTag;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Of the five String arguments, text, label, helperText, trailingIconDescription and testTag,
     * each lands one String field further along. Non-String arguments keep their own fields.
     */
    public TextFieldContent(String text, Function1 onValueChange, Modifier modifier, ConfigurationTextField configuration, boolean enabled, boolean readOnly, String label, boolean isError, String helperText, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, Integer trailingIcon, String trailingIconDescription, Function0 onTrailingIconClick, VisualTransformation visualTransformation, MutableInteractionSource interactionSource, boolean autoFocus, Function1 onFocus, ClearButtonMode clearButtonMode, Modifier fieldModifier, String testTag, int changed, int changed1, int changed2, int defaultFlags) {
        this.variant = 0;
        this.label = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.configuration = configuration;
        this.enabled = enabled;
        this.readOnly = readOnly;
        // Freed by storing text in label, so helperText now holds the caller's label.
        this.helperText = label;
        this.isError = isError;
        // Here trailingIconDescription holds the caller's helperText, and testTag on the next
        // shifted line holds the caller's trailingIconDescription.
        this.trailingIconDescription = helperText;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.trailingIcon = trailingIcon;
        this.testTag = trailingIconDescription;
        this.onTrailingIconClick = onTrailingIconClick;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.autoFocus = autoFocus;
        this.onFocus = onFocus;
        this.clearButtonMode = clearButtonMode;
        this.fieldModifier = fieldModifier;
        // The last String argument, testTag, takes the Object slot that the TextFieldValue variant
        // uses for its value.
        this.value = testTag;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All masks and the stored value are read before branching because both branches forward
        // them the same way.
        Object storedValue = this.value;
        int flags2 = this.changed2;
        int flags1 = this.changed1;
        int flags0 = this.changed;
        // Case 0 is the String overload. default handles variant 1, and any other value ends up
        // there as well.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SpringSpec springSpec = LVTextFieldInternalKt.stiffSpring;
                // Forcing bit 1 only on the first mask makes the callee run even if nothing
                // compares changed. The other two masks are only refreshed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags0 | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags1);
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags2);
                // Reverses the shift: label gives the text, helperText the label,
                // trailingIconDescription the helper text, testTag the trailing icon description,
                // and the cast value the test tag. The Composer then follows, and after it the
                // three masks and defaultFlags.
                LVTextFieldInternalKt.LVTextFieldInternal(this.label, this.onValueChange, this.modifier, this.configuration, this.enabled, this.readOnly, this.helperText, this.isError, this.trailingIconDescription, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.trailingIcon, this.testTag, this.onTrailingIconClick, this.visualTransformation, this.interactionSource, this.autoFocus, this.onFocus, this.clearButtonMode, this.fieldModifier, (String) storedValue, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                SpringSpec springSpec2 = LVTextFieldInternalKt.stiffSpring;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags0 | 1);
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(flags1);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(flags2);
                // Fields map one to one onto the TextFieldValue overload's parameters, with value
                // cast back to TextFieldValue.
                LVTextFieldInternalKt.LVTextFieldInternal((TextFieldValue) storedValue, this.onValueChange, this.modifier, this.configuration, this.enabled, this.readOnly, this.label, this.isError, this.helperText, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.trailingIcon, this.trailingIconDescription, this.onTrailingIconClick, this.visualTransformation, this.interactionSource, this.autoFocus, this.onFocus, this.clearButtonMode, this.fieldModifier, this.testTag, composer2, updateChangedFlags4, updateChangedFlags5, updateChangedFlags6, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
