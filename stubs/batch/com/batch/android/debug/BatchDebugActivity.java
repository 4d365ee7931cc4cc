// Stand-in for the push SDK's debug screen (com.batch.android.debug), which no registry serves: only
// the window-insets callback its listener calls; the insets pass through unchanged.
package com.batch.android.debug;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class BatchDebugActivity {

    private BatchDebugActivity() {}

    public static WindowInsetsCompat w(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
