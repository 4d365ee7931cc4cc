/*
 * Hilt entry point installed in the fragment component; its single method lets that component
 * supply the dependencies of a RepairDetailAddressBookFragment instance.
 */
package com.lanteren.android.presentation.screen.repairs.detail.addressbook;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RepairDetailAddressBookFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RepairDetailAddressBookFragment_GeneratedInjector {
  void injectRepairDetailAddressBookFragment(RepairDetailAddressBookFragment repairDetailAddressBookFragment);
}
