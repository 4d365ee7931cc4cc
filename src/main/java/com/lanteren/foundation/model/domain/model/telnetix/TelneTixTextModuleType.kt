/*
 * Two kinds of text module: a citation or a paragraph.
 */
package com.lanteren.foundation.model.domain.model.telnetix

enum class TelneTixTextModuleType {
    CITATION,
    PARAGRAPH
}
