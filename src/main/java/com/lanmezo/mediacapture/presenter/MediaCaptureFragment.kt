/*
 * Runs a media capture screen: it reads MediaCaptureParameters from the fragment arguments, builds
 * the view model from them, and reacts to three LiveData streams. Those streams drive permission
 * requests, the camera and preview child fragments, the gallery pickers opened through
 * MediaCaptureLifecycleObserver, and a camera-or-gallery chooser dialog. Final results leave
 * through the static resultListener. Order matters in onCreate: mediaCaptureParameters must be
 * assigned before anything touches viewModel, because the lazy factory reads that field on first
 * access.
 */
package com.lanmezo.mediacapture.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanmezo.mediacapture.R
import com.lanmezo.mediacapture.databinding.FragmentMediaCaptureBinding
import com.lanmezo.mediacapture.di.inject
import com.lanmezo.mediacapture.domain.entities.Media
import com.lanmezo.mediacapture.presenter.item.MediaCaptureError
import com.lanmezo.mediacapture.presenter.item.MediaCaptureParameters
import com.lanmezo.mediacapture.presenter.views.camera.CameraFragment
import com.lanmezo.mediacapture.presenter.views.preview.PreviewFragment
import com.lanmezo.pratik.KeyEvent
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.extensions.setOnKeyListeners
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.pratik.permission.registerForPermissions
import com.lanmezo.pratik.permission.requestPermissions
import javax.inject.Inject

class MediaCaptureFragment : Fragment() {

    private lateinit var binding: FragmentMediaCaptureBinding
    private lateinit var observer: MediaCaptureLifecycleObserver

    private lateinit var mediaCaptureParameters: MediaCaptureParameters

    @Inject
    internal lateinit var viewModelFactory: MediaCaptureViewModel.Factory
    private val viewModel by viewModels<MediaCaptureViewModel> {
        viewModelFactory.also {
            it.mediaCaptureParameters = mediaCaptureParameters
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before anything reads viewModelFactory, which the lazy viewModel
        // provider uses.
        inject()
        val args = Args.deserialize(arguments)
        mediaCaptureParameters = args.mediaCaptureParameters
        // The permission launcher is registered here in onCreate. When a permission request
        // finishes, the view model gets the permissions from the callback.
        registerForPermissions { permissions, result ->
            viewModel.onRequestPermissionsResult(permissions)
        }
        Logger.debug("onCreate: $mediaCaptureParameters")

        // A null uri from the picker is handled like a back press, so leaving the gallery without
        // choosing exits through the same path as the back button.
        observer = MediaCaptureLifecycleObserver(requireActivity().activityResultRegistry) { uri ->
            if (uri != null) {
                viewModel.onMediaSelected(uri)
            } else {
                viewModel.onBackPressed()
            }
        }
        // The observer is added to the fragment lifecycle so it can hook into the activity's
        // result registry.
        lifecycle.addObserver(observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMediaCaptureBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The back-button listener is installed on every resume. Back presses therefore go to the
        // view model instead of the default handling.
        binding.root.setOnKeyListeners(mapOf(KeyEvent.BackButton to {
            viewModel.onBackPressed()
        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.event.observe(viewLifecycleOwner) {
            onEvent(it)
        }
        viewModel.state.observe(viewLifecycleOwner) {
            onStateChange(it)
        }
        viewModel.selectedCaptureState.observe(viewLifecycleOwner) {
            onSelectedStateChange(it)
        }
    }

    /**
     * The configured source decides the first step. A camera source starts with the permission
     * request, gallery sources open a picker directly, and Selector lets the user choose.
     */
    private fun onSelectedStateChange(capture: SelectedCaptureState) {
        when (capture) {
            is SelectedCaptureState.CameraOnly -> {
                viewModel.requestCameraPermissions()
            }

            is SelectedCaptureState.GalleryPhotoOnly -> {
                observer.selectPhoto()
            }

            is SelectedCaptureState.GalleryVideoOnly -> {
                observer.selectVideo()
            }

            is SelectedCaptureState.Selector -> {
                showSourceSelectionDialog()
            }
        }
    }

    /**
     * Each time CameraOnly is delivered, a new CameraFragment replaces the container and is pushed
     * onto the back stack. The gallery states reopen their picker.
     */
    private fun onStateChange(nextState: MediaCaptureState) {
        when (nextState) {
            is MediaCaptureState.CameraOnly -> {
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.container, CameraFragment())
                    addToBackStack(null)
                    commit()
                }
            }

            is MediaCaptureState.GalleryPhotoOnly -> {
                observer.selectPhoto()
            }

            is MediaCaptureState.GalleryVideoOnly -> {
                observer.selectVideo()
            }
        }
    }

    /**
     * This when is used as an expression, so every Event subtype must be handled. OnResult does
     * nothing if no resultListener is set.
     */
    private fun onEvent(event: Event) = when (event) {
        is Event.OnRequestPermissions -> {
            requestPermissions(event.permissions)
        }

        is Event.OnPreview -> {
            onPreview(event)
        }

        Event.OnCancel -> {
            onCancel()
        }

        is Event.OnResult -> resultListener?.invoke(event.result)
    }

    private fun onPreview(event: Event.OnPreview) {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // The preview goes on the back stack, so the pop in onCancel returns to whatever
            // screen was shown before it.
            replace(R.id.container, PreviewFragment.Args(event.media).newInstance())
            addToBackStack(null)
            commit()
        }
    }

    private fun onCancel() {
        // The pop runs immediately so the state replay below acts on the restored stack; the pop
        // already restores the camera screen, and replaying a gallery state reopens the picker.
        childFragmentManager.popBackStackImmediate()
        viewModel.state.value?.takeIf { it !is MediaCaptureState.CameraOnly }?.let { onStateChange(it) }
    }

    private fun showSourceSelectionDialog() {
        // The order of this array fixes the indices used below: 0 is camera and 1 is gallery.
        val options = arrayOf(getString(R.string.media_mod_camera), getString(R.string.media_mod_gallery))
        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.select_source))
            setItems(options) { _, which ->
                when (which) {
                    0 -> handleSelection(SelectionOption.CAMERA)
                    1 -> handleSelection(SelectionOption.GALLERY)
                }
            }
        }.create().show()
    }

    /**
     * For the gallery choice, the photo picker wins when both photo and video are allowed. If
     * neither is allowed, choosing gallery does nothing.
     */
    private fun handleSelection(option: SelectionOption) {
        when (option) {
            SelectionOption.CAMERA -> viewModel.requestCameraPermissions()
            SelectionOption.GALLERY -> {
                when {
                    mediaCaptureParameters.isGalleryImageAllowed -> observer.selectPhoto()
                    mediaCaptureParameters.isGalleryVideoAllowed -> observer.selectVideo()
                }
            }
        }
    }

    enum class SelectionOption {
        CAMERA,
        GALLERY
    }

    internal class Args(val mediaCaptureParameters: MediaCaptureParameters) {
        companion object {

            /**
             * Both a missing bundle and a missing MEDIA_CONFIG entry throw
             * IllegalArgumentException, the latter through requireNotNull. This means the fragment
             * can only be created with arguments built by newInstance.
             */
            fun deserialize(argument: Bundle?): Args {
                if (argument != null) {
                    return Args(
                        mediaCaptureParameters = requireNotNull(
                            argument.getParcelable(MEDIA_CONFIG)
                        ) { "A mediaConfig must be provided, use MediaCaptureFragment.Args" }
                    )
                } else {
                    throw IllegalArgumentException("An argument must be provided, use MediaCaptureFragment.Args")
                }
            }

            private const val MEDIA_CONFIG =
                "com.lanmezo.mediacapture.presenter.MediaCaptureFragment.MEDIA_CONFIG"
        }

        /**
         * This writes the parameters under the same MEDIA_CONFIG key that deserialize reads back.
         */
        fun newInstance(): MediaCaptureFragment {
            return MediaCaptureFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable(MEDIA_CONFIG, mediaCaptureParameters)
                }
            }
        }
    }

    companion object {
        /**
         * The listener lives in the companion object, so it is shared by every instance and
         * outlives any single fragment. It has to be set before an OnResult event arrives, or the
         * result is lost.
         */
        var resultListener: ((Result<Media, MediaCaptureError>) -> Unit)? = null
    }
}
