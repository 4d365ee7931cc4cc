/*
 * Hilt entry point installed in the fragment component, giving ScanMainBottomSheet a way to have
 * its members injected.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ScanMainBottomSheet.class
)
@GeneratedEntryPoint
public interface ScanMainBottomSheet_GeneratedInjector {
  /**
   * Hilt's fragment component implements this method to fill the sheet's injected fields.
   */
  void injectScanMainBottomSheet(
      ScanMainBottomSheet scanMainBottomSheet);
}
