/*
 * Declares the entry point, installed in the activity component, whose
 * injectDeepLinkDispatcherActivity method fills the injected members of a
 * DeepLinkDispatcherActivity instance.
 */
package com.lanteren.android.presentation.screen.deeplink;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DeepLinkDispatcherActivity.class
)
public interface DeepLinkDispatcherActivity_GeneratedInjector {
  void injectDeepLinkDispatcherActivity(DeepLinkDispatcherActivity deepLinkDispatcherActivity);
}
