package com.lanmezo.universal.extensions

import com.lanmezo.universal.model.Session

/** The session of the running scenario's current step, or null (written from its callers). */
fun getSession(): Session? = Session.get()
