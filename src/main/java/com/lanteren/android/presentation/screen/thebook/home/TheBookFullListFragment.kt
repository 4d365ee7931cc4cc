/*
 * Shows the book's full item list in a screen that shares TheBookDrawerListViewModel with its
 * parent fragment and serves as that model's TheBookListView. onViewCreated first binds the
 * fragment to the model. It then observes fullListItems into the adapter and scrollProgress into
 * the header background's alpha, and wires the views last. The model can call showError and
 * setLoading to show a snackbar and the progress indicator. Closing works two ways: the toolbar's
 * navigation icon asks the model to dismiss, while the close menu item finishes the whole
 * activity.
 */
package com.lanteren.android.presentation.screen.thebook.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.lanteren.android.R
import com.lanteren.android.databinding.FragmentTheBookFullListBinding
import com.lanteren.android.di.AppGraph
import com.lanteren.android.presentation.util.ViewModelFactories
import com.lanteren.android.presentation.util.ViewUtils

class TheBookFullListFragment : Fragment(), TheBookListView {

    private lateinit var binding: FragmentTheBookFullListBinding

    private val viewModel by lazy {
        val factory = ViewModelFactories.create {
            val application = requireActivity().application
            val repository = AppGraph.of(this).component.bookRepository()
            TheBookDrawerListViewModel(
                application,
                repository,
            )
        }
        // Uses the same parent-scoped lookup as the drawer list, so when both fragments sit under
        // one parent they share one model instance.
        ViewModelProvider(requireParentFragment(), factory).get(TheBookDrawerListViewModel::class.java)
    }

    private val adapter by lazy {
        TheBookFullListAdapter(requireContext())
    }

    /**
     * Handles a lifecycle event: view insets applied and should compute the top height
     */
    private fun onApplyInsets(
        params: ConstraintLayout.LayoutParams,
        view: View,
        insets: WindowInsets,
    ): WindowInsets {
        // Takes the status-bar inset on API 30 and newer, and the deprecated system-window inset
        // before that. Only the toolbar's top margin moves; the list gets no padding here.
        val top = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            @Suppress("DEPRECATION")
            insets.systemWindowInsetTop
        }

        params.topMargin = top

        return insets
    }

    /**
     * Handles a lifecycle event: parent ViewModel list changed
     */
    private fun onListChanged(fragment: TheBookFullListFragment, list: List<TheBookItem>) {
        fragment.submitList(list)
    }

    /**
     * Handles a lifecycle event: scroll progress changed
     */
    private fun onProgressChanged(fragment: TheBookFullListFragment, progress: Float) {
        fragment.setHeaderAlpha(progress)
    }

    /**
     * Handles a lifecycle event: submitting list to the view
     */
    private fun submitList(list: List<TheBookItem>) {
        adapter.setItems(list)
    }

    /**
     * Applies the header background alpha
     */
    private fun setHeaderAlpha(alpha: Float) {
        // The progress value is used unchanged as the alpha: 0 leaves the header background
        // transparent, 1 makes it fully opaque, and 0.4 gives 40%.
        binding.headerBackground.alpha = alpha
    }

    /**
     * Handles a user interaction: close button clicked
     */
    private fun onCloseClicked(fragment: TheBookFullListFragment, view: View) {
        fragment.viewModel.dismiss()
    }

    /**
     * Sets up the toolbar, insets handling, click listeners and the list
     */
    private fun setupViews() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The cast above requires the host activity to be an AppCompatActivity. Making the toolbar
        // the support action bar is what lets the options menu appear in it. These params are
        // captured once, and the listener rewrites their topMargin each time insets arrive.
        val params = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        binding.toolbar.setOnApplyWindowInsetsListener { view, insets ->
            onApplyInsets(params, view, insets)
        }

        binding.toolbar.setNavigationOnClickListener { onCloseClicked(this, it) }
        adapter.setOnItemClick { position, id ->
            viewModel.selectItem(position, id)
        }
        val decorator = TheBookListDecorator(requireContext())
        decorator.attach(binding.list)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
    }

    override fun showError() {
        // Uses binding.root as the anchor, so it may only be called while the view exists.
        Snackbar.make(binding.root, getString(R.string.error_generic), Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            ViewUtils.show(binding.progress)
        } else {
            ViewUtils.hide(binding.progress)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_the_book_home_page, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        setHasOptionsMenu(true)
        binding = FragmentTheBookFullListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is handled here. It ends the whole activity, unlike the navigation
        // icon, which goes through the model's dismiss.
        if (item.itemId == R.id.close) {
            requireActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model receives this fragment as its view before any observer is registered. Both
        // observers use viewLifecycleOwner, so their updates stop when the view is destroyed.
        viewModel.bindView(this)
        viewModel.fullListItems.observe(viewLifecycleOwner) { onListChanged(this, it) }
        viewModel.scrollProgress.observe(viewLifecycleOwner) { onProgressChanged(this, it) }
        setupViews()
    }
}
