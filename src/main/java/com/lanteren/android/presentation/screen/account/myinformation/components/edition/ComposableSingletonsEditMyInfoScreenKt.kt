/*
 * Renders the edit-my-info screen in the preview pane from a fixed view state, so its layout can
 * be checked without a view model. The view state is built from mockMyInfo and an empty form. The
 * two previews differ only in their flags: one sets isCN and isChinaPrivacy to false, and the
 * other sets both to true.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components.edition

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoFeatureFlags
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoLocaleFlags
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.account.myinformation.models.mockMyInfo
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

@Preview
@Composable
private fun EditMyInfoScreenPreview() {
    // The snackbar state is passed in positionally, followed by three no-op callbacks, so taps in
    // the preview do nothing; the second callback takes two arguments and ignores both.
    EditMyInfoScreen(
        MyInformationViewState(
            localeFlags = MyInfoLocaleFlags(isCN = false),
            featureFlags = MyInfoFeatureFlags(isChinaPrivacy = false),
            myInfo = mockMyInfo,
            formUi = FormUiModel.empty(),
        ),
        SnackbarHostState(),
        {},
        { _, _ -> },
        {},
    )
}

@Preview
@Composable
private fun EditMyInfoScreenChinaPrivacyPreview() {
    EditMyInfoScreen(
        MyInformationViewState(
            localeFlags = MyInfoLocaleFlags(isCN = true),
            featureFlags = MyInfoFeatureFlags(isChinaPrivacy = true),
            myInfo = mockMyInfo,
            formUi = FormUiModel.empty(),
        ),
        SnackbarHostState(),
        {},
        { _, _ -> },
        {},
    )
}
