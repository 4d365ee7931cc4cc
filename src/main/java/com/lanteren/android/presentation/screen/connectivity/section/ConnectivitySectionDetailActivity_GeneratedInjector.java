/*
 * A Hilt entry point in ActivityComponent whose single method fills a
 * ConnectivitySectionDetailActivity's injected members.
 * Hilt_ConnectivitySectionDetailActivity.inject casts its component to this type to call it.
 */
package com.lanteren.android.presentation.screen.connectivity.section;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConnectivitySectionDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConnectivitySectionDetailActivity_GeneratedInjector {
  void injectConnectivitySectionDetailActivity(
      ConnectivitySectionDetailActivity connectivitySectionDetailActivity);
}
