/*
 * Wraps one of three composable calls that each take a string, as a two-argument Compose content
 * lambda, and picks the target from variant on every invoke.
 */
package app.compose.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationComposableKt;
import com.lanteren.android.presentation.screen.imageviewer.components.SingleImageViewerKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageAndSheetContentLambda implements Function2 {
    public final int variant;
    public final String text;
    public final int changed;

    public ImageAndSheetContentLambda(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                String productName = this.text;
                // Variants 0 and 1 pass the stored flags on untouched and return whatever the
                // helper returns, unlike the default branch.
                return BeautyAddToCartBottomSheetContentKt.recomposeProductName($composer, this.changed, productName);
            case 1:
                Composer $composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                String str = this.text;
                return TransferCertificateConfirmationComposableKt.recomposeConfirmation($composer2, this.changed, str);
            default:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Any variant other than 0 or 1 lands here. Setting bit 0 turns a stored 4 into 5
                // before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SingleImageViewerKt.SingleImageViewer(this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
