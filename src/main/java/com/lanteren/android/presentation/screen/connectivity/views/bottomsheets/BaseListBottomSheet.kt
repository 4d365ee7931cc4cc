/*
 * Bottom sheet that shows a header with a title and close button above a vertical list of strings
 * separated by dividers. newInstance packs the title, description and list into the arguments
 * Bundle. The lazy properties read these back on first use, which happens in onViewCreated. The
 * description becomes the header title's content description rather than visible text.
 */
package com.lanteren.android.presentation.screen.connectivity.views.bottomsheets

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentFixedHeightBottomSheetBinding
import com.lanteren.android.presentation.extensions.setClickAction
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.views.divider.MiddleDividersItemDecoration
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements [WebViewBottomSheet]
 * The bottom sheet which contains a list of views each representing a text element
 * defined by [ItemListNonSelectableBinding]
 */
@AndroidEntryPoint
class BaseListBottomSheet : WebViewBottomSheet(R.layout.fragment_fixed_height_bottom_sheet) {

    init {
        // Lets the dialog be dismissed by the back button or a tap outside the sheet.
        isCancelable = true
    }

    private val binding by viewBinding(FragmentFixedHeightBottomSheetBinding::bind)

    private val title by lazy { arguments?.getString(TITLE_ARGUMENT) }
    private val description by lazy { arguments?.getString(DESCRIPTION_ARGUMENT) }
    /**
     * The list comes back as an ArrayList of unknown element type, or null if the argument is
     * missing or is not an ArrayList.
     */
    private val stringList by lazy { arguments?.getSerializable(LIST_ARGUMENT) as? ArrayList<*> }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.header) {
            title.text = this@BaseListBottomSheet.title
            title.contentDescription = this@BaseListBottomSheet.description
            // dismissAllowingStateLoss lets the close button work even after the fragment's state
            // has been saved, where a plain dismiss would throw.
            closeButton.setClickAction { dismissAllowingStateLoss() }
        }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        with(binding.list) {
            layoutManager = linearLayoutManager
            // The divider decoration is only built if the drawable resolves; otherwise the list
            // has no dividers.
            val itemDecoration = ContextCompat.getDrawable(requireContext(), R.drawable.divider_pale_1dp)?.let {
                MiddleDividersItemDecoration(
                    it,
                    MiddleDividersItemDecoration.ListType.VERTICAL
                )
            }
            itemDecoration?.let {
                addItemDecoration(it)
            }
            // Without a list argument no adapter is set, so the sheet shows only the header.
            stringList?.let {
                // Elements that are not strings are dropped rather than causing a cast failure.
                val list = it.filterIsInstance<String>()
                adapter = BaseListAdapter(list)
            }
        }
    }

    companion object {
        private const val LIST_ARGUMENT = "STRING_LIST"
        private const val TITLE_ARGUMENT = "CURRENT_COUNTRY"
        private const val DESCRIPTION_ARGUMENT = "ADDRESS"
        val TAG: String = BaseListBottomSheet::class.java.simpleName

        /**
         * Use this factory method to create a new instance of BaseListBottomSheet with required arguments.
         */
        fun newInstance(
            title: String,
            description: String,
            stringList: List<String>
        ) =
            BaseListBottomSheet().apply {
                arguments =
                    Bundle().apply {
                        // The list is copied into an ArrayList because putSerializable needs a
                        // Serializable, and the List interface is not one.
                        putSerializable(LIST_ARGUMENT, ArrayList(stringList))
                        putString(TITLE_ARGUMENT, title)
                        putString(DESCRIPTION_ARGUMENT, description)
                    }
            }
    }
}
