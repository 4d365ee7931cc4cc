/*
 * Handles a tap at a character offset in an AnnotatedString by calling onLinkClick when a string
 * annotation tagged "link" covers that offset. Every classId branch runs the same check, so the
 * value separates instances but not behaviour.
 */
package app.ui.lambdas2;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LinkClickHandler implements Function1 {
    public final int classId;
    public final AnnotatedString annotatedString;
    /**
     * Takes no arguments, so the callback learns only that a link was hit, not which annotation
     * value it carried.
     */
    public final Function0 onLinkClick;

    public LinkClickHandler(AnnotatedString annotatedString, Function0 onLinkClick, int classId) {
        this.classId = classId;
        this.annotatedString = annotatedString;
        this.onLinkClick = onLinkClick;
    }

    // Runs the callback when the clicked offset lies on a "link" annotation.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object offset) {
        switch (this.classId) {
            case 0:
                int intValue = ((Integer) offset).intValue();
                // Start and end are both the offset, so an annotation spanning 4 to 9 matches a
                // tap at 6 and fires the callback. A tap at 20 yields an empty list, firstOrNull
                // returns null and nothing runs.
                if (CollectionsKt.firstOrNull(this.annotatedString.getStringAnnotations("link", intValue, intValue)) != null) {
                    this.onLinkClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Integer) offset).intValue();
                if (CollectionsKt.firstOrNull(this.annotatedString.getStringAnnotations("link", intValue2, intValue2)) != null) {
                    this.onLinkClick.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Integer) offset).intValue();
                if (CollectionsKt.firstOrNull(this.annotatedString.getStringAnnotations("link", intValue3, intValue3)) != null) {
                    this.onLinkClick.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                int intValue4 = ((Integer) offset).intValue();
                if (CollectionsKt.firstOrNull(this.annotatedString.getStringAnnotations("link", intValue4, intValue4)) != null) {
                    this.onLinkClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                int intValue5 = ((Integer) offset).intValue();
                if (CollectionsKt.firstOrNull(this.annotatedString.getStringAnnotations("link", intValue5, intValue5)) != null) {
                    this.onLinkClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
