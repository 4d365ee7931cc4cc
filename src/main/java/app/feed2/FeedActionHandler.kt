/*
 * Handles two feed events. Action 0 reads a returned activity result and refreshes the feed when
 * asked to. Any other action opens an order from its string id.
 */
package app.feed2

import androidx.activity.result.ActivityResult
import com.lanteren.android.presentation.screen.feed.FeedViewModel

// action 0 handles an activity result, any other value a card click.
class FeedActionHandler(
    val feedModel: FeedViewModel,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                val activityResult = arg as ActivityResult
                // When the result carries no data, the safe call yields null, which is not equal
                // to true, so no reload happens.
                val shouldReload = activityResult.data
                    ?.getBooleanExtra("EXTRA_RELOAD_ORDERS", false) == true
                if (shouldReload) {
                    feedModel.onRefresh()
                }
            }
            else -> {
                feedModel.onOrderClick(arg as String)
            }
        }
    }
}
