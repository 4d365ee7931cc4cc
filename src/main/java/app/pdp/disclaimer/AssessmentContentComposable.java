/*
 * One restart lambda class shared by six composables that each take two strings, selected by
 * label. Labels 0 and 4, and any value the default catches, call the composable directly with bit
 * 0 set on the stored mask and return Unit. Labels 1 to 3 hand the raw mask to helper functions
 * and return whatever those helpers return. In every branch, subtitle is passed first and title
 * second.
 */
package app.pdp.disclaimer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireContentKt;
import com.lanteren.android.presentation.screen.feed.components.FeedForYouLoadingScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeReviewScreenKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.DisclaimerBottomSheetKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.AssessmentInformationBffKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssessmentContentComposable implements Function2 {
    public final int label;
    public final String val$subtitle;
    public final String val$title;
    /**
     * Changed mask from the first composition, reused on every restart.
     */
    public final int val$updateResultFeedback;

    public AssessmentContentComposable(String str, String str2, int i, int i2) {
        this.label = i2;
        this.val$subtitle = str;
        this.val$title = str2;
        this.val$updateResultFeedback = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        String str = this.val$title;
        int i = this.val$updateResultFeedback;
        String str2 = this.val$subtitle;
        // The Integer argument is only unboxed to check its type; the mask the runtime passes now
        // is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.label) {
            case 0:
                // For example, a stored mask of 0 reaches updateChangedFlags as 1.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AssessmentInformationBffKt.AssessmentItemBff(str2, str, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 3 pass the stored mask without setting bit 0.
                return TransferCertificateConfirmationComposableKt.recomposeConfirmationContent(str2, str, composer, i);
            case 2:
                return CertificateVisionnaireContentKt.pagerInformationLineRestart(str2, str, composer, i);
            case 3:
                return OrderExchangeReviewScreenKt.recomposeOrderExchangeShippingHome(str2, str, composer, i);
            case 4:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                DisclaimerBottomSheetKt.DisclaimerBottomSheet(str2, str, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            // Covers negative labels and any value above 4.
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                FeedForYouLoadingScreenKt.FeedForYouLoadingScreen(str2, str, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
