/*
 * Hilt entry point in the activity component whose one method lets the generated component inject
 * members into an AddressEditorActivity.
 */
package com.lanteren.android.presentation.screen.account.addresseditor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AddressEditorActivity.class
)
public interface AddressEditorActivity_GeneratedInjector {
  void injectAddressEditor(AddressEditorActivity addressEditorActivity);
}
