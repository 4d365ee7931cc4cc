/*
 * Shows an FAQ screen as an expandable list of questions and answers, and sends each page view and
 * each open or close of an entry to the view model as a tracking hit. onCreate registers the
 * activity with the view model and tracks the page screen. It then builds the adapter with this
 * activity as its listener, and either shows the items passed in the intent or asks the view model
 * to load the list for the FAQ type. Results come back through the FaqView methods: showItems
 * fills the adapter, and showError shows a generic toast. The intent must carry a FaqType, which
 * both companion factories put in; onDestroy unregisters the view.
 */
package com.lanteren.android.presentation.screen.connectivity.faq

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.lanteren.android.presentation.databinding.ActivityFaqBinding
import com.lanteren.android.presentation.extensions.setHeading
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.screen.connectivity.faq.models.FaqTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.views.showToast
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqActivity : Hilt_FaqActivity(), FaqView, FaqAdapter.Listener {

    // region Variables

    private val viewModel by viewModels<FaqViewModel>()

    private lateinit var binding: ActivityFaqBinding

    /**
     * Null when the screen is started through createIntent, which puts in no category.
     */
    private val categoryId by lazy { intent.getStringExtra(EXTRA_CATEGORY_ID) }
    /**
     * A missing extra makes this cast throw on first access, and that first access happens in
     * onCreate when the page screen is tracked.
     */
    private val faqType by lazy { intent.getSerializableExtra(EXTRA_FAQTYPE) as FaqType }

    /**
     * Read from the list each time. It is null before onCreate sets the adapter, and in that case
     * showItems does nothing.
     */
    private val adapter: FaqAdapter? get() = binding.faqList.expandableListAdapter as? FaqAdapter

    // endregion

    // region FaqView

    override fun showItems(inAppDispatch: InAppDispatch, items: List<FaqItem>) {
        // Replaces the whole list rather than merging, so a second delivery shows only the new
        // items.
        adapter?.let { adapter ->
            adapter.dispatch = inAppDispatch
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError(error: Throwable) {
        // Posts the toast to the main thread, so the view model may report the error from any
        // thread.
        runOnUiThread { toastError() }
    }

    private fun toastError() = showToast(CoreR.string.error_generic)

    // endregion

    // region FaqAdapter.Listener

    override fun onItemClosed(position: Int) {
        viewModel.trackHit(
            hit = FaqTrackingUiModel.CloseFaqItemEvent(
                faqType = faqType,
                questionPosition = position,
                categoryId = categoryId
            )
        )
    }

    override fun onItemOpened(position: Int) {
        viewModel.trackHit(
            hit = FaqTrackingUiModel.OpenFaqItemEvent(
                faqType = faqType,
                questionPosition = position,
                categoryId = categoryId
            )
        )
    }

    /**
     * Unlike the item callbacks, this uses the category the adapter passes in, which is the same
     * value given to its constructor in onCreate.
     */
    override fun onQuestionClosed(position: Int, categoryId: String?) {
        viewModel.trackHit(
            hit = FaqTrackingUiModel.CloseFaqQuestionEvent(
                faqType = faqType,
                questionPosition = position,
                categoryId = categoryId
            )
        )
    }

    override fun onQuestionOpened(position: Int, categoryId: String?) {
        viewModel.trackHit(
            hit = FaqTrackingUiModel.OpenFaqQuestionEvent(
                faqType = faqType,
                questionPosition = position,
                categoryId = categoryId
            )
        )
    }

    // endregion

    // region Main Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this activity as the FaqView before any request is made; removeView in
        // onDestroy undoes this.
        viewModel.addView(this, this)
        // Runs on every onCreate, so recreating the activity tracks the page again.
        viewModel.trackHit(hit = FaqTrackingUiModel.FaqPageScreen(faqType = faqType, categoryId = categoryId))

        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        binding.toolbar.toolbar.toolbarTitle.apply {
            text = getString(CoreR.string.rml_faq)
            setHeading()
        }

        // The adapter must be in place before the items are requested, because showItems reaches
        // it only through the list's current adapter.
        binding.faqList.setAdapter(FaqAdapter(type = faqType, categoryId = categoryId, listener = this))

        // Items passed in the intent are shown directly, otherwise they are loaded for the FAQ type
        val passedItems = intent?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayListExtra(EXTRA_ITEMS, FaqItemUiModel::class.java)
            } else {
                it.getParcelableArrayListExtra<FaqItemUiModel>(EXTRA_ITEMS)
            }
        }?.filterIsInstance<FaqItemUiModel>()

        // An EXTRA_ITEMS list that is present but empty still goes to displayItemList. For
        // example, an intent from createIntent has no such extra, so passedItems is null and the
        // list for faqType is fetched instead.
        passedItems?.let { items ->
            viewModel.displayItemList(itemList = items.map { item -> FaqItem(item.question, item.answer) })
        } ?: kotlin.run {
            viewModel.getFaqItemList(faqType = faqType)
        }
    }

    override fun onDestroy() {
        viewModel.removeView(this)
        super.onDestroy()
    }

    /**
     * Closes the screen when the toolbar's up arrow is pressed, instead of navigating to a parent
     * activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // endregion

    companion object {
        private const val EXTRA_ITEMS = "ITEMS"
        private const val EXTRA_CATEGORY_ID = "CATEGORY_ID"
        private const val EXTRA_FAQTYPE = "FAQ_TYPE"

        val TAG: String = FaqActivity::class.java.simpleName

        /**
         * Sets only the type, so the screen loads its own items and tracks hits with a null
         * category.
         */
        fun createIntent(context: Context, faqType: FaqType) = Intent(context, FaqActivity::class.java)
            .putExtra(EXTRA_FAQTYPE, faqType)

        /**
         * Copies the items into a new ArrayList before putting them in the intent.
         */
        fun createIntentWithItems(
            context: Context,
            items: ArrayList<FaqItemUiModel>,
            categoryId: String?,
            faqType: FaqType
        ) = Intent(context, FaqActivity::class.java)
            .putParcelableArrayListExtra(EXTRA_ITEMS, ArrayList(items))
            .putExtra(EXTRA_CATEGORY_ID, categoryId)
            .putExtra(EXTRA_FAQTYPE, faqType)
    }
}
