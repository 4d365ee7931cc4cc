/*
 * Packs a dozen unrelated callbacks into one Function1 class, and the integer kind fixed at
 * construction picks which one runs. Each call to invoke casts the stored owner, arg and the
 * incoming parameter to the types that kind expects, so whoever builds the object must pair every
 * kind with matching objects or the call fails with a cast error. Most kinds open a contact-us
 * flow from a repair, cart or remote-repair form fragment, passing the current value of a State.
 * Other kinds report a slideshow page change, fill accessibility semantics for a look item, add
 * items to a lazy list, or check typed text. Kind 9 returns a Boolean and every other kind returns
 * Unit.
 */
package app.lambdas2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.cart.NativeCartFragment
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixListContentTypeLambda
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixListItemLambda
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffFragment
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormFragment
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.feed.models.toTrackingHit
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.plp.components.subcomponents.DispatchLambda
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailsFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairPaymentFailedFragment
import com.lanteren.foundation.model.domain.model.analytics.Hit

/** Shared one-argument callback; [kind] selects which behaviour [invoke] runs. */
public class ActionLambda(public val owner: Any, public val index: Int, public val arg: Any, public val kind: Int) : Function1<Any, Any> {

  /**
   * Takes index and arg in swapped positions and only reorders them before delegating, so both
   * constructors yield identical objects.
   */
  public constructor(owner: Any, arg: Any, index: Int, kind: Int) : this(owner, index, arg, kind)

  /**
   * Dispatches on kind with no range check: kinds 0 to 11 have their own branch, and any other
   * value, including negatives, falls to the else branch.
   */
  public override operator fun invoke(p1: Any): Any = when (kind) {
    0 -> {
    val method = p1 as ContactUsMethod
    // The State is read when invoke runs, not when the lambda is built, so the navigator always
    // gets the latest value; a Long 3 becomes the Int 3, and a null value fails the Number cast
    // and throws.
    val intValue = ((arg as State<*>).value as Number).toInt()
    val fragment = owner as RepairConfirmAddressBffFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    // requireActivity throws IllegalStateException if the fragment is no longer attached when the
    // callback fires.
    val activity: FragmentActivity = fragment.requireActivity()
    val attachable: ChatAttachable = fragment.chatAttachable
    // index travels unchanged as the fourth navigate argument; kinds 1 to 4, 6, 10 and 11 repeat
    // this shape and differ only in the fragment class that owner is cast to.
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    1 -> {
    val method = p1 as ContactUsMethod
    val intValue = ((arg as State<*>).value as Number).toInt()
    val fragment = owner as RepairConfirmAddressFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    val activity: FragmentActivity = fragment.requireActivity()
    val attachable: ChatAttachable = fragment.chatAttachable
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    2 -> {
    val method = p1 as ContactUsMethod
    val intValue = ((arg as State<*>).value as Number).toInt()
    val fragment = owner as RepairDetailBffFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    val activity: FragmentActivity = fragment.requireActivity()
    val attachable: ChatAttachable = fragment.chatAttachable
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    3 -> {
    val method = p1 as ContactUsMethod
    val intValue = ((arg as State<*>).value as Number).toInt()
    val fragment = owner as RepairDetailsFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    val activity: FragmentActivity = fragment.requireActivity()
    val attachable: ChatAttachable = fragment.chatAttachable
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    4 -> {
    val method = p1 as ContactUsMethod
    val intValue = ((arg as State<*>).value as Number).toInt()
    val fragment = owner as RepairPaymentFailedFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    val activity: FragmentActivity = fragment.requireActivity()
    val attachable: ChatAttachable = fragment.chatAttachable
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    5 -> {
    val page = p1 as Int
    val model = arg as FeedSectionUiModel.FeedSlideShowUiModel
    val id = model.id
    val size = model.slides.size
    val tracker = owner as FeedTracker
    // index is shifted by one before the event is built, so a slideshow stored at index 0 is
    // reported as 1, next to the received page and the slide count.
    val hit: Hit = toTrackingHit(FeedTrackingUiModel.OnSlideShowPageChangeEvent(id, index + 1, page, size))
    tracker.tracker.track(hit)
    Unit

    };

    6 -> {
    val method = p1 as ContactUsMethod
    val fragment = owner as NativeCartFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    val activity: FragmentActivity = fragment.requireActivity()
    // Here the activity is fetched before the State is read, so an unattached fragment throws
    // before the State value is touched.
    val intValue = ((arg as State<*>).value as Number).toInt()
    val attachable: ChatAttachable = fragment.chatAttachable
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    7 -> {
    val receiver = p1 as SemanticsPropertyReceiver
    val model = owner as LookUiModel
    // Joins number and name with two spaces; number 3 and name Rose give "3  Rose".
    receiver.contentDescription = "${model.number}  ${model.name}"
    receiver.role = Role.Button
    // Row 0 with span 1 and column index with span 1 place each look as a cell in a single-row
    // collection, so the look at index 4 is announced as column 4.
    receiver.collectionItemInfo = CollectionItemInfo(0, 1, index, 1)
    // arg must be a one-argument function, and it is wrapped together with model to form the click
    // action.
    receiver.onClick(action = DispatchLambda(20, arg as Function1<*, *>, model))
    Unit

    };

    8 -> {
    val scope = p1 as LazyListScope
    val list = owner as List<*>
    // Passes list.size as the item count and null keys, so items are identified by position;
    // content type and item content both read the same owner list, and arg is handed to the item
    // content as its callback.
    scope.items(
      list.size,
      null,
      SylaLixListContentTypeLambda(list),
      composableLambdaInstance(-1091073711, true, SylaLixListItemLambda(list, arg as Function1<*, *>, list, index)) as @Composable LazyItemScope.(Int) -> Unit,
    )
    Unit

    };

    9 -> {
    // Accepts the text only if it does not match the pattern and is at most `index` characters long;
    // a match runs the callback instead.
    val newText = p1 as String
    // Stays false when the callback branch runs, so that path never accepts the text.
    var accepted = false
    if (Regex(owner as String).a(newText)) {
      (arg as Function0<*>).invoke()
    } else if (newText.length <= index) {
      accepted = true
    }
    accepted

    };

    10 -> {
    val method = p1 as ContactUsMethod
    val intValue = ((arg as State<*>).value as Number).toInt()
    val fragment = owner as DistantRepairFormBffFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    val activity: FragmentActivity = fragment.requireActivity()
    val attachable: ChatAttachable = fragment.chatAttachable
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    11 -> {
    val method = p1 as ContactUsMethod
    val intValue = ((arg as State<*>).value as Number).toInt()
    val fragment = owner as DistantRepairFormFragment
    val navigator: ContactUsNavigator = fragment.contactUsNavigator
    val activity: FragmentActivity = fragment.requireActivity()
    val attachable: ChatAttachable = fragment.chatAttachable
    navigator.navigate(activity, method, intValue, index, attachable)
    Unit

    };

    else -> {
    // Every kind outside 0 to 11 lands here; owner must be a three-argument function, and it is
    // called with arg as the category, the selected option and index.
    val selectedOption = p1 as CategoryOptionUiModel
    (owner as (ProductExchangeCategoryUiModel, CategoryOptionUiModel, Int) -> Unit).invoke(arg as ProductExchangeCategoryUiModel, selectedOption, index)
    Unit

    };
  }
}
