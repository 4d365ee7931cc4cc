/*
 * Performs one fixed UI action, chosen by the integer mode given at construction, each time it is
 * invoked as a no-argument function. Most modes start a screen or close one and yield Unit, while
 * mode 2 yields a computed width. Modes 0 and 3 do the same thing. Modes that go through
 * findActivity do nothing when the context resolves to no activity.
 */
package app.callbacks5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.getScreenWidth
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.feed.FeedDestinations
import com.lanteren.android.presentation.screen.feed.toIntent
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.plp.activities.PLPDestinations
import com.lanteren.android.presentation.screen.plp.activities.toIntent
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity

class NavigationAction(private val context: Context, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // The result here is whatever startIntentActivity returns, not Unit.
            0 -> context.startIntentActivity(
                PLPDestinations.ToWishlistPage.toIntent(context),
            )

            1 -> {
                // Because of the safe call, a context with no activity behind it neither finishes
                // anything nor fails.
                context.findActivity()?.finish()
                Unit
            }

            // This is eighty percent of the screen width, truncated toward zero: a width of 1080
            // gives 864.
            2 -> (context.getScreenWidth() * 0.8).toInt()
            3 -> context.startIntentActivity(
                PLPDestinations.ToWishlistPage.toIntent(context),
            )

            4 -> {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package-scheme URI built from the context's package name points the
                    // settings intent at that package's details page.
                    data = Uri.fromParts(
                        "package",
                        context.packageName,
                        null,
                    )
                    // Unlike the other launching branches, this one starts from the context itself
                    // rather than from a found activity.
                    context.startActivity(this)
                }
                Unit
            }

            5 -> {
                context.findActivity()?.run {
                    startIntentActivity(FeedDestinations.ToLVPassPage.toIntent(this))
                }
                Unit
            }

            6 -> {
                context.findActivity()?.run {
                    startIntentActivity(
                        FeedDestinations.ToLoginPage(
                            LoginContext.CONTENT_CURATION,
                        ).toIntent(this),
                    )
                }
                Unit
            }

            7 -> {
                context.findActivity()?.run {
                    startIntentActivity(
                        FeedDestinations.ToRegisterPage(
                            LoginContext.CONTENT_CURATION,
                        ).toIntent(this),
                    )
                }
                Unit
            }

            8 -> {
                context.findActivity()?.run {
                    startIntentActivity(FeedDestinations.ToPrivacyPolicyPage.toIntent(this))
                }
                Unit
            }

            9 -> {
                context.findActivity()?.startActivity(WishlistActivity.createIntent(context, true))
                Unit
            }

            else -> {
                // Any mode outside 0 to 9, including negative ones, lands here and opens the main
                // screen on the catalog destination.
                context.findActivity()?.startActivity(
                    MainActivity.createIntent(
                        context,
                        MainTopLevelDestination.CATALOG,
                    ),
                )
                Unit
            }
        }
    }
}
