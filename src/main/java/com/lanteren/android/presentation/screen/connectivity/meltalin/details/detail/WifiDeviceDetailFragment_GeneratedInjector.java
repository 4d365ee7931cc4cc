/*
 * Hilt entry point installed in the fragment component; calling injectWifiDeviceDetailFragment on
 * that component fills the given WifiDeviceDetailFragment's injected members.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WifiDeviceDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WifiDeviceDetailFragment_GeneratedInjector {
  void injectWifiDeviceDetailFragment(WifiDeviceDetailFragment wifiDeviceDetailfragment);
}
