/*
 * Declares the entry point, installed in the activity component, through which PdpActivity gets
 * its members injected. Hilt_PdpActivity.inject casts the generated component to this type and
 * calls injectActivity.
 */
package com.lanteren.android.presentation.screen.pdp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PdpActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PdpActivity_GeneratedInjector {
  void injectActivity(PdpActivity pdpActivity);
}
