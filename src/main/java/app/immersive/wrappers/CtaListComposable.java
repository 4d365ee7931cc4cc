/*
 * Stores the arguments of one TelneTixCtaListView call and replays them each time Compose invokes
 * it with a Composer and an Integer, then returns Unit. Both switch branches cast the Composer,
 * set bit 0 of the stored flags, pass them through updateChangedFlags and make the same call with
 * the same fields. The value of mode therefore does not change what runs.
 */
package app.immersive.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixCtaListViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CtaListComposable
  implements Function2
{
  public final int mode;
  public final Modifier modifier;
  public final CtaListArticleSectionUiModel section;
  public final boolean showHeader;
  public final boolean showFooter;
  public final Function1 onCtaClick;
  public final int changed;
  public final int extraFlags;

  /**
   * mode is the last constructor parameter but the first field assigned. extraFlags is passed to
   * the view untouched.
   */
  public CtaListComposable(Modifier modifier, CtaListArticleSectionUiModel section, boolean showHeader, boolean showFooter, Function1 onCtaClick, int changed, int extraFlags, int mode)
  {
    this.mode = mode;
    this.modifier = modifier;
    this.section = section;
    this.showHeader = showHeader;
    this.showFooter = showFooter;
    this.onCtaClick = onCtaClick;
    this.changed = changed;
    this.extraFlags = extraFlags;
  }

  public final Object invoke(Object composer, Object changed)
  {
    Composer composer0;
    int realChanged;
    switch (this.mode) {
    case 0:

      composer0 = (Composer)composer;
      ((Integer)changed).intValue();

      // For example, a stored changed of 2 becomes 3 before updateChangedFlags. The Integer handed
      // to invoke is unboxed and dropped.
      realChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
      TelneTixCtaListViewKt.TelneTixCtaListView(this.modifier, this.section, this.showHeader, this.showFooter, this.onCtaClick, composer0, realChanged, this.extraFlags);
      break;
    default:

      composer0 = (Composer)composer;
      ((Integer)changed).intValue();

      realChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
      TelneTixCtaListViewKt.TelneTixCtaListView(this.modifier, this.section, this.showHeader, this.showFooter, this.onCtaClick, composer0, realChanged, this.extraFlags);
    }

    return Unit.INSTANCE;
  }
}
