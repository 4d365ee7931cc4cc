/*
 * Stores the arguments of an image viewer call so that invoking it with a Composer calls the same
 * viewer again: product id, image list, background, zoom switch, three callbacks and the flags.
 * The variant field picks whether ImageViewerComposable or ImageViewerScreen receives them. Both
 * take the same values in the same order, followed by the Composer and the normalized flags, so
 * one field layout serves both.
 */
package app.imageviewer.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.imageviewer.components.ImageViewerComposableKt;
import com.lanteren.android.presentation.screen.imageviewer.components.ImageViewerScreenKt;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageViewerLambda implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onImageChanged;
    public final ProductBackground productBackground;
    public final Function0 onShareClick;

    // Selects which image viewer composable is restarted
    public final int variant;

    public final int recomposeFlags;
    /**
     * Stored and passed on as the same reference the constructor received.
     */
    public final ArrayList imageList;
    public final boolean isZoomEnabled;
    public final int productId;
    /**
     * The variant arrives last, but it is assigned first. recomposeFlags holds the changed flags of the
     * original call.
     */
    public ImageViewerLambda(int productId, ArrayList arrayList, ProductBackground productBackground, boolean isZoomEnabled, Function0 onDismiss, Function0 onImageChanged, Function0 onShareClick, int recomposeFlags, int variant) {
        this.variant = variant;
        this.productId = productId;
        this.imageList = arrayList;
        this.productBackground = productBackground;
        this.isZoomEnabled = isZoomEnabled;
        this.onDismiss = onDismiss;
        this.onImageChanged = onImageChanged;
        this.onShareClick = onShareClick;
        this.recomposeFlags = recomposeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 selects ImageViewerComposable; 1, -1 or any other value reaches
        // ImageViewerScreen.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before normalizing, so stored flags 6 are passed as
                // updateChangedFlags(7).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                ImageViewerComposableKt.ImageViewerComposable(this.productId, this.imageList, this.productBackground, this.isZoomEnabled, this.onDismiss, this.onImageChanged, this.onShareClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                // Uses the same arguments and flag handling as case 0; only the target differs.
                ImageViewerScreenKt.ImageViewerScreen(this.productId, this.imageList, this.productBackground, this.isZoomEnabled, this.onDismiss, this.onImageChanged, this.onShareClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
