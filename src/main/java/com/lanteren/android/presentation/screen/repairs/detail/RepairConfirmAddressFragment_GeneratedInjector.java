/*
 * Fragment-component entry point for Hilt; its one method injects the dependencies a
 * RepairConfirmAddressFragment needs into that fragment instance.
 */
package com.lanteren.android.presentation.screen.repairs.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairConfirmAddressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairConfirmAddressFragment_GeneratedInjector {
  void injectRepairConfirmAddressFragment(RepairConfirmAddressFragment repairConfirmAddressFragment);
}
