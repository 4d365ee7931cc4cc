/*
 * Replays one of two composable calls during Compose recomposition: variant 0 calls
 * AccessibilityPagerButtons_HYR8e34 with a pager state, color scheme, horizontal arrangement and
 * vertical alignment, and variant 1 calls SwipeToDismissVertical with an anchored-draggable state,
 * a set and two three-argument content functions. Both constructors fix their variant and write
 * into the same untyped fields, which invoke casts back according to the variant.
 */
package lambdas;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtonsKt;
import com.lanteren.android.presentation.compose.components.SwipeToDismissVerticalKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PagerButtonsOrSwipeContent implements Function2 {
    public final Object content;
    public final Modifier modifier;
    public final Object notice;
    /**
     * The float argument of either call, passed after the alignment for 0 and after the set for 1.
     */
    public final float onClick;
    public final Object onDismiss;
    public final Object onFirstAction;
    /**
     * The changed mask of the original call; both branches replay it with bit 0 set.
     */
    public final int onSecondAction;
    /**
     * The second int mask, forwarded unchanged as the target's last argument.
     */
    public final int onThird;
    /**
     * The constructors only ever set 0 or 1; any value other than 0 takes the swipe branch.
     */
    public final int variant;

    public PagerButtonsOrSwipeContent(Modifier modifier, PagerState pagerState, LVColorScheme lVColorScheme, Arrangement.Horizontal horizontal, Alignment.Vertical vertical, float f, int i, int i2) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = pagerState;
        this.notice = lVColorScheme;
        this.onDismiss = horizontal;
        this.onFirstAction = vertical;
        this.onClick = f;
        this.onSecondAction = i;
        this.onThird = i2;
    }

    public PagerButtonsOrSwipeContent(AnchoredDraggableState anchoredDraggableState, Modifier modifier, Set set, float f, Function3 function3, Function3 function32, int i, int i2) {
        this.variant = 1;
        this.content = anchoredDraggableState;
        this.modifier = modifier;
        this.notice = set;
        this.onClick = f;
        this.onDismiss = function3;
        this.onFirstAction = function32;
        this.onSecondAction = i;
        this.onThird = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Ignores the incoming changed value after unboxing; the force bit is added to the
                // saved mask instead.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(onSecondAction | 1);
                AccessibilityPagerButtonsKt.AccessibilityPagerButtons_HYR8e34(modifier, (PagerState) content, (LVColorScheme) notice, (Arrangement.Horizontal) onDismiss, (Alignment.Vertical) onFirstAction, onClick, composer, updateChangedFlags, onThird);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(onSecondAction | 1);
                SwipeToDismissVerticalKt.SwipeToDismissVertical((AnchoredDraggableState) content, modifier, (Set) notice, onClick, (Function3) onDismiss, (Function3) onFirstAction, composer2, updateChangedFlags2, onThird);
                return Unit.INSTANCE;
        }
    }
}
