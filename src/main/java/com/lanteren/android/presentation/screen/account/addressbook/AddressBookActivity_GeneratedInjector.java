/*
 * Hilt entry point in the activity component whose single method lets the generated component
 * perform member injection into an AddressBookActivity.
 */
package com.lanteren.android.presentation.screen.account.addressbook;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AddressBookActivity.class
)
public interface AddressBookActivity_GeneratedInjector {
  void injectAddressBook(AddressBookActivity addressBookActivity);
}
