/*
 * Declares a Hilt entry point in the activity component; the generated component uses it to fill
 * an OptOutPrivacyMenuActivity's injectable members.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OptOutPrivacyMenuActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OptOutPrivacyMenuActivity_GeneratedInjector {
  /**
   * Called from Hilt_OptOutPrivacyMenuActivity.inject, at most once per activity.
   */
  void injectOptOutPrivacyMenuActivity(OptOutPrivacyMenuActivity optOutPrivacyMenuActivity);
}
