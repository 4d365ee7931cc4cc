package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVTokenProviderNotBindException
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationPushCardType
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationPushCardContent

/**
 * Configuration class for the content of a LVPushCard component.
 *
 * @param content Configuration for the main content section of the card
 * @param service Configuration for the service section of the card
 */
@Immutable
public data class LVPushCardContentConfigs(
    val content: ConfigurationPushCardContent,
    val service: ConfigurationPushCardContent,
)

/**
 * No default: reading this outside a provider throws.
 */
val LocalLVPushCard = staticCompositionLocalOf<LVPushCardContentConfigs> {
    throw LVTokenProviderNotBindException(LVPushCardContentConfigs::class.java.simpleName)
}

/**
 * Builds the push card content styles: a one-line title for content cards, two lines for service
 * cards; intense title over a subtle description.
 */
@Composable
internal fun makePushCardsConfiguration(): LVPushCardContentConfigs = with(LVAppDalteTiaTheme) {
    LVPushCardContentConfigs(
        content = ConfigurationPushCardContent(
            type = ConfigurationPushCardType.Content,
            titleStyle = typography.labelMMedium,
            descriptionStyle = typography.labelSRegular,
            titleColor = colors.sem.contentIntense,
            descriptionColor = colors.sem.contentSubtle,
        ),
        service = ConfigurationPushCardContent(
            type = ConfigurationPushCardType.Service,
            titleMaxLines = 2,
            titleStyle = typography.labelMMedium,
            descriptionStyle = typography.labelSRegular,
            titleColor = colors.sem.contentIntense,
            descriptionColor = colors.sem.contentSubtle,
        ),
    )
}
