/*
 * Routes one Compose content call to one of thirty composables, chosen by the integer kind fixed
 * at construction. The runtime invokes the object like a composable lambda, with a Composer and an
 * Integer. The Integer is only type-checked, and the stored value is passed on as the callee's
 * second argument instead. Most branches return the callee's own result, while one branch adjusts
 * the flags first and returns Unit. Both fields are final, so every invocation of one instance
 * takes the same branch with the same number.
 */
package app.sydavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.authentication.login.components.NativeLoginScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.capucine.CertificateCapucineScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaBannerCarouselKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaErrorScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaLoadingScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaWelcomeHeaderKt;
import com.lanteren.android.presentation.screen.sydavia.components.archive.FeedArchiveCarouselKt;
import com.lanteren.android.presentation.screen.sydavia.components.archive.FeedArchiveItemKt;
import com.lanteren.android.presentation.screen.options.appinfo.components.AppInfoScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyColorSelectorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualColorComparatorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualSeparatorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyLooksBottomBarKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyPictureComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoLoadingScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.VtoCameraButtonKt;
import com.lanteren.android.presentation.screen.repairs.list.components.CareServicePromotionCardKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedBeautyComposableDispatch implements Function2 {
    /**
     * Selects the branch in invoke. Each of 0 to 28 names one composable, and every other value,
     * including 29 and negatives, reaches the default branch.
     */
    public final int kind;
    /**
     * Passed to the chosen composable as its second argument; only kind 20 alters it before the
     * call.
     */
    public final int value;

    /**
     * The parameter order is the reverse of the field order: new FeedBeautyComposableDispatch(0,
     * 7) stores value 0 and kind 7, which renders FeedArchiveCarouselPreview.
     */
    public FeedBeautyComposableDispatch(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The cast and the getClass call only check that the second argument is a non-null
        // Integer, and its number is never used. A wrong type throws ClassCastException, and null
        // throws NullPointerException.
        switch (i) {
            // Kinds 0 to 19 and 21 to 28 forward the stored value unchanged and return whatever
            // the callee returns.
            case 0:
                return SydaViaBannerCarouselKt.invokeBannerCarouselPreview(composer, this.value);
            case 1:
                return SydaViaErrorScreenKt.SydaViaErrorScreenPreview(composer, this.value);
            case 2:
                return SydaViaLoadingScreenKt.SydaViaLoadingScreenPreview(composer, this.value);
            case 3:
                return SydaViaWelcomeHeaderKt.SydaViaWelcomeHeaderPreview(composer, this.value);
            case 4:
                return SydaViaWelcomeHeaderKt.SydaViaWelcomeHeaderLoadingPreview(composer, this.value);
            case 5:
                return NativeLoginScreenKt.NativeLoginScreenPreview(composer, this.value);
            case 6:
                return CertificateCapucineScreenKt.CertificateCapucineScreenPreview(composer, this.value);
            case 7:
                return FeedArchiveCarouselKt.FeedArchiveCarouselPreview(composer, this.value);
            case 8:
                return FeedArchiveItemKt.FeedArchiveItemPreview(composer, this.value);
            case 9:
                return AppInfoScreenKt.AppInfoScreenPreview(composer, this.value);
            case 10:
                return BeautyAddToCartBottomSheetContentKt.BeautyAddToCartBottomSheetLoadingContentPreview(composer, this.value);
            case 11:
                return BeautyAddToCartBottomSheetContentKt.BeautyAddToCartBottomSheetContentPreview(composer, this.value);
            case 12:
                return BeautyColorSelectorKt.BeautyColorSelectorPreview(composer, this.value);
            case 13:
                return BeautyColorSelectorKt.BeautyColorSelectorItemPreview(composer, this.value);
            case 14:
                return BeautyDualColorComparatorKt.BeautyDualColorComparatorPreview(composer, this.value);
            case 15:
                return BeautyDualSeparatorKt.BeautyDualSeparatorPreview(composer, this.value);
            case 16:
                return BeautyLooksBottomBarKt.BeautyLooksBottomBarPreview(composer, this.value);
            case 17:
                return BeautyPictureComposableKt.BeautyPictureComposablePreview(composer, this.value);
            case 18:
                return BeautyPictureComposableKt.BeautyPictureComposableLoadingPreview(composer, this.value);
            case 19:
                return BeautyPictureComposableKt.BeautyPictureComposableErrorPreview(composer, this.value);
            // Kind 20 sets the lowest bit of the stored value and passes the result through the
            // runtime's updateChangedFlags before calling BeautyVtoLoadingScreen. With value 0,
            // the call receives updateChangedFlags(1). This branch then returns Unit itself rather
            // than a callee result.
            case 20:
                BeautyVtoLoadingScreenKt.BeautyVtoLoadingScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            case 21:
                return BeautyVtoLoadingScreenKt.BeautyVtoLoadingScreenPreview(composer, this.value);
            case 22:
                return BeautyVtoScreenKt.BeautyVtoComposablePreview(composer, this.value);
            case 23:
                return BeautyVtoScreenKt.BeautyVtoScreenPreview(composer, this.value);
            case 24:
                return BeautyVtoScreenKt.BeautyVtoUiContentPreview(composer, this.value);
            case 25:
                return VtoCameraButtonKt.BeautyVtoCameraButton_preview(composer, this.value);
            case 26:
                return CareServicePromotionCardKt.CareServicePromotionCardAirPodsPreview(composer, this.value);
            case 27:
                return RepairListBffScreenKt.previewRepairOnGoingList(composer, this.value);
            case 28:
                return RepairListBffScreenKt.previewEmptyRepairList(composer, this.value);
            // Covers every kind outside 0 to 28, so an out-of-range kind such as 40 still renders
            // previewRepairHistoryList instead of failing.
            default:
                return RepairListBffScreenKt.previewRepairHistoryList(composer, this.value);
        }
    }
}
