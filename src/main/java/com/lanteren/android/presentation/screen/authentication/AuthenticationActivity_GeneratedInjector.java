/*
 * Hilt entry point installed in the activity component: Hilt_AuthenticationActivity casts its
 * component to this interface and calls injectAuthenticationActivity to fill the activity's
 * injected members.
 */
package com.lanteren.android.presentation.screen.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthenticationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AuthenticationActivity_GeneratedInjector {
  void injectAuthenticationActivity(AuthenticationActivity authenticationActivity);
}
