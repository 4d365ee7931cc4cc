/*
 * Shows a product care image in a dialog and records a close event when the dialog goes away.
 * newInstance copies the image name, SKU and tracking parameters from the given bundle into
 * fields. onCreate reads the same keys again from the fragment arguments. onCreateView uses the
 * image name to load a bitmap with the screen size as the target. The close and dismiss buttons
 * share one listener that calls dismiss, and onDismiss sends the "close_product_care" event with
 * the stored parameters.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;

public class LVProductCarePopup extends LVBaseDialogFragment {

	/**
	 * Copies the bundle values into fields and also keeps the bundle as the fragment arguments, so a
	 * fragment recreated by the system restores them in onCreate. params itself must be non-null.
	 */
	public static LVProductCarePopup newInstance(Bundle params) {
		
		LVProductCarePopup frag = new LVProductCarePopup();
		frag.mProductCareImgName = params.getString("product_care_image_name");
		frag.mSku = params.getString("product_care_sku");
		frag.mParameters = (AdditionalParameters)params.getSerializable("product_care_params");
		frag.setArguments(params);

		return frag;
	}

	private View mRootView;

	private Button mDismissBtn;
	private ImageButton mCloseBtn;
	private ImageView mImageView;

	private String mProductCareImgName;
	private Context mContext;
	private String mSku;
	
	private AdditionalParameters mParameters;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity is kept as the context for loading the bitmap and reading the screen
		// size in onCreateView, which the fragment lifecycle runs after attach.
		mContext = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_Tuto);		
		// When the system recreates the fragment, newInstance is not called and the fields start
		// null, so reading the arguments here is what restores them.
		Bundle args = getArguments();
		if (args != null) {
			mProductCareImgName = args.getString("product_care_image_name");
			mSku = args.getString("product_care_sku");
			mParameters = (AdditionalParameters)args.getSerializable("product_care_params");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.popup_product_care, container, false);

		mCloseBtn =	(ImageButton)mRootView.findViewById(R.id.button_close);
		mDismissBtn =	(Button)mRootView.findViewById(R.id.button_dismiss);
		mImageView = 	(ImageView)mRootView.findViewById(R.id.imageView_product_care);
				
		OnClickListener clickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				dismiss();
			}
		};

		mCloseBtn.setOnClickListener(clickListener);
		mDismissBtn.setOnClickListener(clickListener);

		// No bitmap is loaded when the image view is missing or the name is null or empty; the
		// image view then keeps whatever the layout gives it.
		if ((mImageView != null) & (!MSTVString.isEmptyOrNull(mProductCareImgName))){
			Bitmap bt = LVMediaHelper.getBitmap(mContext, mProductCareImgName, DeviceInfoHelper.getScreenWidth(mContext),DeviceInfoHelper.getScreenHeight(mContext));
			// A missing bitmap only writes a verbose log line, and the dialog still shows without
			// the image.
			if (bt != null) 
				mImageView.setImageBitmap(bt);
			else 
				Log.v("Image not find for "+mProductCareImgName);
		}

		return mRootView;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Tracking sits in onDismiss rather than dismiss, so it also runs when the dialog is
		// closed by cancel, such as the back key, and not only by the two buttons.
		PrimoHelper.trackEvent(getActivity(), "close_product_care",  TrackingParameters.getInstance(getActivity()).getJsonObject(mParameters));
		super.onDismiss(dialog);
	}

}
