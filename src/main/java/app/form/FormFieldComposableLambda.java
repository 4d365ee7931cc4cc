/*
 * Restarts either a freeform or a password form field composable, chosen by mode. Both take the
 * same eleven arguments, so the constructor captures them once and invoke forwards them in the
 * same order. Only the target function differs between the two branches.
 */
package app.form;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldFreeformKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPasswordKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormFieldComposableLambda implements Function2 {

    public final Modifier modifier;
    public final FormFieldUiModel fieldUiModel;
    /**
     * Both branches pass this freeform model, including the password branch, so the password field
     * reads its settings from a FormFieldFreeformUiModel as well.
     */
    public final FormFieldFreeformUiModel freeformUiModel;
    public final KeyboardOptions keyboardOptions;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Function0 onClick;
    public final LVColorScheme colorScheme;
    public final int changed;
    /**
     * Bit mask of parameters that fell back to default values in the original call. It is passed
     * through without change so the restarted call applies the same defaults.
     */
    public final int defaults;
    /**
     * A value of 0 selects the freeform field, and any other value selects the password field.
     */
    public final int mode;

    public FormFieldComposableLambda(Modifier modifier,
                                     FormFieldUiModel fieldUiModel,
                                     FormFieldFreeformUiModel freeformUiModel,
                                     KeyboardOptions keyboardOptions,
                                     Function1 onValueChange,
                                     Function1 onFocusChange,
                                     Function0 onClick,
                                     LVColorScheme colorScheme,
                                     int changed,
                                     int defaults, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.fieldUiModel = fieldUiModel;
        this.freeformUiModel = freeformUiModel;
        this.keyboardOptions = keyboardOptions;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onClick = onClick;
        this.colorScheme = colorScheme;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer freeformComposer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // The caller's changed argument is discarded. The stored flags with bit 0 set go
                // through updateChangedFlags, so stored flags of 4 are sent as 5 before
                // adjustment.
                int freeformFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormFieldFreeformKt.FormFieldFreeform(this.modifier, this.fieldUiModel, this.freeformUiModel, this.keyboardOptions, this.onValueChange, this.onFocusChange, this.onClick, this.colorScheme, freeformComposer, freeformFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer passwordComposer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // This branch builds its flags the same way as the freeform branch, so the two
                // kinds of field restart under identical flag rules.
                int passwordFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The argument order must match FormFieldFreeform exactly, because both functions
                // are called with the same positional list.
                FormFieldPasswordKt.FormFieldPassword(this.modifier, this.fieldUiModel, this.freeformUiModel, this.keyboardOptions, this.onValueChange, this.onFocusChange, this.onClick, this.colorScheme, passwordComposer, passwordFlags, this.defaults);
                return Unit.INSTANCE;

        }
    }
}
