/*
 * Fragment-component entry point for Hilt; its one method passes a
 * RepairShippingConfirmationFragment to the component so its dependencies get injected.
 */
package com.lanteren.android.presentation.screen.repairs.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairShippingConfirmationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairShippingConfirmationFragment_GeneratedInjector {
  void injectRepairShippingConfirmationFragment(RepairShippingConfirmationFragment repairShippingConfirmationFragment);
}
