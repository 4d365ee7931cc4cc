/*
 * Empty marker interface with no members or behavior of its own.
 */
package com.lanteren.android.presentation.chat

interface ChatHostActivity
