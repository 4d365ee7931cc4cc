/*
 * Re-runs one of six list-driven targets, chosen by mode, when Compose calls it back with a
 * composer, using the list captured at construction; the second invoke argument is ignored.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.TableSizeKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.ProductCellKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailFollowUpBffKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailFollowUpKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition restart lambda for composables that take a captured list; {@code mode} picks the composable.
 */
public final class ListComposeLambda implements Function2 {
    public final int mode;
    public final List items;
    public final int changedFlags;

    public ListComposeLambda(List items, int changedFlags, int mode) {
        this.mode = mode;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object defaultsFlags) {
        // Modes 0, 4 and the default set bit 0 on a local copy and pass it through
        // updateChangedFlags, returning Unit. Modes 1 to 3 give helpers the raw changedFlags and
        // return their result.
        switch (mode) {
            case 0:
                int flags = changedFlags | 1;
                TableSizeKt.TableSizes(items, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            case 1:
                // No extra flags are stored, so every target gets only the list, the composer and
                // one mask.
                return OrderDetailScreenKt.customization(items, (Composer) composer, changedFlags);
            case 2:
                return ProductCellKt.recomposeImageSlider(items, (Composer) composer, changedFlags);
            case 3:
                return ProductCellKt.recomposeCommercialTags(items, (Composer) composer, changedFlags);
            case 4:
                int result = changedFlags | 1;
                RepairDetailFollowUpBffKt.RepairDetailFollowUpBff(items, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(result));
                return Unit.INSTANCE;
            // Default covers mode 5 and every value outside 0 to 4, negative ones included.
            default:
                int warrantyResult = changedFlags | 1;
                RepairDetailFollowUpKt.RepairDetailFollowUp(items, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(warrantyResult));
                return Unit.INSTANCE;
        }
    }
}
