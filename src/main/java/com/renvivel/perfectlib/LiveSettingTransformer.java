/*
 * Wires live-setting configuration into an RxJava Single chain, in a role chosen by mode. As a
 * SingleTransformer it maps each emitted configuration data through a mode-1 instance. Mode 1
 * starts a separate subscription over the data's event list: each event is passed to a
 * LogAndEventConsumer, events are grouped by an IndexSwitchFactory key, and each group goes to a
 * mode-2 instance. The configuration itself goes back to the chain unchanged. Any other mode turns
 * one group into a Single of its collected list, which a MultiTaskConsumer receives on success.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.rx.ErrorConsumers;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observables.GroupedObservable;

import java.util.concurrent.ThreadPoolExecutor;

public final class LiveSettingTransformer implements SingleTransformer, Function {

  /**
   * apply(Object) tests only for 1, and other values take the group branch. apply(Single) does not
   * read it.
   */
  public final int mode;

  public final MakeupCamInternal.Logger logger;
  public final LiveSettingCtrl liveSettings;

  public LiveSettingTransformer(MakeupCamInternal.Logger logger,
                         LiveSettingCtrl liveSettings,
                         int mode) {
    this.mode = mode;
    this.logger = logger;
    this.liveSettings = liveSettings;
  }

  @Override
  public SingleSource apply(Single single) {
    final ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
    // The mapper shares this instance's logger and settings, and passes them on to every group
    // handler it creates.
    final LiveSettingTransformer mapper = new LiveSettingTransformer(logger, liveSettings, 1);
    return new io.reactivex.internal.operators.single.SingleMap<>(single, mapper);
  }

  @Override
  public Object apply(Object o) {

    final MakeupCamInternal.Logger log = logger;
    final LiveSettingCtrl ls = liveSettings;

    switch (mode) {
      case 1: {
        // Expects the configure data emitted by the wrapped Single, and fails with
        // ClassCastException for any other type.
        final MakeupCamInternal.ConfigureData data = (MakeupCamInternal.ConfigureData) o;
        final ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        final Observable source =
                Observable.fromIterable(data.eventDataList);
        final LogAndEventConsumer eventConsumer = new LogAndEventConsumer(3);
        final Consumer emptyConsumer = Functions.emptyConsumer();
        final Action emptyAction = Functions.EMPTY_ACTION;
        // Events are grouped by key; each group is handled by a mode-2 transformer.
        final io.reactivex.Observable grouped =
                new io.reactivex.internal.operators.observable.ObservableDoOnEach<>(source,
                        eventConsumer, emptyConsumer, emptyAction, emptyAction).groupBy(new IndexSwitchFactory(9));
        final LiveSettingTransformer groupMapper = new LiveSettingTransformer(log, ls, 2);
        // Subscribed here and not returned, so event handling runs apart from the configuration
        // being passed on; errors go to ErrorConsumers.errorConsumer.
        new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(grouped, groupMapper, false)
                .subscribe(new io.reactivex.internal.observers.LambdaObserver<>(emptyConsumer,
                        ErrorConsumers.errorConsumer, emptyAction, emptyConsumer));

        return data.configuration;
      }
      default: {
        // Each group holds the events that share one grouping key.
        final Observable group = (GroupedObservable) o;
        final ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        // toList collects the whole group before the consumer runs, so the consumer gets every
        // event of one key together.
        return group.toList().doOnSuccess(new MultiTaskConsumer(1, log, ls));
      }
    }
  }
}
