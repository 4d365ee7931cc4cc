/*
 * Hilt entry point installed in the activity component; Hilt_ProductArActivity casts its component
 * to this interface and calls injectProductArActivity to fill the activity's injected members.
 */
package com.lanteren.android.presentation.screen.pdp.ar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProductArActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProductArActivity_GeneratedInjector {
  void injectProductArActivity(ProductArActivity productArActivity);
}
