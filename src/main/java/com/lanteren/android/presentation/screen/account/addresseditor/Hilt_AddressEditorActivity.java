/*
 * Hilt base for the address editor activity on top of BaseActivity. Either constructor registers a
 * context-available listener that triggers inject(). inject() casts itself to
 * GeneratedComponentManagerHolder to get the component, then has it inject the editor activity's
 * members.
 */
package com.lanteren.android.presentation.screen.account.addresseditor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddressEditorActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_AddressEditorActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_AddressEditorActivity(int contentLayoutId) {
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
      // Flipped before the component is touched, so a second context callback on the same instance
      // skips injection entirely.
      injected = true;
      AddressEditorActivity_GeneratedInjector injector = ((AddressEditorActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      AddressEditorActivity addressEditorActivity = UnsafeCasts.unsafeCast(this);
      injector.injectAddressEditor(addressEditorActivity);
    }
  }
}
