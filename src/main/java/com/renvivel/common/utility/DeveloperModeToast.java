/*
 * Shows text as a long, centred toast with centred lines, cancelling the toast stored in
 * ToastUtils.toast first so only one is visible. The text field must be set before run is called.
 */
package com.renvivel.common.utility;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.widget.Toast;

import com.renvivel.common.PfCommons;

final class DeveloperModeToast implements Runnable {

    public String text;

    @Override
    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.cancel();
        }
        SpannableString span = new SpannableString(text);
        // The alignment span covers the whole string, from 0 to text.length(), so every line is
        // centred.
        span.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ToastUtils.toast = Toast.makeText(PfCommons.getApplicationContext(), span, Toast.LENGTH_LONG);
        ToastUtils.toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.toast.show();
    }
}
