/*
 * Holds every argument of a PerfectCameraComposable call so the composable can be invoked later
 * through the two-argument (Composer, flags) function shape. The stored values are passed straight
 * through. The constructor parameter order matches the argument order of the call in invoke, but
 * the field declarations follow a different order, so any reordering must be checked against the
 * call, not the field list. The two stored flag words are refreshed with updateChangedFlags on
 * each invoke and passed as the last two arguments.
 */
package app.compose.content2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivel.perfectlib.CameraView;
import com.renvivel.perfectlib.MakeupCam;
import com.renvivel.perfectlib.SelraTia;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.PerfectCameraComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PerfectCameraComposableWrapper implements Function2 {

    public final boolean isFrontCamera;
    public final CameraView cameraView;
    public final Function2 content;
    public final Function1 onCapture;
    public final Function0 onTap;
    public final Function0 onStart;
    public final Function1 onError;
    public final Function1 onChange;
    public final Function1 onShadeSelected;
    public final Function0 onDismiss;
    public final Function0 onStop;
    public final boolean isSelraTiaEnabled;
    public final Context context;
    public final boolean isMakeupEnabled;
    public final Function1 onProductSelected;
    public final MakeupCam makeupCam;
    public final SelraTia selraTia;

    /**
     * First flag word for the call, with bit 0 set by invoke before updateChangedFlags;
     * changedFlags2 goes through updateChangedFlags without that bit.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * All references are kept as given; none are checked for null here.
     */
    public PerfectCameraComposableWrapper(Context context, boolean isFrontCamera, boolean isMakeupEnabled, boolean isSelraTiaEnabled, CameraView cameraView, MakeupCam makeupCam, SelraTia selraTia, Function1 onShadeSelected, Function1 onProductSelected, Function1 onCapture, Function1 onError, Function0 onStart, Function0 onStop, Function2 content, Function0 onTap, Function1 onChange, Function0 onDismiss, int changedFlags, int changedFlags2) {

        this.context = context;
        this.isFrontCamera = isFrontCamera;
        this.isMakeupEnabled = isMakeupEnabled;
        this.isSelraTiaEnabled = isSelraTiaEnabled;
        this.cameraView = cameraView;
        this.makeupCam = makeupCam;
        this.selraTia = selraTia;
        this.onShadeSelected = onShadeSelected;
        this.onProductSelected = onProductSelected;
        this.onCapture = onCapture;
        this.onError = onError;
        this.onStart = onStart;
        this.onStop = onStop;
        this.content = content;
        this.onTap = onTap;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer comp = (Composer) composer;
        // The flags used below come from the stored fields; this unboxing only requires the
        // argument to be a non-null Integer, otherwise it throws.
        int changedFlagsValue = ((Integer) changedFlags).intValue();

        changedFlagsValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2Value = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);

        Context ctx = this.context;
        boolean isFrontCamera = this.isFrontCamera;
        boolean isMakeupEnabled = this.isMakeupEnabled;
        boolean isSelraTiaEnabled = this.isSelraTiaEnabled;
        CameraView cameraView = this.cameraView;

        MakeupCam makeupCam = this.makeupCam;
        SelraTia selraTia = this.selraTia;
        Function1 onShadeSelected = this.onShadeSelected;
        Function1 onProductSelected = this.onProductSelected;
        Function1 onCapture = this.onCapture;
        Function1 onError = this.onError;
        Function0 onStart = this.onStart;
        Function0 onStop = this.onStop;
        Function2 content2 = this.content;
        Function0 onTap = this.onTap;

        Function1 onChange = this.onChange;
        Function0 onDismiss = this.onDismiss;
        // Arguments are positional: 17 stored values in constructor order, then the Composer and
        // the two recomputed flag words. Swapping two parameters of the same function type, such
        // as onStart and onStop or onError and onChange, would still compile, so the order must be
        // matched by hand.
        PerfectCameraComposableKt.PerfectCameraComposable(
            ctx,
            isFrontCamera,
            isMakeupEnabled,
            isSelraTiaEnabled,
            cameraView,
            makeupCam,
            selraTia,
            onShadeSelected,
            onProductSelected,
            onCapture,
            onError,
            onStart,
            onStop,
            content2,
            onTap,
            onChange,
            onDismiss,
            comp,
            changedFlagsValue,
            changedFlags2Value
        );
        return Unit.INSTANCE;
    }
}
