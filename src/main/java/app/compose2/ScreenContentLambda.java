/*
 * Bundles the arguments for one of six composable calls into a single Function2 that Compose
 * invokes with a Composer and an Integer of changed flags. Each constructor fixes variant to a
 * value from 0 to 5 and stores its arguments in shared generic slots. invoke() switches on
 * variant, casts the slots back to the types that constructor took, and forwards them with the
 * stored changedFlags. Variants 1 and 5 adjust the flags first and return Unit after their call;
 * the others return whatever the called function returns.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.compose.NestedScroll;
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchComposableKt;
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel;
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceComposableKt;
import com.lanteren.android.presentation.screen.search.components.HistoryComposableKt;
import com.lanteren.android.presentation.screen.search.models.HistoryUiModel;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeCatalogUiModel;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel;
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouFeatureFlags;
import com.lanteren.android.presentation.screen.wardrobing.look.components.WardrobingLookScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel;
import com.lanteren.android.presentation.screen.wishlist.model.WishlistSummaryUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable content lambda shared by several screens; {@code variant} selects the screen. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Set only by the constructors, so it is always 0 to 5, and invoke's default branch handles 5.
     */
    public final int variant;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    /**
     * Despite its name, this slot holds an LVModalBottomSheetState in variant 3, and secondary
     * likewise holds a NestedScroll, a List or a Function0 depending on variant, so each cast in
     * invoke must stay paired with its constructor.
     */
    public final Object onAction;
    public final Function onSelect;
    public final Function onEvent;
    /**
     * Changed bits captured at construction; invoke forwards these, not the Integer it is called
     * with.
     */
    public final int changedFlags;

    public ScreenContentLambda(boolean flag, InAppDispatch primary, InAppDispatch secondary, Function1 onAction, Function1 onSelect, Function1 onEvent, int changedFlags) {
        this.variant = 0;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
    }

    /**
     * Argument order differs from field order here: the Function0 passed fourth lands in onEvent,
     * and the two Function1 values land in onAction and onSelect.
     */
    public ScreenContentLambda(HistoryUiModel primary, boolean flag, NestedScroll secondary, Function0 onEvent, Function1 onAction, Function1 onSelect, int changedFlags) {
        this.variant = 1;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(StoreModeCatalogUiModel primary, WishlistSummaryUiModel secondary, Function1 onAction, Function0 onSelect, Function0 onEvent, boolean flag, int changedFlags) {
        this.variant = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onEvent = onEvent;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(CheckoutConfirmationDetailUiModel primary, ThankYouFeatureFlags secondary, LVModalBottomSheetState onAction, boolean flag, Function0 onSelect, Function0 onEvent, int changedFlags) {
        this.variant = 3;
        this.primary = primary;
        this.secondary = secondary;
        this.onAction = onAction;
        this.flag = flag;
        this.onSelect = onSelect;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
    }

    /**
     * This is the only variant whose onEvent is a Function2 and whose secondary is a List.
     */
    public ScreenContentLambda(WardrobingBoardProductUiModel primary, List secondary, boolean flag, Function1 onAction, Function1 onSelect, Function2 onEvent, int changedFlags) {
        this.variant = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(PrivacyViewModel primary, boolean flag, Function0 secondary, Function0 onAction, Function0 onSelect, Function0 onEvent, int changedFlags) {
        this.variant = 5;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                return DispatchComposableKt.DispatchCountryItemViewWithFlags(this.flag, (InAppDispatch) this.primary, (InAppDispatch) this.secondary, (Function1) this.onAction, (Function1) this.onSelect, (Function1) this.onEvent, composer, this.changedFlags);
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                // ORs bit 0 into the stored flags before passing them through updateChangedFlags;
                // for example, stored flags 6 become 7. The privacy branch does the same, while
                // the other variants forward changedFlags untouched.
                HistoryComposableKt.HistoryComposable((HistoryUiModel) this.primary, this.flag, (NestedScroll) this.secondary, (Function0) this.onEvent, (Function1) this.onAction, (Function1) this.onSelect, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                return CatalogStoreModeKt.renderLevel1Content((StoreModeCatalogUiModel) this.primary, (WishlistSummaryUiModel) this.secondary, (Function1) this.onAction, (Function0) this.onSelect, (Function0) this.onEvent, this.flag, composer3, this.changedFlags);
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                // onAction is cast to the sheet state here, matching the constructor that took an
                // LVModalBottomSheetState in that position.
                return ThankYouScreenKt.showSuccessContent((CheckoutConfirmationDetailUiModel) this.primary, (ThankYouFeatureFlags) this.secondary, (LVModalBottomSheetState) this.onAction, this.flag, (Function0) this.onSelect, (Function0) this.onEvent, composer4, this.changedFlags);
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                return WardrobingLookScreenKt.LookProductListChanged((WardrobingBoardProductUiModel) this.primary, (List) this.secondary, this.flag, (Function1) this.onAction, (Function1) this.onSelect, (Function2) this.onEvent, composer5, this.changedFlags);
            // Only the PrivacyViewModel constructor sets variant 5, so the casts below match its
            // arguments, with secondary as the first Function0.
            default:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                PrivacyPreComplianceComposableKt.PrivacyPreComplianceComposable((PrivacyViewModel) this.primary, this.flag, (Function0) this.secondary, (Function0) this.onAction, (Function0) this.onSelect, (Function0) this.onEvent, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
