/*
 * Stores the full argument set for LVCustomBottomSheetContent, including the close callback and
 * the content lambda, and reissues that call each time invoke gets a Composer. Two changed masks
 * and one defaults mask travel with the arguments; invoke adjusts the two masks, passes everything
 * in the declared order and returns Unit.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetContent implements Function2 {
    public final Modifier modifier;
    public final float heightFraction;
    public final String title;
    public final String titleId;
    public final String subtitle;
    public final String subtitleId;
    public final TextStyle subtitleStyle;
    public final boolean isCompact;
    public final boolean showCloseButton;
    public final String closeButtonId;
    /**
     * onClose and content are kept as given and forwarded on every call; nothing here runs them.
     */
    public final Function0 onClose;
    public final Function3 content;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public BottomSheetContent(Modifier modifier, float heightFraction, String title,
                       String titleId, String subtitle, String subtitleId, TextStyle subtitleStyle,
                       boolean isCompact, boolean showCloseButton, String closeButtonId,
                       Function0 onClose, Function3 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.heightFraction = heightFraction;
        this.title = title;
        this.titleId = titleId;
        this.subtitle = subtitle;
        this.subtitleId = subtitleId;
        this.subtitleStyle = subtitleStyle;
        this.isCompact = isCompact;
        this.showCloseButton = showCloseButton;
        this.closeButtonId = closeButtonId;
        this.onClose = onClose;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Only the first mask has bit 0 ORed in before updateChangedFlags, so a stored 0 becomes
        // 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask goes through updateChangedFlags alone, without the extra bit.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Composer and the three masks follow content in this order; swapping changed and changed1
        // would hand each mask to the other's slot.
        LVCustomBottomSheetContentKt.LVCustomBottomSheetContent(this.modifier, this.heightFraction,
                this.title, this.titleId, this.subtitle, this.subtitleId,
                this.subtitleStyle, this.isCompact, this.showCloseButton, this.closeButtonId,
                this.onClose, this.content, composer, changed, changed1, this.defaults);
        return Unit.INSTANCE;
    }
}
