/*
 * Captures every argument of TelneTixContent_a9sqChk, including fifteen callbacks, a float
 * threshold and three change masks, so that the call can be repeated later with a new Composer.
 * The constructor only stores values. invoke casts its first argument to Composer, rebuilds the
 * three masks and passes all fields on in declaration order, returning Unit. A new parameter on
 * the target needs a field, a constructor argument and a slot in the invoke call at the same
 * position.
 */
package app.presentation.telnetix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.telnetix.components.TelneTixContentKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState;
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for TelneTixContent. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TelneTixContentLambda implements Function2 {
    // Each field is captured once at construction and passed back unchanged on every restart of
    // TelneTixContent.
    public final TelneTixViewState state;
    public final PermissionsUiModel permissionsUiModel;
    public final List items;
    public final String title;
    public final TelneTixType type;
    public final Function1 onTapItem;
    public final Function1 onTapAction;
    public final Function1 onSwipe;
    public final Function1 onClose;
    public final Function0 onBack;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function0 onRefresh;
    public final Function1 onShare;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function0 onFavorite;
    public final Function1 onLinkClick;
    // Plain float passed straight to the suffixed TelneTixContent_a9sqChk entry point.
    public final float threshold;
    // The three masks line up with the target's three mask parameters in order; only changedFlags
    // has bit 0 set in invoke.
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    // Arguments mirror the field order one to one and are not checked, so a null is stored and
    // passed on to TelneTixContent_a9sqChk as is.
    public TelneTixContentLambda(
            TelneTixViewState state,
            PermissionsUiModel permissionsUiModel,
            List items,
            String title,
            TelneTixType type,
            Function1 onTapItem,
            Function1 onTapAction,
            Function1 onSwipe,
            Function1 onClose,
            Function0 onBack,
            Function1 onRetry,
            Function1 onSelect,
            Function0 onRefresh,
            Function1 onShare,
            Function0 onPlay,
            Function0 onPause,
            Function0 onNext,
            Function0 onPrevious,
            Function0 onFavorite,
            Function1 onLinkClick,
            float threshold,
            int $changed,
            int $changed1,
            int $changed2) {
        super();
        this.state = state;
        this.permissionsUiModel = permissionsUiModel;
        this.items = items;
        this.title = title;
        this.type = type;
        this.onTapItem = onTapItem;
        this.onTapAction = onTapAction;
        this.onSwipe = onSwipe;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onShare = onShare;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onFavorite = onFavorite;
        this.onLinkClick = onLinkClick;
        this.threshold = threshold;
        this.changedFlags = $changed;
        this.changedFlags1 = $changed1;
        this.changedFlags2 = $changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1c = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer argument is unboxed and ignored, and a non-Integer throws
        // ClassCastException. ORing 1 sets bit 0 of the first mask only, for example 0x10 becomes
        // 0x11, before updateChangedFlags.
        int $changed = changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        // changedFlags1 and changedFlags2 go through updateChangedFlags without the extra bit, so
        // their lowest bits stay as captured.
        int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // Argument order must match TelneTixContent_a9sqChk exactly, with threshold before
        // the composer and the three masks last.
        TelneTixContentKt.TelneTixContent_a9sqChk(
            state, permissionsUiModel, items, title, type, onTapItem, onTapAction, onSwipe, onClose, onBack, onRetry, onSelect, onRefresh, onShare, onPlay, onPause, onNext, onPrevious, onFavorite, onLinkClick, threshold, p1c, $dirty, $dirty1, $dirty2);
        // Returns Unit to satisfy the Object result of Function2.
        return Unit.INSTANCE;
    }
}
