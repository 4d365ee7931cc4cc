package com.lanmezo.universal.internal.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

/** Base of the SDK's call dialogs: subclasses take their host (listener) in onAttachToContext. */
public class BaseDialogFragment extends AppCompatDialogFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    public void onAttachToContext(Context context) {
    }
}
