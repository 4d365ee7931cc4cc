/*
 * Holds three strings and a changed mask, and on invoke hands them with the given Composer to one
 * of three screen functions chosen by the variant. Variant 0 calls
 * CertificateVisionnaireContentKt, variant 1 calls OrderExchangeReviewScreenKt, and any other
 * value calls ServerOverloadContentBottomSheetKt. The callee's return value is passed straight
 * back as the result, and the incoming Integer is only type-checked.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireContentKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeReviewScreenKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.ServerOverloadContentBottomSheetKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposableRouter implements Function2 {
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final int changed;

    /**
     * The first int is the changed mask and the second is the variant, the reverse of the field
     * order. Swapping them at a call site would select a different callee and pass the variant as
     * the mask.
     */
    public ScreenComposableRouter(int i, int i2, String str, String str2, String str3) {
        this.variant = i2;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return CertificateVisionnaireContentKt.productSummaryPagerContentRestart(this.firstText, this.secondText, this.thirdText, composer, this.changed);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return OrderExchangeReviewScreenKt.recomposeOrderExchangeShippingStore(this.firstText, this.secondText, this.thirdText, composer2, this.changed);
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                return ServerOverloadContentBottomSheetKt.invokeServerOverloadContentWithAsset(this.firstText, this.secondText, this.thirdText, composer3, this.changed);
        }
    }
}
