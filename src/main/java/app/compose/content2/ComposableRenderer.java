/*
 * Adapts three composable calls to the two-argument (Composer, flags) function shape, choosing one
 * by the sliderDp field. A value of 0 renders SharedCameraView, 1 renders sendEditCardScoped, and
 * any other value renders sendReadCardScoped, each with the stored content function. The flags
 * handed to the callee come from the stored changedFlags field, not from the second invoke
 * argument.
 */
package app.compose.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentSendComponentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.PerfectCameraComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderer implements Function2 {
    public final Function1 content;

    public final int changedFlags;
    public final int sliderDp;

    public ComposableRenderer(int changedFlags, int sliderDp, Function1 content) {
        this.sliderDp = sliderDp;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer3;
        int changedFlagsValue;
        switch (this.sliderDp) {
        case 0:
            composer3 = (Composer) composer;
            int flagsValue = ((Integer) changedFlags).intValue();
            // Bit 0 is set on the stored flags before updateChangedFlags, so the value passed
            // differs from the one stored; case 1 and the default pass the stored flags unchanged.
            changedFlagsValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            PerfectCameraComposableKt.SharedCameraView(this.content, composer3, changedFlagsValue);
            return Unit.INSTANCE;
        case 1:
            composer3 = (Composer) composer;
            // getClass() throws NullPointerException when the flags argument is null, though its
            // value is not otherwise used.
            changedFlags.getClass();
            changedFlagsValue = this.changedFlags;
            Unit editResult = AssessmentSendComponentKt.sendEditCardScoped(this.content, composer3, changedFlagsValue);
            return editResult;
        default:
            composer3 = (Composer) composer;
            changedFlags.getClass();

            Unit readResult = AssessmentSendComponentKt.sendReadCardScoped(this.content, composer3, this.changedFlags);
            return readResult;
        }
    }
}
