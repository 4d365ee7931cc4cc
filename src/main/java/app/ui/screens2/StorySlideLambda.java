/*
 * Captures the modifier, two ints, two booleans, the slide model and two callbacks of
 * StorySlideComposable, together with two change masks, and calls it again when invoke supplies a
 * Composer. The fields are only read, so each call passes the same values in declaration order and
 * returns Unit.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.story.components.StorySlideComposableKt;
import com.lanteren.android.presentation.screen.story.models.StorySlideUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for StorySlideComposable. */
public final class StorySlideLambda implements Function2 {
    public final Modifier modifier;
    public final int slideIndex;
    public final boolean isSelected;
    public final int slideCount;
    public final StorySlideUiModel slide;
    public final boolean isPaused;
    public final Function1 onTap;
    public final Function1 onSwipe;
    public final int changedFlags;
    /**
     * Passed on exactly as captured: unlike changedFlags it gets neither bit 0 nor
     * updateChangedFlags.
     */
    public final int changedFlags1;

    public StorySlideLambda(
            Modifier modifier,
            int slideIndex,
            boolean isSelected,
            int slideCount,
            StorySlideUiModel slide,
            boolean isPaused,
            Function1 onTap,
            Function1 onSwipe,
            int $changed,
            int $changed1) {
        super();
        this.modifier = modifier;
        this.slideIndex = slideIndex;
        this.isSelected = isSelected;
        this.slideCount = slideCount;
        this.slide = slide;
        this.isPaused = isPaused;
        this.onTap = onTap;
        this.onSwipe = onSwipe;
        this.changedFlags = $changed;
        this.changedFlags1 = $changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer p1c = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the first mask only, so 0x24 becomes 0x25 before updateChangedFlags.
        int $changed = changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        StorySlideComposableKt.StorySlideComposable(modifier, slideIndex, isSelected, slideCount, slide, isPaused, onTap, onSwipe, p1c, $dirty, changedFlags1);
        return Unit.INSTANCE;
    }
}
