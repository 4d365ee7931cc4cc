package com.lanteren.android.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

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
