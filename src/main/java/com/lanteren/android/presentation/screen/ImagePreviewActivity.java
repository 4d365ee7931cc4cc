/*
 * Shows one remote image full screen in a zoomable view and hides a progress bar once loading
 * ends, whether it succeeds or fails. Callers build the launch intent with Companion.createIntent,
 * which stores the URL under "IMAGE_URL"; onCreate reads that extra back. Views are found through
 * a small per-activity cache.
 */
package com.lanteren.android.presentation.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.lanteren.android.utils.MultiTouchImageView;

import java.util.HashMap;

import unnamed.CompatActivity;
import unnamed.ConstructorMarker;
import unnamed.ContextWrappers;
import unnamed.ImageLoading;
import unnamed.ImageRequestListener;
import unnamed.ImageTarget;
import unnamed.NullChecks;
import unnamed.R;
import unnamed.TextExtensions;

public final class ImagePreviewActivity extends CompatActivity {
	public static final Companion Companion = new Companion(null);
	/**
	 * Maps view ids to views and is created lazily on the first lookup.
	 */
	private HashMap mHashMap;

	/**
	 * Provides access to the utilitarian public methods.
	 */
	public static final class Companion {

		/**
		 * Private Constructor.
		 */
		private Companion() {
		}

		public Companion(ConstructorMarker marker) {
			this();
		}

		public final Intent createIntent(Context context, String url) {
			NullChecks.checkParameterNotNull(context, "context");
			NullChecks.checkParameterNotNull(url, "url");
			return new Intent(context, ImagePreviewActivity.class).putExtra("IMAGE_URL", url);
		}
	}

	@Override
	protected void attachBaseContext(Context ctx) {
		super.attachBaseContext(ContextWrappers.Companion.wrap(ctx));
	}

	/**
	 * Calls findViewById once per id and keeps the result. A null result is stored too, but it
	 * counts as not cached, so that id is searched again on the next call.
	 */
	public View _$_findCachedViewById(int id) {
		if (mHashMap == null) mHashMap = new HashMap();

		View view = (View) mHashMap.get(id);

		if (view == null) {
			view = this.findViewById(id);
			mHashMap.put(id, view);
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_image_preview);
		Intent intent = this.getIntent();

		// If the intent or the URL is missing, the layout stays on screen with nothing loaded and
		// the progress bar left as the layout defines it.
		if(intent == null) return;

		String url = intent.getStringExtra("IMAGE_URL");

		if(url == null) return;

		final MultiTouchImageView imagePreview = (MultiTouchImageView) this._$_findCachedViewById(R.id.image_preview);
		NullChecks.checkValueNotNull(imagePreview, "image_preview");
		// Kotlin's substringBefore drops the query string, so "img.jpg?size=large" loads as
		// "img.jpg". A URL without "?" is kept whole, because the default fallback returns the
		// input unchanged.
		String urlLowRes = TextExtensions.substringBefore$default(url, "?", null, 2, null);
		ImageLoading.loadImage(imagePreview, urlLowRes, new ImageRequestListener<Drawable>() {
			@Override
			public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				ProgressBar progressBar = (ProgressBar) ImagePreviewActivity.this.
						_$_findCachedViewById(R.id.progress_bar);
				NullChecks.checkValueNotNull(progressBar, "progress_bar");
				// 8 is View.GONE, so the bar leaves the layout instead of just turning invisible.
				progressBar.setVisibility(8);
				// Returning false lets Glide go on to put the drawable into the target itself.
				return false;
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
				ProgressBar progressBar = (ProgressBar) ImagePreviewActivity.this
						._$_findCachedViewById(R.id.progress_bar);
				NullChecks.checkValueNotNull(progressBar, "progress_bar");
				// Hiding the bar on failure as well keeps the screen from spinning forever after a
				// failed load.
				progressBar.setVisibility(8);
				return false;
			}
		});
	}

}
