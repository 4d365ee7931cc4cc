/*
 * Keeps four composable lambdas that each draw LVAvatar with the shared mockAvatarItemWithImage
 * and the text "MR". Because they are vals of an object, each lambda is created once, on first
 * access to the object, and then reused.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.account.editavatar.mocks.mockAvatarItemWithImage

/**
 * A Composable Singleton (from the Compose Compiler) that hosts
 * the composable lambdas for [LVAvatar].
 */
public object ComposableSingletonsLVAvatarKt {
  /**
   * Stops after three arguments, leaving any later LVAvatar parameters unset in this call.
   */
  internal val `lambda909447711`: @Composable () -> Unit = {
    LVAvatar(
      null,
      mockAvatarItemWithImage,
      "MR",
    )
  }

  /**
   * This body is identical to lambda-452879620 and lambda1287460081, each passing explicit nulls
   * for the fourth and fifth arguments.
   */
  internal val `lambda-121553295`: @Composable () -> Unit = {
    LVAvatar(
      null,
      mockAvatarItemWithImage,
      "MR",
      null,
      null,
    )
  }

  internal val `lambda-452879620`: @Composable () -> Unit = {
    LVAvatar(
      null,
      mockAvatarItemWithImage,
      "MR",
      null,
      null,
    )
  }

  internal val `lambda1287460081`: @Composable () -> Unit = {
    LVAvatar(
      null,
      mockAvatarItemWithImage,
      "MR",
      null,
      null,
    )
  }
}
