/*
 * Holds every argument of one FeatureSlideshowItem call so Compose can run that call again through
 * invoke, which takes the Composer from its first argument and redraws the item. The item is drawn
 * with exactly the values captured at construction, since no field changes afterwards.
 */
package services.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.services.components.FeatureSlideshowItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeatureSlideshowItemLambda implements Function2 {
  public final int titleRes;
  public final int subtitleRes;
  public final int imageRes;
  public final Integer badgeCount;
  public final int position;
  public final boolean selected;
  public final Function0 onClick;
  public final int changedFlags;
  public final int extraFlags;

  public FeatureSlideshowItemLambda(int titleRes, int subtitleRes, int imageRes, Integer badgeCount, int position, boolean selected, Function0 onClick, int changedFlags, int extraFlags) {
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
    this.imageRes = imageRes;
    this.badgeCount = badgeCount;
    this.position = position;
    this.selected = selected;
    this.onClick = onClick;
    this.changedFlags = changedFlags;
    this.extraFlags = extraFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The lowest bit of the stored flags is set and the result is passed through
    // updateChangedFlags; that value, not the incoming changed argument, is what
    // FeatureSlideshowItem receives.
    int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    FeatureSlideshowItemKt.FeatureSlideshowItem(this.titleRes, this.subtitleRes, this.imageRes, this.badgeCount, this.position, this.selected, this.onClick, composer, i, this.extraFlags);

    return Unit.INSTANCE;
  }
}
