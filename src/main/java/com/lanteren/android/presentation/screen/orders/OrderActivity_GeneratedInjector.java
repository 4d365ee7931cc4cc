/*
 * Hilt entry point in the activity component; Hilt_OrderActivity casts the generated component to
 * it and calls injectOrderActivity on the activity.
 */
package com.lanteren.android.presentation.screen.orders;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = OrderActivity.class)
@GeneratedEntryPoint
public interface OrderActivity_GeneratedInjector {
  void injectOrderActivity(OrderActivity orderActivity);
}
