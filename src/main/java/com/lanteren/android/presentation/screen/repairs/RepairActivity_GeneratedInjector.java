/*
 * Entry point in the activity component. inject() casts the component to this type and calls
 * injectRepairActivity, which fills RepairActivity's injected members.
 */
package com.lanteren.android.presentation.screen.repairs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RepairActivity_GeneratedInjector {
  void injectRepairActivity(RepairActivity repairActivity);
}
