/*
 * Text module kinds: a citation or a plain paragraph.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class TelneTixTextModuleTypeUiModel {
    CITATION,
    PARAGRAPH
}
