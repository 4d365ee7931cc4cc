package com.lanmezo.pratik.extensions

import android.net.Uri
import android.widget.ImageView

/** Shows the picture at [uri], then calls [onLoaded]. */
fun ImageView.load(uri: Uri, onLoaded: () -> Unit) {
    setImageURI(uri)
    onLoaded()
}
