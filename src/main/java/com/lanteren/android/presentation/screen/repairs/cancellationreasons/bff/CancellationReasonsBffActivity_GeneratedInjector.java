/*
 * Hilt entry point installed in the activity component; Hilt_CancellationReasonsBffActivity casts
 * that component to this interface and calls inject to fill the activity's dependencies.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CancellationReasonsBffActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CancellationReasonsBffActivity_GeneratedInjector {
  void inject(CancellationReasonsBffActivity cancellationReasonsBffActivity);
}
