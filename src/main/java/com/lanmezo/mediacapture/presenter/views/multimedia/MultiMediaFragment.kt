/*
 * Shows the capture sources named in its arguments. A camera source swaps a CameraFragment into
 * the parent container, and gallery sources reveal photo or video buttons. Those buttons launch
 * pickers through a lifecycle observer, and any chosen uri goes to the view model. The arguments
 * are built by Args.newInstance and read back by Args.deserialize in onViewCreated.
 */
package com.lanmezo.mediacapture.presenter.views.multimedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanmezo.mediacapture.R
import com.lanmezo.mediacapture.databinding.FragmentMultiMediaBinding
import com.lanmezo.mediacapture.presenter.MediaCaptureLifecycleObserver
import com.lanmezo.mediacapture.presenter.MediaCaptureViewModel
import com.lanmezo.mediacapture.presenter.Source
import com.lanmezo.mediacapture.presenter.extensions.getViewModelOwner
import com.lanmezo.mediacapture.presenter.views.camera.CameraFragment

@Deprecated("Use SharedMediaActivity")
class MultiMediaFragment : Fragment() {

    private lateinit var binding: FragmentMultiMediaBinding

    /**
     * Scoped to the owner that getViewModelOwner returns, not to this fragment.
     */
    private val viewModel: MediaCaptureViewModel by viewModels(
        ownerProducer = {
            getViewModelOwner()
        }
    )

    internal class Args(val sources: List<Source>) {

        companion object {

            private const val MULTI_MEDIA_MODS = "com.lanmezo.mediacapture.presenter.views.multimedia.MultiMediaFragment.MULTI_MEDIA_MODS"

            /**
             * Throws IllegalArgumentException when the bundle or the source list is missing.
             */
            fun deserialize(bundle: Bundle?): Args =
                requireNotNull(bundle) { "An argument must be provided, use MultiMediaFragment.Args" }
                    .run {
                        requireNotNull(getParcelableArrayList<Source>(MULTI_MEDIA_MODS)) {
                            "A mod list must be provided, use MultiMediaFragment.Args"
                        }
                    }
                    .run {
                        Args(sources = this)
                    }

        }

        // The list is copied into an ArrayList because putParcelableArrayList takes that type.
        fun newInstance(): MultiMediaFragment =
            MultiMediaFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(
                            MULTI_MEDIA_MODS,
                            ArrayList(sources)
                        )
                    }
                }

    }

    private lateinit var observer: MediaCaptureLifecycleObserver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultiMediaBinding.inflate(inflater)
        // Must exist before onViewCreated wires the buttons to it. A null uri from the picker is
        // ignored.
        observer = MediaCaptureLifecycleObserver(
            registry = requireActivity().activityResultRegistry
        ) { uri ->
            uri?.run {
                viewModel
                    .onMediaSelected(this)
            }
        }
        // Ties the observer to this fragment's lifecycle events.
        lifecycle.addObserver(observer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read again each time the view is created.
        val args = Args.deserialize(arguments)

        args
            .sources
            .forEach { source ->
                when(source) {
                    Source.Camera -> {
                        // Each Camera entry commits its own replace of R.id.main in the parent
                        // manager.
                        parentFragmentManager
                            .beginTransaction().run {
                                replace(R.id.main, CameraFragment(), null)
                                commit()
                            }
                    }
                    // Gallery buttons become visible only when their source is listed; other
                    // sources are ignored.
                    Source.GalleryPhoto -> {
                        binding.photoLibrary.isVisible = true
                    }
                    Source.GalleryVideo -> {
                        binding.videoLibrary.isVisible = true
                    }
                    else -> Unit
                }
            }

        // Listeners are set even on buttons that stay hidden.
        binding.photoLibrary.setOnClickListener {
            observer.selectPhoto()
        }

        binding.videoLibrary.setOnClickListener {
            observer.selectVideo()
        }
    }

}
