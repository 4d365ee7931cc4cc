/*
 * Strips every occurrence of a char or substring, and takes the text before the first newline.
 */
package com.lanmezo.pratik.extensions

fun String.remove(c: Char) = this.remove(c.toString())

fun String.remove(string: String) = this.replace(string, "")

val String.firstLine
    get() = this.split("\n").first()
