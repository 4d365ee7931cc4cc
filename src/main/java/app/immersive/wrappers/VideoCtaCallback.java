/*
 * Click callback that hands the stored VideoCtaArticleSectionUiModel to onVideoCta and returns
 * Unit. The mode is stored and switched on, but branches 0, 1, 2 and the default all make the same
 * call, so every instance behaves alike whatever its mode.
 */
package app.immersive.wrappers;

import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoCtaCallback
  implements Function0
{
  public final int mode;
  public final Function1 onVideoCta;
  public final VideoCtaArticleSectionUiModel videoCta;

  public VideoCtaCallback(Function1 onVideoCta, VideoCtaArticleSectionUiModel videoCta, int mode)
  {
    this.mode = mode;
    this.onVideoCta = onVideoCta;
    this.videoCta = videoCta;
  }

  public final Object invoke()
  {
    switch (this.mode) {
    case 0:
      this.onVideoCta.invoke(this.videoCta);
      break;
    case 1:
      this.onVideoCta.invoke(this.videoCta);
      break;
    case 2:
      this.onVideoCta.invoke(this.videoCta);
      break;
    default:
      this.onVideoCta.invoke(this.videoCta);
    }

    return Unit.INSTANCE;
  }
}
