/*
 * Re-runs one of two composables, a size-table column cell or a primary tag button, when Compose
 * calls it back with a composer. It uses the modifier, label, enabled and selected state and click
 * callback captured at construction. The second invoke argument is ignored, changedFlags is
 * rebuilt on every call and extraFlags is passed through unchanged, so the object can be invoked
 * any number of times with the same inputs.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.atoms.LVTagButtonKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.TableSizeCellKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition restart lambda for TableSizeColumnCell / LVTagButtonPrimary. */
public final class ComposeCellLambda implements Function2 {
    public final int variant; // 0 = TableSizeColumnCell, anything else = LVTagButtonPrimary
    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int changedFlags;
    public final int extraFlags;

    public ComposeCellLambda(
        Modifier modifier,
        String label,
        boolean enabled,
        boolean selected,
        Function0 onClick,
        int changedFlags,
        int extraFlags,
        int variant
    ) {
        this.variant = variant;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object defaultsFlags) {
        // Bit 0 is set on a local copy before updateChangedFlags, so the stored mask stays as
        // constructed and both branches receive the same adjusted value.
        int flags = changedFlags | 1;
        switch (variant) {
            case 0:
                TableSizeCellKt.TableSizeColumnCell(
                    modifier, label, enabled, selected, onClick,
                    (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
            case 1:
            // Case 1 falls through to default, so every variant other than 0, negative ones
            // included, renders the tag button.
            default:
                ProvidableCompositionLocal tagButtonLocal = LVTagButtonKt.LocalTagButton;
                LVTagButtonKt.LVTagButtonPrimary(
                    modifier, label, enabled, selected, onClick,
                    (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags), extraFlags);
                return Unit.INSTANCE;
        }
    }
}
