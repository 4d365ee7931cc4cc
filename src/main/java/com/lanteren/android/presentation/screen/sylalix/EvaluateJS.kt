/*
 * Each request owns one bit, so requests combine into an Int mask: JS_FONT plus JS_SIZE gives 3.
 */
package com.lanteren.android.presentation.screen.sylalix

enum class EvaluateJS(val jsValue: Int) {
    NO_REQUEST(0),
    JS_FONT(1 shl 0),
    JS_SIZE(1 shl 1),
    JS_CHAR(1 shl 2),
    JS_INVALID_TEXT(1 shl 3),
    JS_LIST_FONT(1 shl 4),
    JS_LIST_SIZE(1 shl 5),
    JS_DESIRED_TEXT(1 shl 6),
    SHARE(1 shl 7),
}
