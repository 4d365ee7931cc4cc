package com.lanteren.android.presentation.screen.wellanix.list.mappers

import com.lanteren.android.presentation.screen.wellanix.detail.mappers.toSelectionTypeUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.wellanix.PersonalSharing
import java.time.format.FormatStyle
import java.util.Locale

/**
 * The creation date is shown in the dispatch's date locale, parsed with the same pattern as the
 * wardrobing detail's date; a date that does not parse is shown as received.
 */
fun PersonalSharing.toPersonalSharingUiModel(locale: Locale): PersonalSharingUiModel =
    PersonalSharingUiModel(
        id = id,
        selectionId = selectionId,
        selectionType = selectionType.toSelectionTypeUiModel(),
        title = title,
        description = description,
        creationDate = DateTimeUtils.formatDateForLocale(
            locale,
            creationDate,
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            FormatStyle.SHORT,
        ) ?: creationDate,
        previewImageUrl = previewImageUrl,
    )
