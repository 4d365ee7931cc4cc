/*
 * Captures the arguments of one ServiceItem call so Compose can replay it: invoke casts its first
 * argument to the Composer and calls ServiceItem with the stored title, subtitle, icon, enabled
 * state, position and click handler.
 */
package services.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.services.components.ServiceItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServiceItemLambda implements Function2 {
  public final int titleRes;
  public final int subtitleRes;
  public final int iconRes;
  public final boolean enabled;
  public final int position;
  public final Function0 onClick;
  public final int changedFlags;
  public final int extraFlags;

  public ServiceItemLambda(int titleRes, int subtitleRes, int iconRes, boolean enabled, int position, Function0 onClick, int changedFlags, int extraFlags) {
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
    this.iconRes = iconRes;
    this.enabled = enabled;
    this.position = position;
    this.onClick = onClick;
    this.changedFlags = changedFlags;
    this.extraFlags = extraFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The flags passed on are the stored changedFlags with the lowest bit set, run through
    // updateChangedFlags; extraFlags is forwarded unchanged.
    int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    ServiceItemKt.ServiceItem(this.titleRes, this.subtitleRes, this.iconRes, this.enabled, this.position, this.onClick, composer, i, this.extraFlags);

    return Unit.INSTANCE;
  }
}
