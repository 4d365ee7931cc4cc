/*
 * Stores the arguments of one DownloadIndicator call, including the wallpaper download state, two
 * int settings, the click callback and the color scheme, so Compose can restart exactly that call
 * with a new composer.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.DownloadIndicatorKt;
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadIndicatorContent implements Function2 {
    public final LVColorScheme colorScheme;
    public final int extraFlags;
    public final int indicatorSize;
    public final int indicatorStyle;
    public final Modifier modifier;
    public final Function0 onClick;
    public final WallpaperDownloadStateUiModel wallpaperDownloadState;
    /**
     * Changed mask of the original call; invoke replays it with bit 0 set, while extraFlags is
     * forwarded as is.
     */
    public final int changedFlags;

    public DownloadIndicatorContent(Modifier modifier, WallpaperDownloadStateUiModel wallpaperDownloadStateUiModel, int indicatorSize, int indicatorStyle, Function0 onClick, LVColorScheme lVColorScheme, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.wallpaperDownloadState = wallpaperDownloadStateUiModel;
        this.indicatorSize = indicatorSize;
        this.indicatorStyle = indicatorStyle;
        this.onClick = onClick;
        this.colorScheme = lVColorScheme;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 marks the replay as forced, so for a saved mask of 6 updateChangedFlags
        // receives 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DownloadIndicatorKt.DownloadIndicator(modifier, wallpaperDownloadState, indicatorSize, indicatorStyle, onClick, colorScheme, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
