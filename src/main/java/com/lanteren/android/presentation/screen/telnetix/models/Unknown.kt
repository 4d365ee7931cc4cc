/*
 * Section subtype with no data, one shared singleton instance everywhere.
 */
package com.lanteren.android.presentation.screen.telnetix.models

object Unknown : TelneTixSectionUiModel()
