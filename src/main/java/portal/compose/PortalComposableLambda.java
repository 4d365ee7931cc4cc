/*
 * Restarts one of two portal composables with values captured at construction. Kind 0 calls
 * ContentSlideStructure with a slide type and a content slot of three arguments, and kind 1 calls
 * PortalCover with two strings. The two constructors set kind themselves and store differently
 * typed values in the same two Object fields, which invoke casts back according to kind.
 */
package portal.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.portal.components.ContentSlideStructureKt;
import com.lanteren.android.presentation.screen.portal.components.ContentSlideType;
import com.lanteren.android.presentation.screen.portal.components.PortalCoverKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PortalComposableLambda implements Function2 {
    public final int kind;
    public final float topSpacing;
    public final float bottomSpacing;
    public final boolean showCountdown;
    public final boolean isLoading;
    public final AssetUiModel asset;
    /**
     * For kind 0 these two fields hold a ContentSlideType and a Function3 slot; for kind 1 they
     * hold two strings, the cover's first two arguments.
     */
    public final Object slideOrTitle;
    public final Object contentSlot;
    public final int changedFlags;

    public PortalComposableLambda(float topSpacing, float bottomSpacing, boolean showCountdown, boolean isLoading, AssetUiModel asset, ContentSlideType slideOrTitle, Function3 contentSlot, int changedFlags) {
        this.kind = 0;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.showCountdown = showCountdown;
        this.isLoading = isLoading;
        this.asset = asset;
        this.slideOrTitle = slideOrTitle;
        this.contentSlot = contentSlot;
        this.changedFlags = changedFlags;
    }

    /**
     * Cover variant, kind 1; the two strings come first, in the order PortalCover takes them.
     */
    public PortalComposableLambda(String slideOrTitle, String contentSlot, AssetUiModel asset, float topSpacing, float bottomSpacing, boolean showCountdown, boolean isLoading, int changedFlags) {
        this.kind = 1;
        this.slideOrTitle = slideOrTitle;
        this.contentSlot = contentSlot;
        this.asset = asset;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.showCountdown = showCountdown;
        this.isLoading = isLoading;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The lowest bit is set on the captured flags, e.g. 8 becomes 9, before
                // conversion; the changed argument itself is only unboxed.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ContentSlideStructureKt.ContentSlideStructure(this.topSpacing, this.bottomSpacing, this.showCountdown, this.isLoading, this.asset, (ContentSlideType) this.slideOrTitle, (Function3) this.contentSlot, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 is treated as the cover, so the two Object fields must hold
            // strings or the casts throw ClassCastException.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                PortalCoverKt.PortalCover((String) this.slideOrTitle, (String) this.contentSlot, this.asset, this.topSpacing, this.bottomSpacing, this.showCountdown, this.isLoading, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
