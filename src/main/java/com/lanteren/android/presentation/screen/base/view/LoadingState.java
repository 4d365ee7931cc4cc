/*
 * Loading phase of a screen: idle, loading, or offering a retry.
 */
package com.lanteren.android.presentation.screen.base.view;

public enum LoadingState {
    NONE,
    LOADING,
    RETRY,
}
