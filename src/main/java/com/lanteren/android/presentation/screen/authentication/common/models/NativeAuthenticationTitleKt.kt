/*
 * Holds fixed, ordered lists of title and subtitle pairs for the native register and
 * forgot-password flows. Each entry wraps two string resource ids as StringResourceUiModel.ResId
 * and adds the two automation tag strings. The lists are plain top-level values built once when
 * the file's class loads. Nothing here selects an entry, so a caller indexing by position gets a
 * different pairing if entries are reordered.
 */
@file:JvmName("NativeAuthenticationTitleKt")

package com.lanteren.android.presentation.screen.authentication.common.models

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Has four entries, and the second and third share the same title resource, differing only in
 * subtitle. The first three also share identical tag strings, so only the fourth entry can be told
 * apart by its tags.
 */
val nativeRegisterTitles = listOf(
    NativeAuthenticationTitle(
        title = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_title_create_account),
        subtitle = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_description),
        automationTagTitle = "nativeRegister_title_text",
        automationTagSubtitle = "nativeRegister_description_text",
    ),
    NativeAuthenticationTitle(
        title = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_title_information),
        subtitle = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_description2),
        automationTagTitle = "nativeRegister_title_text",
        automationTagSubtitle = "nativeRegister_description_text",
    ),
    NativeAuthenticationTitle(
        title = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_title_information),
        subtitle = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_description3),
        automationTagTitle = "nativeRegister_title_text",
        automationTagSubtitle = "nativeRegister_description_text",
    ),
    NativeAuthenticationTitle(
        title = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_title_activate_account),
        subtitle = StringResourceUiModel.ResId(CoreR.string.mylv_native_register_description_activation_code),
        automationTagTitle =
        "nativeRegister_titleActivateAccount_text",
        automationTagSubtitle =
        "nativeRegister_descriptionActivationCode_text",
    ),
)

/**
 * Has three entries, all with the same two tag strings, so tags never distinguish these steps;
 * only the resource ids differ.
 */
val nativeForgetPasswordTitles = listOf(
    NativeAuthenticationTitle(
        title = StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_forgot_password_title),
        subtitle =
        StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_forgot_password_description),
        automationTagTitle = "nativeForgetPassword_title_text",
        automationTagSubtitle = "nativeForgetPassword_description_text",
    ),
    NativeAuthenticationTitle(
        title =
        StringResourceUiModel.ResId(
            CoreR.string.mylv_authent_native_forgot_password_title_reset_code,
        ),
        subtitle =
        StringResourceUiModel.ResId(
            CoreR.string.mylv_authent_native_forgot_password_description_reset_code,
        ),
        automationTagTitle = "nativeForgetPassword_title_text",
        automationTagSubtitle = "nativeForgetPassword_description_text",
    ),
    NativeAuthenticationTitle(
        title =
        StringResourceUiModel.ResId(
            CoreR.string.mylv_authent_native_forgot_password_create_new_password_title,
        ),
        subtitle =
        StringResourceUiModel.ResId(
            CoreR
                .string.mylv_authent_native_forgot_password_create_new_password_description,
        ),
        automationTagTitle = "nativeForgetPassword_title_text",
        automationTagSubtitle = "nativeForgetPassword_description_text",
    ),
)
