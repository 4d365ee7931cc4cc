/*
 * Shows a two-column grid of FAQ categories for the device family given by the FaqCategoryType in
 * the launching intent, plus a list of PDF documentation links when categories carry PDFs.
 * onCreate sends a screen tracking hit, builds the toolbar, grid and header image, then registers
 * with the view model and asks it for the categories; results come back through showFaqCategories
 * or showError. Tapping a category opens FaqActivity with its questions, tapping a PDF opens
 * PDFViewerActivity, and taps send tracking hits through the view model's tracker. The activity
 * unregisters from the view model in onDestroy.
 */
package com.lanteren.android.presentation.screen.connectivity.faqcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ActivityFaqCategoryListBinding
import com.lanteren.android.presentation.extensions.makeVisible
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.screen.connectivity.earphone.models.EarphoneTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.faq.FaqItemUiModel
import com.lanteren.android.presentation.screen.connectivity.earphone.models.toHit
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.toTrackingHit
import com.lanteren.android.presentation.view.divider.SimpleGridDivider
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqPdf
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.resources.phrase.CoreR.string
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqCategoriesActivity : Hilt_FaqCategoriesActivity(), FaqCategoriesView {

    lateinit var binding: ActivityFaqCategoryListBinding

    /**
     * Resolved on first access and then cached; the non-null cast means starting this activity
     * without the extra set by createIntent makes the cast fail.
     */
    private val faqCategoryType: FaqCategoryType by lazy {
        intent.extras?.getSerializable(EXTRA_CATEGORY_TYPE) as FaqCategoryType
    }

    private val viewModel: FaqCategoriesViewModel by viewModels()

    /**
     * Adapter of the FAQ category list (recycler_faq), null until it is set in [onCreate]
     */
    private val adapter
        get() = binding.recyclerFaq.adapter as? FaqCategoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The when yields a hit only for EARPHONES and the two light-up types; any other type
        // gives null, so the let below is skipped and no screen hit is sent. It runs on every
        // onCreate, including recreation.
        with(faqCategoryType) {
            when (this) {
                FaqCategoryType.EARPHONES -> EarphoneTrackingUiModel.FaqCategoriesScreen.toHit()
                FaqCategoryType.LIGHT_UP_KEEP_ALL -> LVLightUpTrackingUiModel.FaqScreen(LVLightUpDeviceType.KEEPALL).toTrackingHit()
                FaqCategoryType.LIGHT_UP_SNEAKERS -> LVLightUpTrackingUiModel.FaqScreen(LVLightUpDeviceType.X408PAIR).toTrackingHit()
                else -> null // Other devices are not tracked
            }
        }?.let {
            viewModel.tracker.sendHit(it)
        }

        // The binding must be created before anything below touches views, including the adapter
        // getter.
        binding = ActivityFaqCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        binding.layoutToolbar.toolbar.apply {
            textTitle.text = getString(string.rml_faq)
            textTitle.makeVisible()
        }

        with(binding.recyclerFaq) {
            layoutManager = GridLayoutManager(this@FaqCategoriesActivity, NUMBER_CATEGORY_PER_ROW)
            // The light-up click callback ignores the device type passed by the adapter and
            // derives it from faqCategoryType: LIGHT_UP_SNEAKERS gives X408PAIR, any other type
            // gives KEEPALL. The open callback copies each category item's question and answer
            // into an ArrayList of FaqItemUiModel for the intent.
            adapter = FaqCategoriesAdapter(
                faqCategoryType,
                { category, faqType ->
                    startActivity(
                        FaqActivity.createIntentWithItems(
                            this@FaqCategoriesActivity,
                            ArrayList(category.items.map { FaqItemUiModel(question = it.question, answer = it.answer) }),
                            categoryId = category.id,
                            faqType = faqType
                        )
                    )
                },
                { categoryId: String? ->
                    trackEarphoneFaqCategoryClick(categoryId)
                },
                { categoryId: String?, _: LVLightUpDeviceType? ->
                    trackLightUpFaqCategoryClick(
                        categoryId,
                        if (faqCategoryType == FaqCategoryType.LIGHT_UP_SNEAKERS) LVLightUpDeviceType.X408PAIR else LVLightUpDeviceType.KEEPALL
                    )
                }
            )

            addItemDecoration(
                SimpleGridDivider(
                    color = ContextCompat.getColor(this@FaqCategoriesActivity, R.color.off_white)
                )
            )
        }

        // This when is used as a value with no else branch, so each FaqCategoryType needs its own
        // header drawable here.
        binding.imageHeader.setImageResource(
            when (faqCategoryType) {
                FaqCategoryType.EARPHONES -> R.drawable.faq_earphones_header
                FaqCategoryType.WATCH_V3 -> R.drawable.faq_categories_watch_v3
                FaqCategoryType.SPEAKER_TRUNK -> R.drawable.faq_categories_speaker_trunk
                FaqCategoryType.SPEAKER_HORIZON -> R.drawable.faq_categories_speaker_horizon
                FaqCategoryType.LIGHT_UP_KEEP_ALL -> R.drawable.image_section_light_up_keepall_faq
                FaqCategoryType.LIGHT_UP_SNEAKERS -> R.drawable.image_section_light_up_sneakers_faq
            }
        )

        // Registration comes before the request so the view model can deliver the category list or
        // error to this view.
        viewModel.addView(this, this)
        viewModel.getFaqCategoryList(faqCategoryType)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the view model stops holding and calling back
        // into this activity.
        viewModel.removeView(this@FaqCategoriesActivity)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Shows the category list and, for categories that have PDFs, the documentation section
     */
    override fun showFaqCategories(categoryList: List<FaqCategory>) {
        binding.recyclerFaq.show()
        // The safe cast in the adapter getter makes this a no-op if the recycler holds no
        // FaqCategoriesAdapter.
        adapter?.setData(categoryList)

        // The documentation section is made visible as soon as any category has a non-empty PDF
        // list, and the PDFs of all categories are appended one after another in category order;
        // categories with a null or empty list add nothing.
        categoryList.forEach { category ->
            val rmlVisibleCallback = {
                // Display documentation sub-section
                binding.layoutDocumentationSubsection.show()
                // Display documentation title
                binding.textDocumentationTitle.show()
            }
            category.pdf?.let { pdfList ->
                if (pdfList.isNotEmpty()) {
                    rmlVisibleCallback()

                    for (pdf: FaqPdf in pdfList) {
                        // Each PDF gets its own TextView row inflated from item_list_selectable;
                        // the layout root is expected to be a TextView, otherwise the cast fails.
                        val v: View = (LayoutInflater.from(this@FaqCategoriesActivity)
                            .inflate(com.lanteren.android.R.layout.item_list_selectable, null, false) as TextView)
                        (v as TextView).text = pdf.title
                        v.setOnClickListener {
                            // The PDF title is used as the tracked id and as both viewer titles,
                            // while the pdf's file field is passed as the URL.
                            trackEarphoneDocumentationCategoryClick(pdf.title)
                            startActivity(
                                PDFViewerActivity.intent(
                                    this@FaqCategoriesActivity,
                                    categoryTitle = pdf.title,
                                    title = pdf.title,
                                    url = pdf.file
                                )
                            )
                        }
                        binding.layoutDocumentationSubsection.addView(v)
                    }
                }
            }
        }
    }

    /**
     * Shows an error message, used to display errors when fetching the categories
     */
    override fun showError(error: Throwable) {
        // The Throwable is not inspected; every failure shows the same short generic message
        // anchored to the root content view.
        Snackbar
            .make(findViewById(android.R.id.content), string.error_generic, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Sends an earphone category-click hit; categoryId may be null and is passed through
     * unchanged.
     */
    internal fun trackEarphoneFaqCategoryClick(categoryId: String?) {
        EarphoneTrackingUiModel.FaqCategoryClickEvent(categoryId)
            .toHit()
            .let { viewModel.tracker.sendHit(it) }
    }

    private fun trackEarphoneDocumentationCategoryClick(categoryId: String) {
        EarphoneTrackingUiModel.DocumentationClickEvent(categoryId)
            .toHit()
            .let { viewModel.tracker.sendHit(it) }
    }

    /**
     * productType comes from the caller's mapping of faqCategoryType, not from the clicked item.
     */
    private fun trackLightUpFaqCategoryClick(categoryId: String?, productType: LVLightUpDeviceType) {
        LVLightUpTrackingUiModel.FaqCategoryClickEvent(categoryId, productType)
            .toTrackingHit()
            .let { viewModel.tracker.sendHit(it) }
    }

    companion object {

        private const val EXTRA_CATEGORY_TYPE = "EXTRA_CATEGORY_TYPE"

        /**
         * Column count of the GridLayoutManager built in onCreate.
         */
        private const val NUMBER_CATEGORY_PER_ROW = 2

        /**
         * The only place here that sets EXTRA_CATEGORY_TYPE, which faqCategoryType later reads
         * back as a Serializable.
         */
        fun createIntent(context: Context, type: FaqCategoryType): Intent =
            Intent(context, FaqCategoriesActivity::class.java).putExtra(EXTRA_CATEGORY_TYPE, type)
    }

}
