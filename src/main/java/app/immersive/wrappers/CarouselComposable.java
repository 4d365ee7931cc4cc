/*
 * Holds every argument of one TelneTixCarousel call so Compose can re-run that call on its own.
 * When Compose calls invoke with a Composer and a changed-flag Integer, it rebuilds the flags from
 * the stored changedFlags and passes all fields to TelneTixCarouselViewKt.TelneTixCarousel. Each
 * invoke repeats the same call.
 */
package app.immersive.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixCarouselViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.CarouselArticleSectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarouselComposable
  implements Function2
{
  public final Modifier modifier;
  public final CarouselArticleSectionUiModel article;
  public final float height;
  public final boolean enabled;
  public final Function1 onItemClick;
  public final boolean showIndicators;
  public final boolean showControls;
  public final Function0 onDismiss;
  /**
   * Changed-flag bits captured at construction. They are reused on every invoke instead of the
   * Integer that invoke receives.
   */
  public final int changedFlags;
  public final int extraFlags;

  public CarouselComposable(Modifier modifier, CarouselArticleSectionUiModel article, float height, boolean enabled, Function1 onItemClick, boolean showIndicators, boolean showControls, Function0 onDismiss, int changedFlags, int extraFlags)
  {
    this.modifier = modifier;
    this.article = article;
    this.height = height;
    this.enabled = enabled;
    this.onItemClick = onItemClick;
    this.showIndicators = showIndicators;
    this.showControls = showControls;
    this.onDismiss = onDismiss;
    this.changedFlags = changedFlags;
    this.extraFlags = extraFlags;
  }

  public final Object invoke(Object composer, Object changed)
  {
    Composer composer0 = (Composer)composer;
    ((Integer)changed).intValue();

    // Bit 0 is set before updateChangedFlags, so a stored 6 becomes 7. Compose reads that bit as a
    // request to run the body rather than skip it.
    int realChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    TelneTixCarouselViewKt.TelneTixCarousel(this.modifier, this.article, this.height, this.enabled, this.onItemClick, this.showIndicators, this.showControls, this.onDismiss, composer0, realChanged, this.extraFlags);
    return Unit.INSTANCE;
  }
}
