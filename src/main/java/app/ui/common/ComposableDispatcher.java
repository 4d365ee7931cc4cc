/*
 * Routes one two-argument call to one of thirty Compose preview or content functions, picked by an
 * integer fixed when the instance is built. Each instance carries that selector and a second int,
 * which is handed on together with the Composer taken from the first call argument; the second
 * call argument is never read. The target is decided solely through the constructor, and every
 * later invocation of the same instance reaches the same function.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeScreenKt;
import com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet.GoogleSignInDebugBottomSheetContentKt;
import com.lanteren.android.presentation.screen.authentication.welcome.components.bottomsheet.SignInSelectionBottomSheetContentKt;
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DistantRepairBottomSheetDatePickerKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairContactComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairEligibilityCardComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairInitiateComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairProductComponentKt;
import com.lanteren.android.presentation.screen.orders.components.returns.OrderReturnSummaryScreenKt;
import com.lanteren.android.presentation.screen.placesearch.components.PlaceSearchPageComposableKt;
import com.lanteren.android.presentation.screen.storemode.components.CatalogRowKt;
import com.lanteren.android.presentation.screen.storemode.components.CreateWishlistCardKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeButtonKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeExitConfirmKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeExpiredComposableKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeComposableKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeSlideshowKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeTopBarKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeInvalidKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeWelcomeComposableKt;
import com.lanteren.android.presentation.screen.story.components.StoryClickCatcherKt;
import com.lanteren.android.presentation.screen.story.components.StoryComposableKt;
import com.lanteren.android.presentation.screen.story.components.StoryFooterKt;
import com.lanteren.android.presentation.screen.story.components.StoryHeaderKt;
import com.lanteren.android.presentation.screen.story.components.StorySlideComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Branches 0 through 28 each call a different function, and every other value of mode, negative
 * ones included, takes the default branch, so an unexpected selector still calls the product card
 * preview instead of throwing.
 */
public final class ComposableDispatcher implements Function2 {
    /**
     * Selector for the switch in invoke, taken from the constructor's second argument.
     */
    public final int mode;
    /**
     * Int passed on with the Composer to the chosen function; only branch 1 changes it, ORing it
     * with 1 and running it through updateChangedFlags.
     */
    public final int index;

    /**
     * The argument order is the reverse of the field order: new ComposableDispatcher(5, 12) stores
     * index 5 and mode 12, so invoking it calls the welcome screen preview with 5.
     */
    public ComposableDispatcher(int i, int i2) {
        this.mode = i2;
        this.index = i;
    }

    /**
     * p0 must be a Composer or the cast throws ClassCastException; the result is whatever the
     * chosen function returns, or Unit in branch 1.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                return CatalogRowKt.invokeCatalogRowPreview((Composer) p0, this.index);
            case 1:
                Composer $composer = (Composer) p0;
                // Bit 0 is set before updateChangedFlags, so an index of 4 reaches
                // CreateWishlistCard as updateChangedFlags(5).
                CreateWishlistCardKt.CreateWishlistCard($composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            case 2:
                return CreateWishlistCardKt.renderCreateWishlistCardPreview((Composer) p0, this.index);
            case 3:
                return StoreModeButtonKt.invokeStoreModeButtonPreview((Composer) p0, this.index);
            case 4:
                return StoreModeExitConfirmKt.invokePreview((Composer) p0, this.index);
            case 5:
                return StoreModeExpiredComposableKt.invokePreview((Composer) p0, this.index);
            case 6:
                return StoreModeHomeComposableKt.PreviewStoreModeHomeScreen((Composer) p0, this.index);
            case 7:
                return StoreModeHomeSlideshowKt.invokeStoreModeHomeSlideshowPreview((Composer) p0, this.index);
            case 8:
                return StoreModeHomeTopBarKt.previewStoreModeHomeTopBar((Composer) p0, this.index);
            case 9:
                return StoreModeHomeTopBarKt.previewStoreModeHomeTopBarWithLongStoreName((Composer) p0, this.index);
            case 10:
                return StoreModeInvalidKt.StoreModeInvalidPreviewEntry((Composer) p0, this.index);
            case 11:
                return StoreModeWelcomeComposableKt.invokeStoreModeWelcomeScreenPreview((Composer) p0, this.index);
            case 12:
                return WelcomeScreenKt.updateWelcomeScreenPreview((Composer) p0, this.index);
            case 13:
                return DistantRepairBottomSheetDatePickerKt.invokePreviewBottomSheetDatePicker((Composer) p0, this.index);
            case 14:
                return OrderReturnSummaryScreenKt.renderOrderReturnSummaryScreenPreview((Composer) p0, this.index);
            case 15:
                return OrderReturnSummaryScreenKt.renderOrderReturnSummaryMultipleItemsScreenPreview((Composer) p0, this.index);
            case 16:
                return PlaceSearchPageComposableKt.invokePlaceSearchScreenErrorPreview((Composer) p0, this.index);
            case 17:
                return PlaceSearchPageComposableKt.invokePlaceSearchScreenPreview((Composer) p0, this.index);
            case 18:
                return StoryClickCatcherKt.previewClickCatcherEvent((Composer) p0, this.index);
            case 19:
                return StoryComposableKt.updateStoryLayoutComposablePreview((Composer) p0, this.index);
            case 20:
                return StoryFooterKt.reapplyStoryFooterPreview((Composer) p0, this.index);
            case 21:
                return StoryHeaderKt.renderStoryHeaderWithoutIconPreview((Composer) p0, this.index);
            case 22:
                return StoryHeaderKt.renderStoryHeaderPreview((Composer) p0, this.index);
            case 23:
                return StorySlideComposableKt.rerunStoryAssetSlidePreview((Composer) p0, this.index);
            case 24:
                return GoogleSignInDebugBottomSheetContentKt.invokePreview((Composer) p0, this.index);
            case 25:
                return SignInSelectionBottomSheetContentKt.previewContent((Composer) p0, this.index);
            case 26:
                return DistantRepairContactComponentKt.updatePreviewDistantRepairContactCard((Composer) p0, this.index);
            case 27:
                return DistantRepairEligibilityCardComponentKt.recomposeDistantRepairEligibilityCardPreview((Composer) p0, this.index);
            case 28:
                return DistantRepairInitiateComponentKt.invokePreviewDistantRepairInitiateCard((Composer) p0, this.index);
            // Reached for mode 29 and for any value outside 0 to 28.
            default:
                return DistantRepairProductComponentKt.updateProductCardPreview((Composer) p0, this.index);
        }
    }
}
