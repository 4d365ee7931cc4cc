/*
 * Defines a fixed sample InAppDispatch for France with French language, France region and resource
 * locale, BoLocaleId fr_FR, order 4, display name France and e-commerce enabled.
 */
package com.lanteren.android.presentation.screen.options.dispatch.models

import com.lanteren.foundation.model.domain.model.dispatch.BoLocaleId
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode

/**
 * As a top-level val it is created once, when the file is first loaded, and every reader gets that
 * same instance.
 */
val inAppDispatchMock = InAppDispatch(
    id = InAppDispatch.Id("ba8be9d3-39d6-49df-9897-759fe881c9c0"),
    dispatchLocale = DispatchLocale(
        languageCode = LanguageCode.FRENCH,
        regionCode = RegionCode.FRANCE,
    ),
    boLocaleId = BoLocaleId("fr_FR"),
    resourceLocale = ResourceLocale.FRANCE,
    order = 4,
    displayName = "France",
    name = "France",
    isECommerce = true,
    flagUrl = "https://pass-api-prp.brand.example/api/publication/media/142/file",
)
