/*
 * Holds every argument of one HtmlTextKt.AutoLinkHtmlText_pd_hi0k call and replays that call when
 * invoked as a Function2 with a Composer and an Integer. The constructor only stores its arguments
 * in final fields. invoke casts the first argument to Composer, passes the stored values to the
 * callee and returns Unit. The change masks and the default mask are captured at construction, so
 * the caller must supply masks that describe the stored values.
 */
package app.compose.wrappers;

import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lanteren.android.presentation.compose.HtmlTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutoLinkHtmlTextComposable implements Function2 {

    /**
     * First change mask. invoke ORs in the lowest bit and passes the result through
     * updateChangedFlags before the call.
     */
    public final int changedFlags;
    /**
     * Second change mask. It goes through updateChangedFlags with no extra bit set.
     */
    public final int changedFlags1;

    public final String text;
    public final boolean selectable;
    public final boolean clickable;
    public final boolean enabled;
    public final TextStyle style;
    public final long lineHeight;
    public final boolean singleLine;
    public final boolean focusable;
    public final int maxLines;
    public final int minLines;
    public final MovementMethod movementMethod;
    public final TextUtils.TruncateAt ellipsize;
    public final LinearLayout.LayoutParams layoutParams;

    public final Modifier modifier;
    /**
     * Forwarded to the callee exactly as stored, without updateChangedFlags.
     */
    public final int defaultFlags;


    public AutoLinkHtmlTextComposable(
            Modifier modifier,
            String text,
            boolean selectable,
            boolean clickable,
            boolean enabled,
            TextStyle style,
            long lineHeight,
            LinearLayout.LayoutParams layoutParams,
            boolean singleLine,
            boolean focusable,
            int maxLines,
            int minLines,
            MovementMethod movementMethod,
            TextUtils.TruncateAt ellipsize,
            int changedFlags,
            int changedFlags1,
            int defaultFlags
    ) {
        this.modifier = modifier;
        this.text = text;
        this.selectable = selectable;
        this.clickable = clickable;
        this.enabled = enabled;
        this.style = style;
        this.lineHeight = lineHeight;
        this.layoutParams = layoutParams;
        this.singleLine = singleLine;
        this.focusable = focusable;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.movementMethod = movementMethod;
        this.ellipsize = ellipsize;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The cast throws ClassCastException if the first argument is not a Composer. The Integer
        // is unboxed, so a null second argument throws NullPointerException.
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        // The arguments follow constructor order, not field declaration order. For example,
        // layoutParams sits between lineHeight and singleLine here, and the masks come last.
        HtmlTextKt.AutoLinkHtmlText_pd_hi0k(
                modifier, text, selectable, clickable, enabled, style, lineHeight, layoutParams, singleLine, focusable, maxLines, minLines, movementMethod, ellipsize, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(changedFlags1), defaultFlags);
        return Unit.INSTANCE;
    }

}
