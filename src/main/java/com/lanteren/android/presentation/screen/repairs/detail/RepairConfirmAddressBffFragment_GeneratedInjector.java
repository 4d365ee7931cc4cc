/*
 * Hilt entry point installed in the fragment component; its single method lets that component
 * supply the dependencies of a RepairConfirmAddressBffFragment.
 */
package com.lanteren.android.presentation.screen.repairs.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairConfirmAddressBffFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairConfirmAddressBffFragment_GeneratedInjector {
  void injectRepairConfirmAddressBffFragment(RepairConfirmAddressBffFragment repairConfirmAddressBffFragment);
}
