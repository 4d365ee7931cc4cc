package com.lanteren.android.presentation.chat

import android.content.Intent

/** Takes the activity results its host forwards (the chat's file picker answers on code 2). */
interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
