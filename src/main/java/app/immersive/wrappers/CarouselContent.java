/*
 * Captures the arguments for one carousel asset and replays them through
 * TelneTixCarouselViewKt.recomposeAsset each time Compose invokes it with a Composer, returning
 * recomposeAsset's result as is.
 */
package app.immersive.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixCarouselViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixAssetUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarouselContent
  implements Function2
{
  public final Modifier modifier;
  public final float height;
  public final TelneTixAssetUiModel asset;
  public final boolean enabled;
  public final Function1 onAssetClick;
  public final int changed;

  public CarouselContent(Modifier modifier, float height, TelneTixAssetUiModel asset, boolean enabled, Function1 onAssetClick, int changed)
  {
    this.modifier = modifier;
    this.height = height;
    this.asset = asset;
    this.enabled = enabled;
    this.onAssetClick = onAssetClick;
    this.changed = changed;
  }

  public final Object invoke(Object composer, Object changed)
  {
    Composer composer0 = (Composer)composer;
    ((Integer)changed).intValue();

    Function1 content = this.onAssetClick;
    // The stored flags reach recomposeAsset unchanged: no bit is set and updateChangedFlags is not
    // called. The Integer given to invoke is cast and then ignored.
    int realChanged = this.changed;
    return TelneTixCarouselViewKt.recomposeAsset(this.modifier, this.height, this.asset, this.enabled, content, composer0, realChanged);
  }
}
