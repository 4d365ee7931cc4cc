/*
 * Replays one of three composables with a fresh Composer, chosen by which constructor ran. Variant
 * 0 calls SydaViaCardBackground, variant 1 calls
 * ActiveFiltersSliderKt.AnimatedActiveFilterList_PfoAEA0, and any other value calls
 * StaggeredGridItem. All three share one float, one boolean, three Object slots, two Function
 * slots and the change and default masks. Each branch casts the slots back to the types its
 * constructor took and returns Unit.
 */
package feed.cards.lambda;

import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.LvExoPlayer;
import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridItemKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.cards.SydaViaCardBackgroundKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.ActiveFiltersSliderKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchingCardLambda implements Function2 {
    /**
     * Only the constructors set it, to 0, 1 or 2. invoke handles 2, and any other value, in its
     * default branch.
     */
    public final int variant;

    public final Object first;
    public final float spacing;
    public final Object second;
    public final boolean enabled;
    public final Object third;
    /**
     * Function slots whose arity depends on the variant: Function0 and Function3 for variant 0,
     * Function1 for variant 1, and Function2 for variant 2.
     */
    public final Function onClick;
    public final Function onLongClick;
    public final int changedFlags;
    public final int defaultsMask;

    /**
     * Variant 0 targets SydaViaCardBackground; fifth is a three-argument function kept in
     * onLongClick.
     */
    public SwitchingCardLambda(Modifier first, float spacing, AssetUiModel second, boolean enabled, LvExoPlayer third, Function0 fourth, Function3 fifth, int changedFlags, int defaultsMask) {
        this.variant = 0;
        this.first = first;
        this.spacing = spacing;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.onClick = fourth;
        this.onLongClick = fifth;
        this.changedFlags = changedFlags;
        this.defaultsMask = defaultsMask;
    }

    /**
     * Variant 1 constructor. The List goes to first, three Function1 arguments go to second, third
     * and onClick, and the last Function1 goes to onLongClick. spacing arrives as the sixth
     * parameter rather than the second.
     */
    public SwitchingCardLambda(List first, boolean enabled, Function1 second, Function1 third, Function1 fourth, float spacing, Function1 sixth, int changedFlags, int defaultsMask) {
        this.variant = 1;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.onClick = fourth;
        this.spacing = spacing;
        this.onLongClick = sixth;
        this.changedFlags = changedFlags;
        this.defaultsMask = defaultsMask;
    }

    /**
     * Variant 2 constructor. Three Function2 arguments fill third, onClick and onLongClick, and
     * spacing follows the QuaroVoThemeItemUiModel instead of preceding it.
     */
    public SwitchingCardLambda(Modifier first, QuaroVoThemeItemUiModel second, float spacing, boolean enabled, Function2 third, Function2 fourth, Function2 fifth, int changedFlags, int defaultsMask) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.spacing = spacing;
        this.enabled = enabled;
        this.third = third;
        this.onClick = fourth;
        this.onLongClick = fifth;
        this.changedFlags = changedFlags;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0: {
                Composer composer0 = (Composer) o;
                ((Integer) o1).intValue();
                Modifier modifier = (Modifier) first;
                AssetUiModel asset = (AssetUiModel) second;
                LvExoPlayer videoPlayer = (LvExoPlayer) third;
                Function0 onClick = (Function0) this.onClick;
                Function3 onLongClick = (Function3) this.onLongClick;

                // changedFlags | 1 sets bit 0 before normalising, so 0b0100 becomes 0b0101. All
                // three branches do this and pass defaultsMask unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SydaViaCardBackgroundKt.SydaViaCardBackground(modifier, spacing, asset, enabled, videoPlayer, onClick, onLongClick, composer0, updateChangedFlags, defaultsMask);
                return Unit.INSTANCE;
            }

            case 1: {
                Composer composer1 = (Composer) o;
                ((Integer) o1).intValue();
                // The List and the four Function1 slots are cast back here. The call order differs
                // from slot order: onClick is passed before spacing and onLongClick after it.
                List fleetAssignmentUiModel = (List) first;
                Function1 onRemoveClicked = (Function1) second;
                Function1 onAddClicked = (Function1) third;
                Function1 onDismissAssignmentClicked = (Function1) this.onClick;
                Function1 onConfirmAssignmentClicked = (Function1) this.onLongClick;

                ExitTransition activeExitTransition = ActiveFiltersSliderKt.activeExitTransition;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ActiveFiltersSliderKt.AnimatedActiveFilterList_PfoAEA0(fleetAssignmentUiModel, enabled, onRemoveClicked, onAddClicked, onDismissAssignmentClicked, spacing, onConfirmAssignmentClicked, composer1, updateChangedFlags, defaultsMask);
                return Unit.INSTANCE;
            }

            default: {
                Composer composer2 = (Composer) o;
                ((Integer) o1).intValue();
                // Default branch, reached by variant 2. It passes spacing third and enabled
                // fourth, matching the order of the constructor that stored them.
                Modifier modifier2 = (Modifier) first;
                QuaroVoThemeItemUiModel ui = (QuaroVoThemeItemUiModel) second;
                Function2 onProductClick = (Function2) third;
                Function2 onFilter = (Function2) this.onClick;
                Function2 onProgress = (Function2) this.onLongClick;

                float itemMaxHeight = StaggeredGridItemKt.itemMaxHeight;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StaggeredGridItemKt.StaggeredGridItem(modifier2, ui, spacing, enabled, onProductClick, onFilter, onProgress, composer2, updateChangedFlags, defaultsMask);
                return Unit.INSTANCE;
            }
        }
    }
}
