package com.lanmezo.pratik.misc

/** Marks a branch that is meant to do nothing. */
fun doNothing() = Unit
