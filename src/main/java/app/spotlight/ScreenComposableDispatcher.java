/*
 * Routes a Composer and the captured change flags to one of thirty preview or restart functions,
 * chosen by mode, across the spotlight, address book, quick filter and order exchange and return
 * screens. Each mode calls exactly one function and returns its result unchanged. The Integer
 * argument is only touched to check it is non-null; every callee receives the stored changedFlags
 * instead.
 */
package app.spotlight;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookContentKt;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressEmptyScreenKt;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressLoadingScreenKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickFilterButtonKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeReviewScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeVariantSelectionScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightDataItemKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightHotspotsKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightListKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightOnboardingKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightScreenKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightSkuItemKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightSkuPagerKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposableDispatcher implements Function2 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    /**
     * Passed unchanged to whichever function the mode selects. Unlike the restart wrappers that
     * call updateChangedFlags, no bit is set on it here.
     */
    public final int changedFlags;

    public ScreenComposableDispatcher(int changedFlags, int mode) {
        this.mode = mode;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Modes 0 to 14 target spotlight components and 15 to 17 the address book. Mode 18 is the
        // quick filter button, and 19 to 28 plus the default cover order exchange and return
        // screens. A null second argument throws NullPointerException just before this switch.
        switch (mode) {
            case 0:
                return SpotlightDataItemKt.invokePreview(composer, this.changedFlags);
            case 1:
                return SpotlightHotspotsKt.recomposeImageSpotlightPreview(composer, this.changedFlags);
            case 2:
                return SpotlightListKt.RerunPreviewSpotlightList(composer, this.changedFlags);
            case 3:
                return SpotlightOnboardingKt.RerunPreviewSpotlightOnboarding(composer, this.changedFlags);
            case 4:
                // Modes 4 to 11 map in order onto the eight numbered spotlight screen previews, so
                // mode n runs previewSpotlightScreen(n - 3). For example, mode 4 runs screen 1 and
                // mode 11 runs screen 8.
                return SpotlightScreenKt.previewSpotlightScreen1(composer, this.changedFlags);
            case 5:
                return SpotlightScreenKt.previewSpotlightScreen2(composer, this.changedFlags);
            case 6:
                return SpotlightScreenKt.previewSpotlightScreen3(composer, this.changedFlags);
            case 7:
                return SpotlightScreenKt.previewSpotlightScreen4(composer, this.changedFlags);
            case 8:
                return SpotlightScreenKt.previewSpotlightScreen5(composer, this.changedFlags);
            case 9:
                return SpotlightScreenKt.previewSpotlightScreen6(composer, this.changedFlags);
            case 10:
                return SpotlightScreenKt.previewSpotlightScreen7(composer, this.changedFlags);
            case 11:
                return SpotlightScreenKt.previewSpotlightScreen8(composer, this.changedFlags);
            case 12:
                // Modes 12 and 13 run the two sku item previews, the first of them the variant
                // without a price.
                return SpotlightSkuItemKt.invokeWithoutPricePreview(composer, this.changedFlags);
            case 13:
                return SpotlightSkuItemKt.invokePreview(composer, this.changedFlags);
            case 14:
                return SpotlightSkuPagerKt.previewSpotlightSkuPager(composer, this.changedFlags);
            case 15:
                return AddressBookContentKt.billingAddressHeaderRestart(composer, this.changedFlags);
            case 16:
                return AddressEmptyScreenKt.rerunAddressEmptyScreenPreview(composer, this.changedFlags);
            case 17:
                return AddressLoadingScreenKt.rerunAddressLoadingScreenPreview(composer, this.changedFlags);
            case 18:
                return QuickFilterButtonKt.updateQuickFilterButtonPreview(composer, this.changedFlags);
            case 19:
                // Modes 19 to 22 all call into OrderExchangeReviewScreenKt, covering its default,
                // loading, separator and click-and-collect entries.
                return OrderExchangeReviewScreenKt.recomposeOrderExchangeReviewScreenPreview(composer, this.changedFlags);
            case 20:
                return OrderExchangeReviewScreenKt.recomposeOrderExchangeReviewScreenLoadingPreview(composer, this.changedFlags);
            case 21:
                return OrderExchangeReviewScreenKt.recomposeSeparator(composer, this.changedFlags);
            case 22:
                return OrderExchangeReviewScreenKt.recomposeOrderExchangeReviewScreenClickAndCollectPreview(composer, this.changedFlags);
            case 23:
                return OrderExchangeVariantSelectionScreenKt.previewOrderExchangeScreen(composer, this.changedFlags);
            case 24:
                return OrderReturnOrExchangeComponentsKt.RestartPreviewReturnValidatedBottomSheetContent(composer, this.changedFlags);
            case 25:
                return OrderReturnOrExchangeComponentsKt.RestartPreviewProduct(composer, this.changedFlags);
            case 26:
                return OrderReturnOrExchangeComponentsKt.RestartPreviewReturnLoadingBottomSheetContent(composer, this.changedFlags);
            case 27:
                return OrderReturnOrExchangeComponentsKt.RestartPreviewProductReturned(composer, this.changedFlags);
            case 28:
                return OrderReturnOrExchangeComponentsKt.RestartBottomSheetLoading(composer, this.changedFlags);
            // Any mode above 28, and any negative mode, falls through to RestartPreviewReasons
            // rather than failing.
            default:
                return OrderReturnOrExchangeComponentsKt.RestartPreviewReasons(composer, this.changedFlags);
        }
    }
}
