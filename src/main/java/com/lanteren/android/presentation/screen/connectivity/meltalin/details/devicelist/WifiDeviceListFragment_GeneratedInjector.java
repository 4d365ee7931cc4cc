/*
 * Hilt entry point installed in the fragment component; calling injectWifiDeviceListFragment on
 * that component fills the given WifiDeviceListFragment's injected members.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WifiDeviceListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WifiDeviceListFragment_GeneratedInjector {
  void injectWifiDeviceListFragment(WifiDeviceListFragment wifiDeviceListfragment);
}
