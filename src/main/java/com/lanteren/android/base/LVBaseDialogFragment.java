/*
 * Base dialog fragment that adds no behavior; its onCreate only forwards to DialogFragment.
 */
package com.lanteren.android.base;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

/***
 * Base Dialog Fragment class
 * generic dialog
 * 
 */
public class LVBaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

}
