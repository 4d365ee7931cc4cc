/*
 * Shows the book's drawer items in a RecyclerView, fed by a TheBookDrawerListViewModel that the
 * parent fragment holds. onViewCreated wires the views through setupViews, then observes the
 * model's items and passes each new list through onListChanged and submitList into the adapter.
 * Row taps and the close button report back to the shared model. A window-insets listener on the
 * header moves the header and the list below the status bar.
 */
package com.lanteren.android.presentation.screen.thebook.home

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanteren.android.databinding.FragmentTheBookDrawerListBinding
import com.lanteren.android.di.AppGraph
import com.lanteren.android.presentation.util.ViewModelFactories
import com.lanteren.android.presentation.util.toDp

class TheBookDrawerListFragment : Fragment() {

    /**
     * Assigned in onCreateView. setupViews, the insets listener and the close handler all read it,
     * so none of them may run before the view is inflated.
     */
    private lateinit var binding: FragmentTheBookDrawerListBinding

    private val viewModel by lazy {
        val factory = ViewModelFactories.create {
            val application = requireActivity().application
            val repository = AppGraph.of(this).component.bookRepository()
            TheBookDrawerListViewModel(
                application,
                repository,
            )
        }
        // Keyed on the parent fragment, so every child of that parent that asks for this class
        // gets the same instance. The factory block runs only when the parent's store has no
        // instance yet. requireParentFragment throws if this fragment has no parent fragment.
        ViewModelProvider(requireParentFragment(), factory).get(TheBookDrawerListViewModel::class.java)
    }

    private val adapter by lazy {
        TheBookDrawerListAdapter()
    }

    /**
     * Handles a lifecycle event: parent ViewModel list changed
     */
    private fun onListChanged(fragment: TheBookDrawerListFragment, list: List<TheBookDrawerItem>) {
        fragment.submitList(list)
    }

    /**
     * Handles a lifecycle event: submitting list to the view
     */
    private fun submitList(list: List<TheBookDrawerItem>) {
        adapter.setItems(list)
    }

    /**
     * Handles a user interaction: close button clicked
     */
    private fun onCloseClicked(fragment: TheBookDrawerListFragment, view: View) {
        fragment.viewModel.close()
    }

    /**
     * Handles a lifecycle event: view insets applied and should compute the top height
     */
    private fun onApplyInsets(
        closeParams: ConstraintLayout.LayoutParams,
        fragment: TheBookDrawerListFragment,
        extraTop: Int,
        view: View,
        insets: WindowInsets,
    ): WindowInsets {
        val topInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            @Suppress("DEPRECATION")
            insets.systemWindowInsetTop
        }
        // The header only clears the status bar, while the list also skips the action-bar height
        // and 24.toDp. For example, with a 63px inset and a 147px extraTop, the list's top padding
        // is 210px plus 24.toDp.
        closeParams.topMargin = topInset
        // Spacing for close button + margin
        fragment.binding.list.setPadding(0, topInset + extraTop + 24.toDp, 0, 0)
        return insets
    }

    /**
     * Sets up insets handling, click listeners and the list
     */
    private fun setupViews() {
        val closeParams = binding.header.layoutParams as ConstraintLayout.LayoutParams
        // Reads the action-bar height from the activity theme and converts it from a complex
        // dimension to pixels for this display.
        val extraTop = TypedValue()
            .also { requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, it, true) }
            .let { TypedValue.complexToDimensionPixelSize(it.data, resources.displayMetrics) }
        binding.header.setOnApplyWindowInsetsListener { view, insets ->
            onApplyInsets(closeParams, this, extraTop, view, insets)
        }
        binding.closeButton.setOnClickListener { onCloseClicked(this, it) }
        adapter.setOnItemClick { position, id ->
            viewModel.selectItem(position, id)
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTheBookDrawerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and listeners are wired before observing starts. Observing on
        // viewLifecycleOwner stops list delivery once the view is destroyed.
        setupViews()
        viewModel.items.observe(viewLifecycleOwner) { onListChanged(this, it) }
    }
}
