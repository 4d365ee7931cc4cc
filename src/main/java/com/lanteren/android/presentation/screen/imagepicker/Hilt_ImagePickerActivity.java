/*
 * Performs Hilt field injection for ImagePickerActivity, deferred until the activity's Context
 * becomes available. Both constructors add a listener that calls inject(). inject() looks up the
 * component via GeneratedComponentManagerHolder and hands the activity to
 * ImagePickerActivity_GeneratedInjector.
 */
package com.lanteren.android.presentation.screen.imagepicker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ImagePickerActivity extends BaseActivity {
  public Hilt_ImagePickerActivity() {
    _initHiltInternal();
  }

  public Hilt_ImagePickerActivity(int contentLayoutId) {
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

  private boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      // The casts pass through Object, so any mismatch shows up only at runtime: if this object is
      // not a GeneratedComponentManagerHolder and an ImagePickerActivity, the cast throws
      // ClassCastException.
      injected = true;
      ((ImagePickerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectImagePickerActivity((ImagePickerActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
