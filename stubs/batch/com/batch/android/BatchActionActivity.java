// Stand-in for the messaging SDK's action activity (com.batch.android, served by no registry): the
// SDK opens it to run the action of a tapped notification. The stand-in delivers no notification,
// so there is no action to run: it finishes at once.
package com.batch.android;

import android.app.Activity;
import android.os.Bundle;

public class BatchActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
