/*
 * Replays one of three title composables that each take a modifier, a title, a subtitle and a
 * colour scheme. kind picks FeedWelcome (0), CarouselLGlobalTitles (1) or, for any other value,
 * CarouselLItemTitles. On each call, changedFlags gets its force bit set and is passed through
 * updateChangedFlags, while extraFlags is passed on unchanged.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLGlobalTitlesKt;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLItemTitlesKt;
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedWelcomeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedTitleContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final LVColorScheme colorScheme;
    public final int changedFlags;
    /**
     * Passed through untouched as the last argument of every target, unlike changedFlags.
     */
    public final int extraFlags;

    /**
     * Always sets kind to 1, the CarouselLGlobalTitles path. Its parameters put colorScheme before
     * title, matching that target's argument order. Mixing up the two String arguments would still
     * compile.
     */
    public FeedTitleContent(Modifier modifier, LVColorScheme colorScheme, String title, String subtitle, int changedFlags, int extraFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.colorScheme = colorScheme;
        this.title = title;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Takes title and subtitle before colorScheme, and accepts any kind. Values other than 0 and 1
     * both lead to CarouselLItemTitles.
     */
    public FeedTitleContent(Modifier modifier, String title, String subtitle, LVColorScheme colorScheme, int changedFlags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.colorScheme = colorScheme;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        int changed;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets bit 0, the force bit, on the stored mask, so this replay recomposes even
                // when the inputs look unchanged. The Integer given to invoke is unboxed and
                // ignored.
                changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FeedWelcomeKt.FeedWelcome(modifier, title,
                        subtitle, colorScheme, composer, changed, extraFlags);
                unit = Unit.INSTANCE;
                break;
            case 1:
                Composer globalTitlesComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // This target takes colorScheme before title and subtitle, unlike the other two
                // branches. The stored fields are reordered here to fit it.
                CarouselLGlobalTitlesKt.CarouselLGlobalTitles(modifier, colorScheme, title, subtitle, globalTitlesComposer, changed, extraFlags);
                unit = Unit.INSTANCE;
                break;
            default:
                Composer itemTitlesComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CarouselLItemTitlesKt.CarouselLItemTitles(modifier, title, subtitle, colorScheme, itemTitlesComposer, changed, extraFlags);
                unit = Unit.INSTANCE;
                break;
        }

        return unit;
    }
}
