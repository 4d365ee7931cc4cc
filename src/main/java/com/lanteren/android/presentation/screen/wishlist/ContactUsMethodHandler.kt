/*
 * Routes a chosen contact method to one of two hosts, selected by kind. For kinds 0, 1 and 2,
 * target is cast to WishlistActivity and its link handler opens the method. Any other kind casts
 * target to WebViewFragment, which navigates through its contact-us navigator using the hosting
 * activity. first and second pass through unchanged.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.webview.WebViewFragment

class ContactUsMethodHandler(private val first: Int, private val second: Int, private val kind: Int, private val target: Any) : Function1<ContactUsMethod, Unit> {
  override fun invoke(contactUsMethod: ContactUsMethod) {
    // kind must match the runtime type of target, or the cast throws ClassCastException; kinds 0,
    // 1 and 2 follow identical paths.
    when (kind) {
      0 -> (target as WishlistActivity).linkHandler.openContactMethod((target as WishlistActivity), contactUsMethod, first, second, (target as WishlistActivity).chatAttachable)
      1 -> (target as WishlistActivity).linkHandler.openContactMethod((target as WishlistActivity), contactUsMethod, first, second, (target as WishlistActivity).chatAttachable)
      2 -> (target as WishlistActivity).linkHandler.openContactMethod((target as WishlistActivity), contactUsMethod, first, second, (target as WishlistActivity).chatAttachable)
      else -> (target as WebViewFragment).contactUsNavigator.navigate((target as WebViewFragment).requireActivity(), contactUsMethod, first, second, (target as WebViewFragment).chatAttachable)
    }
  }
}
