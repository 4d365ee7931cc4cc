/*
 * Uses one Function2 type to stand in for thirty preview composables, with classId picked from 0
 * to 28 plus a default. invoke casts the first argument to a Composer. It calls getClass on the
 * second argument, so a null there fails before any preview runs. It then returns whatever the
 * chosen preview function returns. Several source files supply more than one case: the NFC bottom
 * sheet, history, suggestion carousel and trending previews each have two or three indices.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.compose.components.editorial.CarouselAssetKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterScreenKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepFourComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepOneComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepThreeComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepTwoComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanBottomSheetKt;
import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationComposableKt;
import com.lanteren.android.presentation.screen.sydavia.components.curation.CurationItemKt;
import com.lanteren.android.presentation.screen.sydavia.components.curation.SydaViaCurationCarouselKt;
import com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy.SlideShowLegacyKt;
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaEmptyComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaIntroComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaResultScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaScanScreenKt;
import com.lanteren.android.presentation.screen.search.components.HistoryComposableKt;
import com.lanteren.android.presentation.screen.search.components.NoResultSearchComposableKt;
import com.lanteren.android.presentation.screen.search.components.SearchHintCardComposableKt;
import com.lanteren.android.presentation.screen.search.components.SuccessSearchComposableKt;
import com.lanteren.android.presentation.screen.search.components.SuggestionCarouselComposableKt;
import com.lanteren.android.presentation.screen.search.components.TrendingComposableKt;

import kotlin.jvm.functions.Function2;

// Shared restart lambda: classId selects which parameterless composable is recomposed.
public final class ComposableDispatcher implements Function2 {
    /**
     * This index is fixed at construction and never range-checked. Any value outside 0 to 28 falls
     * to the default branch, whether it is 29, 500 or negative.
     */
    public final int classId;
    /**
     * These flags are forwarded exactly as stored. Unlike the other restart lambdas here, this one
     * neither sets bit 0 nor calls updateChangedFlags before delegating.
     */
    public final int changed;

    /**
     * The parameter order is changed first and classId second, the reverse of the field order.
     * Both are ints, so swapping them at a call site still compiles but selects a different
     * preview and forwards wrong flags.
     */
    public ComposableDispatcher(int changed, int classId) {
        this.classId = classId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Reading the fields into locals once keeps the switch and every branch working from the
        // same pair of values.
        int classId = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = this.changed;
        // Each index maps to exactly one preview function. For example, classId 2 calls the NFC
        // scan bottom sheet's second preview, while 29 and -1 both call the trending second
        // preview through the default branch.
        switch (classId) {
            case 0:
                // Index 0 is the only entry for the application-tips bottom sheet. The same
                // composable also has a non-preview restart lambda of its own.
                return ApplicationTipsBottomSheetContentKt.invokeApplicationTipsBottomSheetContentPreview(composer, changed);
            case 1:
                // Indices 1 and 2 both target the NFC scan bottom sheet file: 1 is its first
                // preview and 2 its second.
                return CertificateNfcScanBottomSheetKt.invokeCertificateNfcScanBottomSheetPreview(composer, changed);
            case 2:
                return CertificateNfcScanBottomSheetKt.invokeCertificateNfcScanBottomSheetSecondPreview(composer, changed);
            case 3:
                return CertificateNfcScanScreenKt.invokeCertificateNfcScanScreenPreview(composer, changed);
            case 4:
                return CurationItemKt.invokeCurationItemPreview(composer, changed);
            case 5:
                return SydaViaCurationCarouselKt.invokeSydaViaCurationCarouselPreview(composer, changed);
            case 6:
                return DispatchBottomSheetKt.invokeDispatchBottomSheetPreview(composer, changed);
            case 7:
                return SelraTiaEmptyComposableKt.invokeSelraTiaEmptyComposablePreview(composer, changed);
            case 8:
                return SelraTiaIntroComposableKt.invokeSelraTiaIntroComposablePreview(composer, changed);
            case 9:
                return SelraTiaResultScreenKt.invokeSelraTiaResultScreenPreview(composer, changed);
            case 10:
                return SelraTiaScanScreenKt.invokeSelraTiaScanScreenPreview(composer, changed);
            case 11:
                // The carousel asset preview sits between the vision-try-on previews and the
                // registration previews, so the indices are not grouped by package.
                return CarouselAssetKt.invokeCarouselAssetPreview(composer, changed);
            case 12:
                // Indices 12 through 17 cover the registration flow. Step four comes before steps
                // one, three and two, so the step number cannot be derived from the index.
                return NativeRegisterBottomSheetScreenKt.invokeNativeRegisterBottomSheetScreenPreview(composer, changed);
            case 13:
                return NativeRegisterScreenKt.invokeNativeRegisterScreenPreview(composer, changed);
            case 14:
                return NativeRegisterStepFourComposableKt.invokeNativeRegisterStepFourComposablePreview(composer, changed);
            case 15:
                return NativeRegisterStepOneComposableKt.invokeNativeRegisterStepOneComposablePreview(composer, changed);
            case 16:
                return NativeRegisterStepThreeComposableKt.invokeNativeRegisterStepThreeComposablePreview(composer, changed);
            case 17:
                return NativeRegisterStepTwoComposableKt.invokeNativeRegisterStepTwoComposablePreview(composer, changed);
            case 18:
                return TransferCertificateConfirmationComposableKt.invokeTransferCertificateConfirmationComposablePreview(composer, changed);
            case 19:
                return SlideShowLegacyKt.invokeSlideShowLegacyPreview(composer, changed);
            case 20:
                // For history, index 20 is the second preview and 21 the first, the reverse of the
                // name order.
                return HistoryComposableKt.invokeHistoryComposableSecondPreview(composer, changed);
            case 21:
                return HistoryComposableKt.invokeHistoryComposablePreview(composer, changed);
            case 22:
                return NoResultSearchComposableKt.invokeNoResultSearchComposablePreview(composer, changed);
            case 23:
                return SearchHintCardComposableKt.invokeSearchHintCardComposablePreview(composer, changed);
            case 24:
                return SuccessSearchComposableKt.invokeSuccessSearchComposablePreview(composer, changed);
            case 25:
                return SuggestionCarouselComposableKt.invokeSuggestionCarouselComposablePreview(composer, changed);
            case 26:
                // For the suggestion carousel, 25 is the first preview, 26 the third and 27 the
                // second. When editing, keep each index paired with its function rather than
                // sorting by name.
                return SuggestionCarouselComposableKt.invokeSuggestionCarouselComposableThirdPreview(composer, changed);
            case 27:
                return SuggestionCarouselComposableKt.invokeSuggestionCarouselComposableSecondPreview(composer, changed);
            case 28:
                // Index 28 is the trending first preview. The trending second preview has no index
                // of its own and is reached only through default.
                return TrendingComposableKt.invokeTrendingComposablePreview(composer, changed);
            default:
                // The default branch catches every unlisted value. Adding a case above it does not
                // change which function the out-of-range indices reach.
                return TrendingComposableKt.invokeTrendingComposableSecondPreview(composer, changed);
        }
    }
}
