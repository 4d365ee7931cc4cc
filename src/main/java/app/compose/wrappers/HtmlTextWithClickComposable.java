/*
 * Captures the arguments of an HTML text call that takes a Function1 click handler and replays
 * them through HtmlTextKt.updateHtmlTextInternal when invoked with a Composer. Unlike the other
 * text wrappers, it forwards the change masks exactly as stored, with no bit set and no
 * updateChangedFlags. It returns whatever updateHtmlTextInternal returns instead of Unit.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lanteren.android.presentation.compose.HtmlTextKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HtmlTextWithClickComposable implements Function2 {

    public final int changedFlags;
    public final int changedFlags1;

    public final Modifier modifier;
    public final String text;
    public final boolean selectable;
    public final boolean clickable;
    public final boolean enabled;
    public final TextStyle style;
    public final long lineHeight;
    public final boolean singleLine;
    public final boolean focusable;
    /**
     * Here minLines comes before maxLines in the fields, the constructor and the call, which is
     * the reverse of HtmlTextComposable. Both are int, so swapping them at a call site still
     * compiles.
     */
    public final int minLines;
    public final int maxLines;
    /**
     * A one-argument handler, forwarded to the callee as stored.
     */
    public final Function1 onClick;
    public final int defaultFlags;

    public HtmlTextWithClickComposable(
            Modifier modifier,
            String text,
            boolean selectable,
            boolean clickable,
            boolean enabled,
            TextStyle style,
            long lineHeight,
            boolean singleLine,
            boolean focusable,
            int minLines,
            int maxLines,
            Function1 onClick,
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
        this.singleLine = singleLine;
        this.focusable = focusable;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composerImpl = (Composer) composer;
        ((Integer) changed).intValue();
        // The masks go through unchanged, and the callee's return value becomes the result of
        // invoke.
        return HtmlTextKt.updateHtmlTextInternal(modifier, text, selectable, clickable, enabled, style, lineHeight, singleLine, focusable, minLines, maxLines, onClick, composerImpl, changedFlags, changedFlags1, defaultFlags);
    }
}
