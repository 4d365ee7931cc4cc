/*
 * Binds a label, its enabled and error state, a configuration and an LVTextFieldInternal instance.
 * It forwards them to one of two static label renderers each time it is invoked with a Composer
 * and an int. The variant given at construction picks the renderer. The result of that renderer is
 * returned as is.
 */
package app.daltetia.textfield;

import androidx.compose.runtime.Composer;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal;

import kotlin.jvm.functions.Function2;

public final class TextFieldInternalContent implements Function2 {
    /**
     * 0 selects recomposeLabelMinified; every other value selects recomposeLabelMagnified.
     */
    public final int variant;
    public final String label;
    public final int changed;
    public final ConfigurationTextField configuration;
    public final LVTextFieldInternal textField;
    public final boolean enabled;
    public final boolean isError;

    public TextFieldInternalContent(LVTextFieldInternal textField, ConfigurationTextField configuration, String label, boolean enabled, boolean isError, int changed, int variant) {
        this.variant = variant;
        this.textField = textField;
        this.configuration = configuration;
        this.label = label;
        this.enabled = enabled;
        this.isError = isError;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                // Unlike the other Function2 classes here, the incoming int is forwarded to the
                // renderer, after the stored changed value.
                int intValue = ((Integer) p2).intValue();
                return LVTextFieldInternal.recomposeLabelMinified(this.textField, this.configuration, this.label, this.enabled, this.isError, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return LVTextFieldInternal.recomposeLabelMagnified(this.textField, this.configuration, this.label, this.enabled, this.isError, this.changed, composer2, intValue2);
        }
    }
}
