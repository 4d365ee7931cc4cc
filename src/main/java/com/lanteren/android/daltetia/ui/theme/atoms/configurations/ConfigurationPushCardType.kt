/*
 * Two push card kinds, Content and Service, chosen through ConfigurationPushCardContent.type.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

enum class ConfigurationPushCardType {
    Content,
    Service
}
