/*
 * Hilt entry point installed in the activity component; Hilt_WishlistActivity calls its single
 * method to inject WishlistActivity's members.
 */
package com.lanteren.android.presentation.screen.wishlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WishlistActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WishlistActivity_GeneratedInjector {
  void inject(WishlistActivity wishlistActivity);
}
