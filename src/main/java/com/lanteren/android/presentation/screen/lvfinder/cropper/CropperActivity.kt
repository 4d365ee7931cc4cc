package com.lanteren.android.presentation.screen.lvfinder.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.ImageSource

/**
 * Simple activity used to crop an image.
 */
class CropperActivity : BaseActivity() {

    /**
     * Both up navigation and back report RESULT_CANCELED with an empty intent, so the caller can
     * tell that the crop was abandoned.
     */
    override fun onSupportNavigateUp(): Boolean {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
        return true
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // The path extra wins: if both extras are present, the URI is ignored. If neither is
        // present, no fragment is added and the container stays empty.
        val imagePath = intent.extras?.getString(IMAGE_PATH)
        val imageUri = intent.extras?.getParcelable<Uri>(IMAGE_URI)
        val imageSource = when {
            imagePath != null -> ImageSource.fromPath(imagePath)
            imageUri != null -> ImageSource.fromUri(imageUri)
            else -> null
        }

        // Add the cropper fragment only on first creation
        if (savedInstanceState == null && imageSource != null) {
            // On recreation the fragment manager restores the existing fragment, so adding it
            // again would stack a duplicate.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, imageSource)
                .commit()
        }
    }

    companion object {

        /**
         * The keys are private, so callers must build the intent through the factory methods
         * below.
         */
        private const val IMAGE_URI = "IMAGE_URI"

        private const val IMAGE_PATH = "IMAGE_PATH"

        /**
         * @param context android context
         * @param imageUri uri of the image to crop [Uri].
         * @return returns an intent for launching a [CropperActivity].
         */
        fun createIntentWithUri(context: Context, imageUri: Uri): Intent {
            val intent = Intent(context, CropperActivity::class.java)
            intent.putExtra(IMAGE_URI, imageUri)
            return intent
        }

        /**
         * @param context android context
         * @param imagePath absolute path of the image to crop.
         * @return returns an intent for launching a [CropperActivity].
         */
        fun createIntentWithPath(context: Context, imagePath: String): Intent {
            val intent = Intent(context, CropperActivity::class.java)
            intent.putExtra(IMAGE_PATH, imagePath)
            return intent
        }
    }
}
