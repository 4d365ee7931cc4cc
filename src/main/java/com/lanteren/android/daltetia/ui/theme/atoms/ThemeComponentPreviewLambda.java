/*
 * Recomposes one of eleven preview or sample composables, picked by $kind, each of which takes
 * only a boolean plus the Compose flags. The flag, changed and default words are copied into
 * locals once. Every case then forces bit 0 of the changed word through updateChangedFlags before
 * calling and returns Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.components.components.LVLoadingOverlayKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVMultilineTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVPasswordTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTrailingIconTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeComponentPreviewLambda implements Function2 {
    // Selects which component preview is recomposed
    public final int $kind;
    /**
     * The only argument the selected composable receives besides the Composer and the flags.
     */
    public final boolean $flag;
    public final int $changedFlags;
    public final int $defaultFlags;

    /**
     * $kind is stored as given. Values 0 to 9 select a specific case; any other value, negative
     * ones included, lands on the trailing-icon text field.
     */
    public ThemeComponentPreviewLambda(boolean flag, int changedFlags, int defaultFlags, int kind) {
        this.$kind = kind;
        this.$flag = flag;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int defaultFlags = this.$defaultFlags;
        boolean flag = this.$flag;
        int changedFlags = this.$changedFlags;
        // changedArg is cast to Integer only so that a wrong type fails at once; the cases use the
        // stored $changedFlags instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.$kind) {
            // Kinds 0 and 1 are the enabled and disabled checkbox variants, with no theme applied.
            case 0: {
                ProvidableCompositionLocal providableCompositionLocal = LVCheckboxKt.getLocalLVCheckboxes();
                LVCheckboxKt.CheckboxEnabledNoTheme(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ProvidableCompositionLocal providableCompositionLocal = LVCheckboxKt.getLocalLVCheckboxes();
                LVCheckboxKt.CheckboxDisabledNoTheme(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            // Kind 2 shows the loading overlay, passing the flag as its argument.
            case 2:
                LVLoadingOverlayKt.LVLoadingOverlay(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            // Kind 3 renders the multiline text field view; the call does not read the minHeight
            // local.
            case 3: {
                float minHeight = 157.0f; // LVMultilineTextField.kt's private minHeight, 157.dp
                LVMultilineTextFieldKt.LVMultilineTextFieldView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            // Kinds 4 and 5 are the enabled and disabled password fields, and kind 6 is the
            // read-only field.
            case 4:
                LVPasswordTextFieldKt.LVPasswordTextFieldEnabledView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 5:
                LVPasswordTextFieldKt.LVPasswordTextFieldDisabledView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 6:
                LVReadOnlyTextFieldKt.LVReadOnlyTextFieldView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            // Kinds 7 to 9 are the empty, plain and error text field previews, each of which reads
            // the text field composition local first.
            case 7: {
                ProvidableCompositionLocal providableCompositionLocal = LVTextFieldKt.getLocalLVTextFields();
                LVTextFieldKt.LVTextFieldEmptyPreview(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                ProvidableCompositionLocal providableCompositionLocal = LVTextFieldKt.getLocalLVTextFields();
                LVTextFieldKt.LVTextFieldPreview(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                ProvidableCompositionLocal providableCompositionLocal = LVTextFieldKt.getLocalLVTextFields();
                LVTextFieldKt.LVTextFieldErrorPreview(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            // Fallback for every other kind, starting at 10.
            default:
                LVTrailingIconTextFieldKt.LVTrailingIconTextFieldView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
