/*
 * Base activity that injects a ThankYouActivity's dependencies once. Both constructors register a
 * listener that calls inject when the activity's context becomes available. inject finds the
 * activity component through this object and hands the activity to
 * ThankYouActivity_GeneratedInjector.
 */
package com.lanteren.android.presentation.screen.thankyou;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ThankYouActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_ThankYouActivity() {
    _initHiltInternal();
  }

  public Hilt_ThankYouActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_ThankYouActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    // The injected flag is set before the component call, so repeated calls do nothing. The casts
    // require the subclass to be a ThankYouActivity that also implements
    // GeneratedComponentManagerHolder, or a ClassCastException follows.
    if (!injected) {
      injected = true;
      ((ThankYouActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectThankYouActivity(UnsafeCasts.<ThankYouActivity>unsafeCast(this));
    }
  }
}
