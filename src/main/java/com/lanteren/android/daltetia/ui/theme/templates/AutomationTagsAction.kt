/*
 * Requires each implementing type to expose a testTag string.
 */
package com.lanteren.android.daltetia.ui.theme.templates

interface AutomationTagsAction {
    val testTag: String
}
