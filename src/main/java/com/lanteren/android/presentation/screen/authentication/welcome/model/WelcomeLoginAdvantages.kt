/*
 * Fixed set of welcome carousel pages. Each page is a singleton whose title and description are
 * string resource ids, resolved only when displayed.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.model

import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel

/**
 * One page of the welcome carousel: an optional title above the advantage text.
 */
sealed class WelcomeLoginAdvantages(
    val title: StringResourceUiModel?,
    val description: StringResourceUiModel,
) {
    /**
     * This is the only page whose title is null, so anything that renders a page must allow a
     * missing title; this page shows only the default description.
     */
    data object Default : WelcomeLoginAdvantages(
        null,
        StringResourceUiModel.ResId(R.string.welcome_advantage_default_description),
    )

    /**
     * data object gives each page equality by type and a toString of its own name, such as
     * ContentCuration.
     */
    data object ContentCuration : WelcomeLoginAdvantages(
        StringResourceUiModel.ResId(R.string.welcome_advantage_content_curation_title),
        StringResourceUiModel.ResId(R.string.welcome_advantage_content_curation_description),
    )

    data object PersonalWishList : WelcomeLoginAdvantages(
        StringResourceUiModel.ResId(R.string.welcome_advantage_wishlist_title),
        StringResourceUiModel.ResId(R.string.welcome_advantage_wishlist_description),
    )

    data object ExclusiveService : WelcomeLoginAdvantages(
        StringResourceUiModel.ResId(R.string.welcome_advantage_exclusive_service_title),
        StringResourceUiModel.ResId(R.string.welcome_advantage_exclusive_service_description),
    )

    data object MyLVAccount : WelcomeLoginAdvantages(
        StringResourceUiModel.ResId(R.string.welcome_advantage_my_account_title),
        StringResourceUiModel.ResId(R.string.welcome_advantage_my_account_description),
    )
}
