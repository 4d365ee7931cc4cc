/*
 * Hilt entry point installed in the activity component, which Hilt_ExclusiveSalesActivity calls to
 * inject ExclusiveSalesActivity.
 */
package com.lanteren.android.presentation.screen.exclusivesales;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = ExclusiveSalesActivity.class
)
public interface ExclusiveSalesActivity_GeneratedInjector {
  /**
   * The activity component fills the given activity's injected fields.
   */
  void injectExclusiveSalesActivity(ExclusiveSalesActivity exclusiveSalesActivity);
}
