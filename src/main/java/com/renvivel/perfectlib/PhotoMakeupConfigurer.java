/*
 * Configures the photo effect pipeline and then renders the photo, as an RxJava step. As a
 * transformer it flat-maps each ConfigureData from the upstream Single through a copy of itself.
 * As a function it configures ApplyEffectCtrl and then chains PhotoRenderFunction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class PhotoMakeupConfigurer implements SingleTransformer, Function {

  public final PhotoMakeupInternal photoMakeup;
  public final int level;

  public PhotoMakeupConfigurer(PhotoMakeupInternal photoMakeup, int level) {
    this.photoMakeup = photoMakeup;
    this.level = level;
  }

  @Override
  public SingleSource apply(Single single) {
    // The copy carries the same photoMakeup and level, so the Function apply below runs on the
    // emitted value.
    return new io.reactivex.internal.operators.single.SingleFlatMap<>(single, new PhotoMakeupConfigurer(this.photoMakeup, this.level));
  }

  @Override
  public Object apply(Object obj) {
    MakeupCamInternal.ConfigureData configureData = (MakeupCamInternal.ConfigureData) obj;
    // Stale apply tasks (level is the apply task SN) are rejected before configure, as in MakeupCamConfigureTransformer.
    this.photoMakeup.checkApplyTask(this.level);
    ApplyEffectCtrl.Configuration configuration = configureData.configuration;
    // The configure future becomes a Single, and observeOn moves the following render step onto
    // the io scheduler.
    io.reactivex.internal.operators.single.SingleObserveOn configured = (io.reactivex.internal.operators.single.SingleObserveOn) Singles.fromFuture(this.photoMakeup.applyEffectCtrl.configure(configuration), CallingThread.ANY).observeOn(Schedulers.io());
    // Renders the photo once configuration finishes.
    return new io.reactivex.internal.operators.single.SingleFlatMap<>(configured, new PhotoRenderFunction(this.photoMakeup));
  }
}
