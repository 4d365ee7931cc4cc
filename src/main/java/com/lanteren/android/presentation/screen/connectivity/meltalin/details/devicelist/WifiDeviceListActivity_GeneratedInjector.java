/*
 * Hilt entry point installed in the activity component; calling injectWifiDeviceListActivity on
 * that component fills the given WifiDeviceListActivity's injected members.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WifiDeviceListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WifiDeviceListActivity_GeneratedInjector {
  void injectWifiDeviceListActivity(WifiDeviceListActivity wifiDeviceListActivity);
}
