/*
 * Declares an empty view contract for the KeepAll detail screen.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.keepall

interface KeepAllDetailView
