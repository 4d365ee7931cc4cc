/*
 * Runs one of thirty composable entry points when Compose invokes it, picked by the kind given at
 * construction. Every target takes only a Composer and an int. Each receives the changed value
 * captured in the constructor, not the one Compose passes in, which is only cast to Integer. Cases
 * 0 through 28 map one to one. Any other kind, negatives included, falls to the banner carousel in
 * the default branch. The targets span the product cell, wishlist, certificate, accessibility,
 * variation, repair detail and banner screens.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.certificates.components.CertificateFormKt;
import com.lanteren.android.presentation.screen.certificates.components.TransferCertificateCardKt;
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.add.CertificateConfirmationScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaBannerCarouselKt;
import com.lanteren.android.presentation.screen.options.accessibility.components.AccessibilityPreferencesScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.variations.GridVariationKt;
import com.lanteren.android.presentation.screen.pdp.components.variations.VariationAvailabilityKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.AssessmentInformationBffKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.AssessmentInformationKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailFollowUpBffKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailFollowUpKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailInformationBffKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailInformationKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistEmptyScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistErrorScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistLoadingScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistProductItemKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposableAdapter implements Function2 {
    /**
     * Selects the branch in invoke and is fixed for the object's lifetime, since the field is
     * final.
     */
    public final int kind;
    public final int changed;

    /**
     * Takes changed before kind, the reverse of the field order, so callers must pass (changed,
     * kind).
     */
    public ScreenComposableAdapter(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = this.changed;
        switch (kind) {
            case 0:
                return ProductCellKt.recomposeProductCellLoadingOverlay(composer, changed);
            // Kinds 1 to 6 cover the wishlist screens: bottom sheet, empty, error, loading,
            // product item and the full screen.
            case 1:
                return WishlistBottomSheetScreenKt.updateWishlistBottomSheetDeletePreview(composer, changed);
            case 2:
                return WishlistEmptyScreenKt.showPreview(composer, changed);
            case 3:
                return WishlistErrorScreenKt.showPreview(composer, changed);
            case 4:
                return WishlistLoadingScreenKt.showPreview(composer, changed);
            case 5:
                return WishlistProductItemKt.invokeWishlistProductItemPreview(composer, changed);
            case 6:
                return WishlistScreenKt.recomposeWishlistScreenPreview(composer, changed);
            // Kinds 7 and 8 are the certificate form and the transfer card, and kind 9 is the
            // accessibility preferences screen.
            case 7:
                return CertificateFormKt.restartPreviewForm(composer, changed);
            case 8:
                return TransferCertificateCardKt.invokeTransferCertificateCardPreview(composer, changed);
            case 9:
                return AccessibilityPreferencesScreenKt.invokePreview(composer, changed);
            // Kinds 10 to 12 all call GridVariationKt, each with a different grid variant. Kinds
            // 13 and 14 split variation availability into its available and unavailable forms.
            case 10:
                return GridVariationKt.callGridVariationPreview(composer, changed);
            case 11:
                return GridVariationKt.callGridItem2LinesPreview(composer, changed);
            case 12:
                return GridVariationKt.callGridItemPreview(composer, changed);
            case 13:
                return VariationAvailabilityKt.previewAvailability(composer, changed);
            case 14:
                return VariationAvailabilityKt.previewUnavailable(composer, changed);
            // Kinds 15 to 22 belong to repair detail, where most targets come in pairs: a
            // Bff-suffixed class and its counterpart. So 18 and 19 call the same-named method on
            // two different classes.
            case 15:
                return AssessmentInformationBffKt.AssessmentDividerBffRecompose(composer, changed);
            case 16:
                return AssessmentInformationKt.invokeAssessmentDivider(composer, changed);
            case 17:
                return RepairDetailBffScreenKt.updateRepairDetailPreview(composer, changed);
            case 18:
                return RepairDetailFollowUpBffKt.showFollowUpPreview(composer, changed);
            case 19:
                return RepairDetailFollowUpKt.showFollowUpPreview(composer, changed);
            case 20:
                return RepairDetailInformationBffKt.repairInformationPreviewEntry(composer, changed);
            case 21:
                return RepairDetailInformationKt.repairInformationPreviewContent(composer, changed);
            case 22:
                return RepairDetailScreenKt.showRepairDetailPreview(composer, changed);
            // Kinds 23 to 26 call four methods on AddCertificateComposableKt. Kinds 27 and 28 call
            // the confirmation screen's info text and the whole confirmation screen.
            case 23:
                return AddCertificateComposableKt.CertificateInfoBuyerContent3(composer, changed);
            case 24:
                return AddCertificateComposableKt.HelpText3(composer, changed);
            case 25:
                return AddCertificateComposableKt.CertificateInfoNumberContent3(composer, changed);
            case 26:
                return AddCertificateComposableKt.AddCertificateScreenPreview2(composer, changed);
            case 27:
                return CertificateConfirmationScreenKt.previewInfoTextConfirmation(composer, changed);
            case 28:
                return CertificateConfirmationScreenKt.previewCertificateConfirmationScreen(composer, changed);
            // Catches kind 29 and every value outside 0 to 28, so an unexpected kind shows the
            // banner carousel instead of failing.
            default:
                return SydaViaBannerCarouselKt.recomposeBannerCarousel(composer, changed);
        }
    }
}
