/*
 * Deserializes the build-config mock JSON into a MyInfoUiModel on first use, then returns that
 * cached instance.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

import app.osa.DtoSerializerFactory

private val mockMyInfo by lazy {
    DtoSerializerFactory.instance().deserializeFromJson<MyInfoUiModel>(BuildConfig.MOCK_MY_INFO)
}

fun getMockMyInfo(): MyInfoUiModel {
    return mockMyInfo
}
