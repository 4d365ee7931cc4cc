/*
 * Captures the arguments of one HtmlTextKt.HtmlText_YDPOQHw call and replays it when invoked with
 * a Composer, returning Unit. It carries the same text, style and layout values as the auto-link
 * wrapper and adds minWidth and maxHeight as nullable Integers. The constructor only stores
 * values. invoke forwards them in constructor order, which is not field declaration order,
 * together with three masks.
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

public final class HtmlTextComposable implements Function2 {

    /**
     * First change mask. It gets its lowest bit set and is passed through updateChangedFlags in
     * invoke.
     */
    public final int changedFlags;
    /**
     * Second change mask. It passes through updateChangedFlags with no bit added.
     */
    public final int changedFlags1;

    public final MovementMethod movementMethod;
    /**
     * Boxed so a caller can pass null. invoke forwards it without unboxing, so null does not fail
     * in this class.
     */
    public final Integer minWidth;
    public final TextUtils.TruncateAt ellipsize;
    /**
     * Nullable like minWidth and forwarded the same way, right after ellipsize in the call.
     */
    public final Integer maxHeight;
    public final LinearLayout.LayoutParams layoutParams;

    public final Modifier modifier;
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
    /**
     * Forwarded raw as the last argument.
     */
    public final int defaultFlags;

    public HtmlTextComposable(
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
            Integer minWidth,
            TextUtils.TruncateAt ellipsize,
            Integer maxHeight,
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
        this.minWidth = minWidth;
        this.ellipsize = ellipsize;
        this.maxHeight = maxHeight;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The cast fails with ClassCastException for a non-Composer, and unboxing a null second
        // argument throws NullPointerException.
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        // minWidth, ellipsize and maxHeight follow movementMethod in that order. Two of them are
        // Integer, so swapping minWidth and maxHeight would still compile.
        HtmlTextKt.HtmlText_YDPOQHw(modifier, text, selectable, clickable, enabled, style, lineHeight, layoutParams, singleLine, focusable, maxLines, minLines, movementMethod, minWidth, ellipsize, maxHeight, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), defaultFlags);
        return Unit.INSTANCE;
    }
}
