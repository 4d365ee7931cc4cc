/*
 * Injector interface installed in the activity component; Hilt_SeldaRiaActivity.inject casts its
 * component to this type and calls it to fill a SeldaRiaActivity's members.
 */
package com.lanteren.android.presentation.screen.account.seldaria;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SeldaRiaActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SeldaRiaActivity_GeneratedInjector {
  void inject(SeldaRiaActivity activity);
}
