/*
 * Replays one of three text-field composable calls with stored arguments when invoked with a
 * Composer and an Integer. Each constructor fixes caseIndex to 0, 1 or 2 and fills the shared
 * fields, whose names fit case 0. Cases 1 and 2 reuse those fields for other types, and invoke
 * casts them back so each target gets the constructor's arguments in their original order. Before
 * each call, the first changed mask has its low bit set and both masks go through
 * updateChangedFlags, while flags passes unchanged.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSearchBar;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVMultilineTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposableLambda implements Function2 {
    /**
     * Set by the constructor used: 0 and 1 call the two LVSearchBarInternal overloads, and any
     * other value calls LVMultilineTextField_0J4Nqao.
     */
    public final int caseIndex;
    public final Modifier modifier;
    /**
     * Holds a TextFieldValue for case 0, a String for case 1 and an LVColorScheme for case 2.
     */
    public final Object value;
    public final Function1 onValueChange;
    /**
     * A Function0 in cases 0 and 1, but in case 2 it is the String passed as the constructor's
     * value parameter.
     */
    public final Object onClickAction;
    public final String label;
    public final int maxLines;
    /**
     * A Function0 in cases 0 and 1; case 2 stores the constructor's onClickAction String here.
     */
    public final Object trailingContent;
    public final MutableInteractionSource interactionSource;
    public final boolean enabled;
    /**
     * A ConfigurationSearchBar in cases 0 and 1, a Function1 in case 2.
     */
    public final Object configuration;
    /**
     * A Function0 in cases 0 and 1, a KeyboardActions in case 2.
     */
    public final Object keyboardActions;
    public final boolean singleLine;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Passed to the target unchanged in every case, unlike the two changed masks.
     */
    public final int flags;

    /**
     * Case 0: the TextFieldValue becomes the second argument of LVSearchBarInternal and label the
     * fifth.
     */
    public TextFieldComposableLambda(Modifier modifier, TextFieldValue textFieldValue, Function1 onValueChange, Function0 onClickAction, String label, int maxLines, Function0 trailingContent, MutableInteractionSource interactionSource, boolean enabled, ConfigurationSearchBar configurationSearchBar, Function0 keyboardActions, boolean singleLine, int changedFlags, int changedFlags2, int flags) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.value = textFieldValue;
        this.onValueChange = onValueChange;
        this.onClickAction = onClickAction;
        this.label = label;
        this.maxLines = maxLines;
        this.trailingContent = trailingContent;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.configuration = configurationSearchBar;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    /**
     * Case 1: label is the second argument and the String stored in value the fifth, which matches
     * the String overload of LVSearchBarInternal.
     */
    public TextFieldComposableLambda(Modifier modifier, String label, Function1 onValueChange, Function0 onClickAction, String string, int maxLines, Function0 trailingContent, MutableInteractionSource interactionSource, boolean enabled, ConfigurationSearchBar configurationSearchBar, Function0 keyboardActions, boolean singleLine, int changedFlags, int changedFlags2, int flags) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.label = label;
        this.onValueChange = onValueChange;
        this.onClickAction = onClickAction;
        this.value = string;
        this.maxLines = maxLines;
        this.trailingContent = trailingContent;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.configuration = configurationSearchBar;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    /**
     * Case 2: the fields are filled out of declaration order, but invoke reads them so that
     * LVMultilineTextField_0J4Nqao gets these parameters in the order listed here; the parameters
     * named value and onClickAction land in the fields onClickAction and trailingContent.
     */
    public TextFieldComposableLambda(String label, Function1 onValueChange, Modifier modifier, LVColorScheme colorScheme, boolean enabled, String value, boolean singleLine, String onClickAction, KeyboardActions keyboardActions, int maxLines, MutableInteractionSource interactionSource, Function1 configuration, int changedFlags, int changedFlags2, int flags) {
        this.caseIndex = 2;
        this.label = label;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.value = colorScheme;
        this.enabled = enabled;
        this.onClickAction = value;
        this.singleLine = singleLine;
        this.trailingContent = onClickAction;
        this.keyboardActions = keyboardActions;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.configuration = configuration;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Reading the composition local makes sure its holder class is initialised
                ProvidableCompositionLocal providableCompositionLocal = LVSearchBarKt.LocalLVSearchBars;
                // A changedFlags of 4 is handed over as updateChangedFlags(5), while changedFlags2
                // is normalised without setting any bit.
                LVSearchBarKt.LVSearchBarInternal(this.modifier, (TextFieldValue) this.value, this.onValueChange, (Function0) this.onClickAction, this.label, this.maxLines, (Function0) this.trailingContent, this.interactionSource, this.enabled, (ConfigurationSearchBar) this.configuration, (Function0) this.keyboardActions, this.singleLine, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                ProvidableCompositionLocal providableCompositionLocal2 = LVSearchBarKt.LocalLVSearchBars;
                // Same call shape as case 0 but the String overload, with label and value trading
                // the second and fifth positions compared with case 0.
                LVSearchBarKt.LVSearchBarInternal(this.modifier, this.label, this.onValueChange, (Function0) this.onClickAction, (String) this.value, this.maxLines, (Function0) this.trailingContent, this.interactionSource, this.enabled, (ConfigurationSearchBar) this.configuration, (Function0) this.keyboardActions, this.singleLine, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composer;
                ((Integer) changed).intValue();
                // Read only so that LVMultilineTextFieldKt is initialised before the call, as with
                // the search-bar local in the other cases.
                float minHeight = LVMultilineTextFieldKt.minHeight;
                LVMultilineTextFieldKt.LVMultilineTextField_0J4Nqao(this.label, this.onValueChange, this.modifier, (LVColorScheme) this.value, this.enabled, (String) this.onClickAction, this.singleLine, (String) this.trailingContent, (KeyboardActions) this.keyboardActions, this.maxLines, this.interactionSource, (Function1) this.configuration, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.flags);
                return Unit.INSTANCE;
        }
    }
}
