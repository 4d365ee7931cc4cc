/*
 * Declares the entry point, installed in the activity component, that fills a
 * ConnectivityActivity's injected members; Hilt_ConnectivityActivity casts its component to this
 * interface and calls its single method.
 */
package com.lanteren.android.presentation.screen.connectivity.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConnectivityActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConnectivityActivity_GeneratedInjector {
  void injectConnectivityActivity(ConnectivityActivity connectivityActivity);
}
