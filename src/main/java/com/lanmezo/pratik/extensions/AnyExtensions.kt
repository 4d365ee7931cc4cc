package com.lanmezo.pratik.extensions

import com.google.gson.Gson

/** This model as JSON, by its Gson field names. */
fun Any.toJson(): String = Gson().toJson(this)
