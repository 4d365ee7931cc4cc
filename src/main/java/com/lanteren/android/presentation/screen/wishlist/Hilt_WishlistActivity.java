/*
 * Base activity that performs Hilt member injection once. Both constructors register a
 * context-available listener that calls inject(). inject() casts the activity to a component
 * holder and hands it to WishlistActivity's generated injector.
 */
package com.lanteren.android.presentation.screen.wishlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WishlistActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_WishlistActivity() {
    _initHiltInternal();
  }

  public Hilt_WishlistActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Setting the flag first means a repeated call from the listener or a subclass returns
      // without injecting the members a second time.
      injected = true;
      ((WishlistActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
