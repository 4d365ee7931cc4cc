/*
 * Re-invokes the DistantRepairAddressCard composable with arguments captured at construction. It
 * is called with a Composer and a boxed Integer that is unboxed but unused. It normalises the
 * first changed-flag word after setting its lowest bit, forwards the second unchanged and returns
 * Unit. The arguments keep their captured order, and the Composer sits between the click handler
 * and the flag words.
 */
package app.cyletra.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairAddressCardComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DistantRepairAddressCardLambda implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final String title;
    public final String subtitle;
    public final String address;
    /**
     * Passed as its own argument right after address. It is separate from the two changed-flag
     * words used by the runtime.
     */
    public final int flags;
    /**
     * Passed to the card as its click handler; this class never calls it directly.
     */
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlagsNext;

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Composer actual = (Composer) composer;
        ((Integer) changedArg).intValue();
        // Setting bit 0 before updateChangedFlags means a stored 0 is passed as a normalised 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DistantRepairAddressCardComponentKt.DistantRepairAddressCard(
                this.modifier,
                this.index,
                this.title,
                this.subtitle,
                this.address,
                this.flags,
                this.onClick,
                actual,
                changed,
                this.changedFlagsNext);
        return Unit.INSTANCE;
    }

    public DistantRepairAddressCardLambda(Modifier modifier, int index, String title, String subtitle, String address, int flags, Function0 onClick, int changedFlags, int changedFlagsNext) {
        this.modifier = modifier;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
        this.flags = flags;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlagsNext = changedFlagsNext;
    }
}
