/*
 * Replays one of six composable calls that share a field-like argument list, a Modifier, a text,
 * two booleans, a value and an action, when invoked with a Composer and an Integer. kind picks the
 * branch, and value and action are plain Objects whose type depends on it, so the constructor used
 * must match the case that reads them. Kinds 0, 1 and 4 forward updateChangedFlags of changed with
 * its lowest bit set and return Unit. Kinds 2 and 3 and the default branch hand the stored masks
 * to internal helpers and return their results.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationLink;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTagButton;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersDropdownKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableFieldLambda implements Function2 {
   public final int kind;
   public final Modifier modifier;
   /**
    * Label for kinds 0 to 4; in the default branch it carries the supporting text.
    */
   public final String text;
   /**
    * Holds LVButtonGroupIndicator for kind 0, LVColorScheme for 1, ConfigurationLink for 2,
    * ConfigurationTagButton for 3, a String for 4, and the LVTextFieldInternal in default.
    */
   public final Object value;
   public final boolean enabled;
   public final boolean readOnly;
   /**
    * The onClick Function0 for kinds 0 to 4; the default branch casts it to ConfigurationTextField
    * instead.
    */
   public final Object action;
   public final int changed;
   public final int defaultBits;

   // Constructors per kind
   public ComposableFieldLambda(Modifier modifier, String text, boolean enabled, LVColorScheme colorScheme, boolean readOnly, Function0 onClick, int changed, int defaultBits) {
      // The color scheme goes into value, and case 1 forwards readOnly after it rather than
      // before.
      this.kind = 1;
      this.modifier = modifier;
      this.text = text;
      this.enabled = enabled;
      this.value = colorScheme;
      this.readOnly = readOnly;
      this.action = onClick;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableFieldLambda(Modifier modifier, String text, String value, boolean enabled, boolean readOnly, Function0 onClick, int changed, int defaultBits) {
      this.kind = 4;
      this.modifier = modifier;
      this.text = text;
      this.value = value;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.action = onClick;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableFieldLambda(LVTextFieldInternal value, Modifier modifier, ConfigurationTextField configuration, boolean enabled, boolean readOnly, String supportingText, int changed, int defaultBits) {
      // Reuses the shared slots: the text field goes to value, the configuration to action and
      // supportingText to text.
      this.kind = 5;
      this.value = value;
      this.modifier = modifier;
      this.action = configuration;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.text = supportingText;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }
   public ComposableFieldLambda(Modifier modifier, String text, boolean enabled, boolean readOnly, Object configuration, Function0 onClick, int changed, int defaultBits, int kind) {
      // The caller supplies kind for 0, 2 or 3, whose configuration objects differ in type; all
      // three calls take both booleans before value.
      this.kind = kind;
      this.modifier = modifier;
      this.text = text;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.value = configuration;
      this.action = onClick;
      this.changed = changed;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object obj0, Object obj1) {
      int changed = this.changed;
      Object action = this.action;
      Object value = this.value;
      switch (kind) {
         case 0: {
            Composer c0 = (Composer) obj0;
            ((Integer) obj1).intValue();
            // ORs in the lowest bit first, e.g. a stored changed of 8 becomes 9 before
            // updateChangedFlags.
            int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            LVButtonGroupKt.LVButtonGroupItem(this.modifier, text, enabled, readOnly, (LVButtonGroupIndicator) value, (Function0) action, c0, n, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer c0 = (Composer) obj0;
            ((Integer) obj1).intValue();
            ProvidableCompositionLocal localLinks = LVLinkKt.localLVLinks;
            int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // LVLinkPrimary takes readOnly after the color scheme, unlike kinds 0, 2 and 3, where
            // both booleans come before value.
            LVLinkKt.LVLinkPrimary(this.modifier, text, enabled, (LVColorScheme) value, readOnly, (Function0) action, c0, n, this.defaultBits);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer c0 = (Composer) obj0;
            ((Integer) obj1).getClass();
            int changedInt = this.changed;
            int defBits = this.defaultBits;
            // The stored masks pass unmodified, and the helper's return value becomes invoke's
            // result.
            return LVLinkKt.linkInternalWithFlags(this.modifier, text, enabled, readOnly, (ConfigurationLink) value, (Function0) action, c0, changedInt, defBits);
         }
         case 3: {
            Composer c0 = (Composer) obj0;
            ((Integer) obj1).getClass();
            int changedInt = this.changed;
            int defBits = this.defaultBits;
            return LVTagButtonKt.invokeLVTagButtonInternal(this.modifier, text, enabled, readOnly, (ConfigurationTagButton) value, (Function0) action, c0, changedInt, defBits);
         }
         case 4: {
            Composer c0 = (Composer) obj0;
            ((Integer) obj1).intValue();
            int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // value is cast to a String and placed before both booleans in this call.
            QuickAccessFiltersDropdownKt.QuickAccessFiltersDropdown(this.modifier, text, (String) value, enabled, readOnly, (Function0) action, c0, n, this.defaultBits);
            return Unit.INSTANCE;
         }
         default: {
            Composer c0 = (Composer) obj0;
            // The only branch that uses the Integer's value: it is unboxed, so null fails here,
            // and it is forwarded last, after the Composer, with changed and defaultBits
            // unmodified.
            int intValue = (Integer) obj1;
            LVTextFieldInternal textField = (LVTextFieldInternal) value;
            int changedInt = this.changed;
            int defBits = this.defaultBits;
            return LVTextFieldInternal.invokeLVTextFieldInternal(textField, this.modifier, (ConfigurationTextField) action, enabled, readOnly, text, changedInt, defBits, c0, intValue);
         }
      }
   }

}
