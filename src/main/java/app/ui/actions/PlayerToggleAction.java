/*
 * Turns a tap into one state-dependent action on an LvExoPlayer, with the fixed kind choosing
 * which control it uses. Each playback branch reads isPlaying and calls pause() when it is true,
 * and otherwise calls b() on the underlying player. The sound branch reads hasSound and passes
 * 0.0f or 1.0f to k. The action keeps no state of its own, so its effect depends only on the
 * player's state values at the moment invoke runs.
 */
package app.ui.actions;

import com.lanteren.android.presentation.compose.LvExoPlayer;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so that one instance can be handed to a click handler. Every branch returns
 * Unit.INSTANCE.
 */
public final class PlayerToggleAction implements Function0 {
    /**
     * Any int is accepted. Only 5 behaves differently, and values outside 0 to 18 fall to the
     * default branch.
     */
    public final int kind;
    /**
     * Only read here, never replaced, so every invoke acts on the same LvExoPlayer.
     */
    public final LvExoPlayer player;

    public PlayerToggleAction(LvExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The player is read into a local once. The isPlaying or hasSound value is then read fresh
        // inside the chosen branch.
        LvExoPlayer lvExoPlayer = this.player;
        // kind 5 toggles the sound, every other kind toggles playback
        switch (this.kind) {
            case 0:
                // isPlaying must hold a non-null Boolean, because the value is cast and unboxed.
                // Two invocations before isPlaying changes take the same path; for example, two
                // quick taps while it is still true both call pause().
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            // Cases 1 to 4 repeat case 0 exactly. A change to the playback toggle therefore has to
            // be made in every such branch, including 6 to 18 and default.
            case 1:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 2:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 3:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 4:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 5:
                // Only hasSound is consulted here and isPlaying is ignored, so kind 5 never calls
                // pause() or b(). k receives 0.0f when hasSound is true and 1.0f otherwise, and no
                // other value is ever passed.
                if (((Boolean) lvExoPlayer.hasSound.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().k(0.0f);
                } else {
                    lvExoPlayer.getPlayer().k(1.0f);
                }
                return Unit.INSTANCE;
            // Cases 6 to 18 are the same playback toggle as cases 0 to 4.
            case 6:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 7:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 8:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 9:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 10:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 11:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 12:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 13:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 14:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 15:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 16:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 17:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            case 18:
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
            // Kinds from 19 upward, and any negative kind, land here and behave exactly like the
            // playback cases.
            default:
                float itemSize = StaggeredGridItemKt.itemSize;
                if (((Boolean) lvExoPlayer.isPlaying.getValue()).booleanValue()) {
                    lvExoPlayer.getPlayer().pause();
                } else {
                    lvExoPlayer.getPlayer().b();
                }
                return Unit.INSTANCE;
        }
    }
}
