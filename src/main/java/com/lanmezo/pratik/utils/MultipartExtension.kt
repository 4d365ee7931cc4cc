package com.lanmezo.pratik.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Transforms a string to a MultipartBody.Part object named "file" with an image/jpeg body.
 */
fun String.toMultipartBody(): MultipartBody.Part {
    // The string's characters, as UTF-8, become the body, with the content type set to image/jpeg.
    val mediaType = "image/jpeg".toMediaType()
    val fileRequestBody = this.toRequestBody(mediaType)
    // The part name is "file" and the filename is "blob".
    return MultipartBody.Part.createFormData("file", "blob", fileRequestBody)
}
