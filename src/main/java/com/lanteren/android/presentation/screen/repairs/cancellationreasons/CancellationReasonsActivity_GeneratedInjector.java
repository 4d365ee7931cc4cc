/*
 * Entry-point interface installed in the activity component for CancellationReasonsActivity. The
 * activity's component implements it, and the single method injects the activity's members when
 * inject() runs.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CancellationReasonsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CancellationReasonsActivity_GeneratedInjector {
  void injectCancellationReasonsActivity(CancellationReasonsActivity cancellationReasonsActivity);
}
