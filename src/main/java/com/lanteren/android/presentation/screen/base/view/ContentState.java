/*
 * Which kind of content a screen shows: none, data, empty, or error.
 */
package com.lanteren.android.presentation.screen.base.view;

public enum ContentState {
    NONE,
    CONTENT,
    EMPTY,
    ERROR,
}
