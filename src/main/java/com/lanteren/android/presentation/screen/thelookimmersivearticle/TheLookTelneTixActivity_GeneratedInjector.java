/*
 * Declares the one injection method the activity component offers for a TheLookTelneTixActivity.
 * Hilt_TheLookTelneTixActivity calls it after casting its component to this type, once per
 * activity.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TheLookTelneTixActivity.class
)
@GeneratedEntryPoint
public interface TheLookTelneTixActivity_GeneratedInjector {
  void injectTheLookTelneTixActivity(
      TheLookTelneTixActivity unsafeCastedInstance);
}
