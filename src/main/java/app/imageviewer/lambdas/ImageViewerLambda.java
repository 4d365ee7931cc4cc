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

/**
 * One restart lambda class serves two image viewer composables with the same parameter list. The
 * variant field decides which one is called again.
 */
public final class ImageViewerLambda implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onImageChanged;
    public final ProductBackground productBackground;
    public final Function0 onShareClick;

    // Selects which image viewer composable is restarted
    public final int variant;

    public final int recomposeFlags;
    public final ArrayList imageList;
    public final boolean isZoomEnabled;
    public final int productId;
    /**
     * The variant arrives last (i3), but it is assigned first. i2 holds the changed flags of the
     * original call.
     */
    public ImageViewerLambda(int i, ArrayList arrayList, ProductBackground productBackground, boolean z, Function0 function0, Function0 function02, Function0 function03, int i2, int i3) {
        this.variant = i3;
        this.productId = i;
        this.imageList = arrayList;
        this.productBackground = productBackground;
        this.isZoomEnabled = z;
        this.onDismiss = function0;
        this.onImageChanged = function02;
        this.onShareClick = function03;
        this.recomposeFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 restarts ImageViewerComposable, and any other value restarts
        // ImageViewerScreen. An unexpected variant therefore falls through to the screen and is
        // not rejected.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 1 forces the restarted call to recompose even if none of its
                // arguments changed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                ImageViewerComposableKt.ImageViewerComposable(this.productId, this.imageList, this.productBackground, this.isZoomEnabled, this.onDismiss, this.onImageChanged, this.onShareClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                ImageViewerScreenKt.ImageViewerScreen(this.productId, this.imageList, this.productBackground, this.isZoomEnabled, this.onDismiss, this.onImageChanged, this.onShareClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
