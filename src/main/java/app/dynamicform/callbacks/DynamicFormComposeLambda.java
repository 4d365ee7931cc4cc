/*
 * Holds every argument of one DynamicFormComposable_t_11g6c call and replays that call when
 * invoked with a Composer. The constructor only copies its twenty arguments into final fields, so
 * each invoke passes the same modifier, model, callbacks, content slots and flags. Only the first
 * change-flag word is adjusted on the way through, and the result is always Unit.
 */
package app.dynamicform.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposableKt;
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DynamicFormComposeLambda implements Function2 {
    public final Modifier modifier;
    public final LVColorScheme colorScheme;
    public final FormUiModel formUiModel;
    public final float padding;
    public final Function2 onFormAction;
    public final Function1 onUpdate;
    public final Function0 onSubmit;
    public final Function1 onFieldFocus;
    public final Function1 onSectionChange;
    public final boolean enabled;
    public final boolean showErrors;
    public final Function3 headerContent;
    public final Function3 footerContent;
    public final Function3 topContent;
    public final Function3 bottomContent;
    public final Function3 extraContent;
    public final boolean showSubmitButton;
    /**
     * Two separate change-flag words that go to the call as its two flag arguments after
     * updateChangedFlags; defaultFlags is forwarded without any change.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public DynamicFormComposeLambda(Modifier modifier, LVColorScheme colorScheme, FormUiModel formUiModel,
            float padding, Function2 onFormAction, Function1 onUpdate, Function0 onSubmit, Function1 onFieldFocus,
            Function1 onSectionChange, boolean enabled, boolean showErrors, Function3 headerContent,
            Function3 footerContent, Function3 topContent, Function3 bottomContent, Function3 extraContent,
            boolean showSubmitButton, int changed, int changed1, int defaultFlags) {
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.formUiModel = formUiModel;
        this.padding = padding;
        this.onFormAction = onFormAction;
        this.onUpdate = onUpdate;
        this.onSubmit = onSubmit;
        this.onFieldFocus = onFieldFocus;
        this.onSectionChange = onSectionChange;
        this.enabled = enabled;
        this.showErrors = showErrors;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.extraContent = extraContent;
        this.showSubmitButton = showSubmitButton;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets bit 0 of the first word only: a captured changed of 6 (binary 110) enters
        // as 7 (111), while changed1 gets no extra bit.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match the composable's parameters exactly, because the Function3
        // slots and the Function1 callbacks share raw types and a swap would still compile.
        DynamicFormComposableKt.DynamicFormComposable_t_11g6c(this.modifier, this.colorScheme, this.formUiModel,
                this.padding, this.onFormAction, this.onUpdate, this.onSubmit, this.onFieldFocus,
                this.onSectionChange, this.enabled, this.showErrors, this.headerContent, this.footerContent,
                this.topContent, this.bottomContent, this.extraContent, this.showSubmitButton, composer, dirty,
                dirty1, this.defaultFlags);
        // Function2 must return an Object, so Unit.INSTANCE is returned after the call.
        return Unit.INSTANCE;
    }
}
