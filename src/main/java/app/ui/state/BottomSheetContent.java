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

/**
 * Deferred call to the custom bottom sheet content composable, replayed on recomposition with its
 * fifteen captured values.
 */
public final class BottomSheetContent implements Function2 {
    public final Modifier $modifier;
    public final float $sheetMaxWidth;
    public final String $sheetGesturesEnabled;
    public final String $groupCommon;
    public final String $groupControl;
    public final String $description;
    public final TextStyle $groupBanner;
    public final boolean $blockPassThrough;
    public final boolean $normalizeScaleFactor;
    public final String $animateContentSize;
    public final Function0 $isFriction;
    public final Function3 $content;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public BottomSheetContent(Modifier modifier, float sheetMaxWidth, String sheetGesturesEnabled,
                       String groupCommon, String groupControl, String description, TextStyle groupBanner,
                       boolean blockPassThrough, boolean normalizeScaleFactor, String animateContentSize,
                       Function0 isFriction, Function3 content, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$sheetMaxWidth = sheetMaxWidth;
        this.$sheetGesturesEnabled = sheetGesturesEnabled;
        this.$groupCommon = groupCommon;
        this.$groupControl = groupControl;
        this.$description = description;
        this.$groupBanner = groupBanner;
        this.$blockPassThrough = blockPassThrough;
        this.$normalizeScaleFactor = normalizeScaleFactor;
        this.$animateContentSize = animateContentSize;
        this.$isFriction = isFriction;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Only the first flags word gets the lowest bit set. The second word is re-derived as is.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The second word covers the parameters that do not fit in the first one. Both words are
        // needed because this call has many parameters.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The order of the twelve value arguments must match the callee. Several of them share the
        // String type, so a swap would still compile.
        LVCustomBottomSheetContentKt.LVCustomBottomSheetContent(this.$modifier, this.$sheetMaxWidth,
                this.$sheetGesturesEnabled, this.$groupCommon, this.$groupControl, this.$description,
                this.$groupBanner, this.$blockPassThrough, this.$normalizeScaleFactor, this.$animateContentSize,
                this.$isFriction, this.$content, composer, changed, changed1, this.$$default);
        return Unit.INSTANCE;
    }
}
