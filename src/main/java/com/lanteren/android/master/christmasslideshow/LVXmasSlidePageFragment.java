/*
 * Shows one slideshow image in a full-page ImageView and loads a bitmap sized to that view once
 * layout has given it dimensions. newInstance packs the Image and its position into the arguments,
 * and onCreateView reads them back. A tap reports that position to whatever listener setListener
 * installed. The loaded bitmap is kept in bt so that cleanUp and onDestroy can recycle it, and
 * getDisplayRightEspace measures the horizontal gap left beside the displayed image.
 */
package com.lanteren.android.master.christmasslideshow;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.webservices.data.Image;

/**
 * A fragment managing an image. 
 */
public class LVXmasSlidePageFragment extends Fragment {


	private static final String ARG_IMAGE = "arg_image";
	private static final String ARG_POSITION = "arg_position";

	private Image mImage;
	private int mPosition;
	private ImageView mImageView;
	/**
	 * Becomes true only after a bitmap has been shown, so later layout passes skip the load; a
	 * failed load leaves it false and the next layout pass tries again.
	 */
	private boolean mSettingImage;
	/**
	 * The bitmap currently on screen, kept so it can be recycled when the page goes away.
	 */
	private Bitmap bt;
	
	public LVXmasSlidePageFragmentListener mListener;

	
	/**
	 * Frees the displayed bitmap's memory and empties the view; the pager adapter calls it when it
	 * destroys the page. It does nothing while no drawable is set.
	 */
	public void cleanUp(){
		if(mImageView!=null && mImageView.getDrawable()!=null){
			((BitmapDrawable)mImageView.getDrawable()).getBitmap().recycle();
			bt.recycle();
			bt = null;
			mImageView.setImageDrawable(null);
		}

	}

	/**
	 * Factory method for this fragment class.
	 * 
	 * @param image a Image object
	 * @param position image position
	 */
	
	public static LVXmasSlidePageFragment newInstance(Image image, int position) {
		final LVXmasSlidePageFragment slidePagerFragment = new LVXmasSlidePageFragment();
		final Bundle args = new Bundle();
		// The Image travels as a Serializable in the arguments bundle, so a recreated fragment can
		// read it back.
		args.putSerializable(ARG_IMAGE, image);
		args.putInt(ARG_POSITION, position);
		slidePagerFragment.setArguments(args);
		return slidePagerFragment;
	}


	public LVXmasSlidePageFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.gallery_xmas_slide_page_fragment, container, false);
		
		mImageView = (ImageView) rootView.findViewById(R.id.imageView);

		final Bundle args = getArguments();
		// A new view needs its own load, so the flag is reset even when the fragment instance is
		// reused.
		mSettingImage = false;
		if (args != null) {
			mImage = (Image) args.getSerializable(ARG_IMAGE);
			mPosition = args.getInt(ARG_POSITION);
		}

		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored until the listener is set through setListener.
				if (mListener != null) {
					mListener.onPhotoClicked(mPosition);
				}

			}
		});

		final ViewTreeObserver observer = mImageView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Load the bitmap once the view has its size
				if (!mSettingImage) {
					Log.v("load image");
					try {
						Log.v(mImageView.getWidth() + " , "
								+ mImageView.getHeight());
						// The view's measured width and height are the target size, which is why
						// loading waits for a global layout pass instead of running here.
						bt = LVMediaHelper.getBitmap(getActivity(),
								mImage.getImage_url(), mImageView.getWidth(),
								mImageView.getHeight());
						if (bt != null) {
							// Landscape bitmaps are fitted whole, for example 1200x800 gets
							// FIT_CENTER; portrait and square ones such as 800x800 fill the view
							// with CENTER_CROP.
							if (bt.getWidth() > bt.getHeight()) {
								mImageView
										.setScaleType(ImageView.ScaleType.FIT_CENTER);
							} else {
								mImageView
										.setScaleType(ImageView.ScaleType.CENTER_CROP);
							}
							mImageView.setImageBitmap(bt);
							mSettingImage = true;
						} else {
							Log.v("image not found for "
									+ mImage.getImage_url());
						}
					} catch (NullPointerException e){
						Log.e("NullPointerException ", e);
					}

				}
			}
		});

		return rootView;
	}

	@Override
	public void onDestroy(){
		if(bt!=null){
			bt.recycle();
		}
		super.onDestroy();
	}


	/**
	 * Half the width not covered by the scaled bitmap: a 1080px view showing a 600px bitmap at
	 * scale 1.5 gives (1080 - 900) * 0.5 = 90. A missing view or drawable throws
	 * NullPointerException and yields 0.
	 */
	public float getDisplayRightEspace(){
		float leftespace = 0;
		try {
			float[] values = new float[9];
			mImageView.getImageMatrix().getValues(values);
			Bitmap test = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
			
			float mScaleX = values[Matrix.MSCALE_X];
			
			leftespace = (mImageView.getWidth() - test.getWidth()*mScaleX) *0.5f;
			Log.v("espace = "+leftespace);
		} catch (NullPointerException e){
			leftespace = 0;
		}
	
		
		return leftespace;		
	}

	public int getPosition(){
		return mPosition;
	}
	
	public void setListener(LVXmasSlidePageFragmentListener listener){
		mListener = listener;
	}
	
	public interface LVXmasSlidePageFragmentListener{
		public void onPhotoClicked(int position);
	}
}
