/*
 * Entry point installed in the activity component. Hilt_OsaActivity.inject casts the activity's
 * component to this interface and calls injectOsaActivity to fill the activity's injected members.
 */
package com.lanteren.android.presentation.screen.osa;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = OsaActivity.class
)
@GeneratedEntryPoint
public interface OsaActivity_GeneratedInjector {
  void injectOsaActivity(OsaActivity osaActivityOldBase);
}
