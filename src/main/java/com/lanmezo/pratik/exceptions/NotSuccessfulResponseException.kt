package com.lanmezo.pratik.exceptions

import okhttp3.ResponseBody

/**
 * A server answer outside 2xx, with its status code and error body.
 */
class NotSuccessfulResponseException(val code: Int, val errorBody: ResponseBody?) :
    RuntimeException("Response not successful: $code")
