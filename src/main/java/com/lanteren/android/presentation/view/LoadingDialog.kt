/*
 * A modal dialog that shows the dialog_progress layout with no window background and cannot be
 * dismissed by the back key or outside taps.
 */
package com.lanteren.android.presentation.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.lanteren.android.R

public class LoadingDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress)
        window?.setBackgroundDrawable(null)
        setCancelable(false)
    }
}
