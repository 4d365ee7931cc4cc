package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChipKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderItemKt;
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpPriceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the price, image chip and order item composables; fields are typed Object and
 * cast per kind.
 */
public final class PriceOrItemLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int kind;
    public final Object modifier;
    public final Object content;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind 1 (image chip): the colour scheme is kept in the modifier field and cast back in
     * invoke.
     */
    public PriceOrItemLambda(String content, boolean enabled, boolean visible, boolean expanded, LVColorScheme colorScheme, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.modifier = colorScheme;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form for kind 0 (price, String content) and the default branch (order item,
     * TransactionItemUiModel content).
     */
    public PriceOrItemLambda(Modifier modifier, Object content, boolean enabled, boolean visible, boolean expanded, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PdpPriceKt.PdpPrice((Modifier) this.modifier, (String) this.content, this.enabled, this.visible, this.expanded, composer, $changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The chip helper receives the raw mask and applies its own update.
                return LVImageChipKt.restartShowRoomImageChip((String) this.content, this.enabled, this.visible, this.expanded, (LVColorScheme) this.modifier, composer2, this.changedFlags, this.defaultFlags);
            // Any kind other than 0 or 1 restarts the order item.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OrderItemKt.OrderItem((Modifier) this.modifier, (TransactionItemUiModel) this.content, this.enabled, this.visible, this.expanded, composer3, $changed2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
