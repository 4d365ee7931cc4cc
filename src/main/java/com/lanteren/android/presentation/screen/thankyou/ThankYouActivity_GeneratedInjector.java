/*
 * Declares the one injection method the activity component offers for a ThankYouActivity.
 * Hilt_ThankYouActivity calls it after casting its component to this type.
 */
package com.lanteren.android.presentation.screen.thankyou;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ThankYouActivity.class
)
@GeneratedEntryPoint
public interface ThankYouActivity_GeneratedInjector {
  void injectThankYouActivity(ThankYouActivity unsafeCastedInstance);
}
