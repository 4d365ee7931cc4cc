/*
 * Shows a popup after a product is added to the cart. The static factory stores an offset, an HTML
 * message and the product in fields, and onCreateView fills the inflated layout from them. Tapping
 * the main content asks the hosting LVBaseActivity to open the cart and then dismisses; the close
 * area, the dismiss control and the close icon only dismiss. A background task waits TIMEOUT_TIME
 * and then dismisses the popup, but only while mIsShowing is still true. That flag is set in
 * onCreateView and cleared in onDismiss.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.utils.MSTVString;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.webservices.data.Image;
import com.lanteren.android.webservices.data.Product;

@SuppressWarnings("unused")
public class LVAddToCartPopup extends LVBaseDialogFragment {

    /**
     * Delay in milliseconds before the popup closes itself: 5000 means about five seconds after
     * onCreateView starts the timer.
     */
    private static final int TIMEOUT_TIME = 5000;
    private Context mContext;
    private ViewGroup mContentView;
    private View mRootView;
    private TextView mTextViewTitle;
    private TextView mTextViewMessage;
    private Button mDismissButton;
    private ImageView mCloseButton;
    private ViewGroup mCloseArea;
    private ImageView mImageView;
    private String mMessage;
    private Product mProduct;
    private int mTopY;
    /**
     * True from onCreateView until onDismiss; the timeout's onPostExecute reads it on the main
     * thread to decide whether a dismissal is still due.
     */
    private boolean mIsShowing;

    /**
     * Creates the dialog fragment
     * @param topY
     * @param message
     * @param product
     * @return
     */
    public static LVAddToCartPopup newInstance(int topY,String message, Product product) {
    	// Values go straight into fields, not into an arguments Bundle, so they exist only on this
    	// instance.
    	LVAddToCartPopup frag = new LVAddToCartPopup();
    	frag.mProduct = product;
    	frag.mMessage = message;
    	frag.mTopY = topY;
    	
        return frag;
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// Kept for the resource and bitmap lookups in onCreateView, which runs after attach.
    	mContext = activity;
    }
    
	@Override
    public void onDismiss(DialogInterface dialog) {
    	// Cleared before the superclass call, so a timeout that fires later sees the popup as
    	// closed and does nothing.
    	mIsShowing = false;
    	super.onDismiss(dialog);
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_EmptyCart);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsShowing = true;
		mRootView = inflater.inflate(R.layout.popup_addtocart, container, false);
		
		mContentView = (ViewGroup) mRootView.findViewById(R.id.main_content);
		mContentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast requires the host activity to be an LVBaseActivity; openCart is called
				// before dismiss so that getActivity still returns the host.
				LVBaseActivity mA = (LVBaseActivity) getActivity();
				mA.openCart();
				dismiss();
			}
		});
		
		mDismissButton = (Button) mRootView.findViewById(R.id.dismiss_control);
		mCloseButton  = (ImageView) mRootView.findViewById(R.id.button_close);
		mCloseArea = (ViewGroup)mRootView.findViewById(R.id.close_area);
		mTextViewTitle = (TextView) mRootView.findViewById(R.id.textview_title);
		mTextViewMessage = (TextView) mRootView.findViewById(R.id.textview_context);
		mImageView = (ImageView) mRootView.findViewById(R.id.imageView);
		
		// One listener serves all three close controls, so each of them behaves the same way.
		android.view.View.OnClickListener closeListener = new android.view.View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		};
		
		mCloseArea.setOnClickListener(closeListener);
		mDismissButton.setOnClickListener(closeListener);
		mDismissButton.setBackgroundColor(mContext.getResources().getColor(R.color.black_trans));
		mCloseButton.setOnClickListener(closeListener);
		
		// The message is parsed as HTML, so tags in it format the text; a null or empty message
		// leaves the layout's own text.
		if(!MSTVString.isEmptyOrNull(mMessage)) {
			mTextViewMessage.setText(Html.fromHtml(mMessage));
		}
		
		// mProduct must be non-null here. The name is upper-cased before HTML parsing, so a name
		// like "Red bag" shows as "RED BAG".
		if(!MSTVString.isEmptyOrNull(mProduct.getName())) {
			mTextViewTitle.setText(Html.fromHtml(mProduct.getName().toUpperCase()));
		}
		
		if(mImageView != null) {
			try {
				// get(0) throws on an empty or null image list; the catch below only prints the
				// trace, and the popup still shows without an image.
				Image obj = mProduct.getImages().get(0);
				mImageView.measure(mImageView.getMeasuredWidth(), mImageView.getMeasuredHeight());
				// The bitmap is fetched inside onCreateView, before the method returns. The
				// measured height is passed as both requested dimensions, so the request is
				// square.
				Bitmap bt = LVMediaHelper.getBitmap(mContext,
						obj.getImage_url(), mImageView.getMeasuredHeight(),
						mImageView.getMeasuredHeight());
				System.out.println(String.valueOf(mImageView.getMeasuredHeight()));
				if(bt!= null) {
					mImageView.setImageBitmap(bt);
					// The bitmap is also kept as the view's tag, so other code holding the view
					// can reach it.
					mImageView.setTag(bt);
				}
				else {
					// A null bitmap is only logged, and the image view keeps whatever the layout
					// gave it.
					Log.v("image not found for "+obj.getImage_url());
				}
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
		// dismisses the popup automatically once the timeout has elapsed
		new AsyncTask(){
			@Override
			protected Object doInBackground(Object... arg0) {
				try {
					// The wait runs off the main thread, so the UI stays responsive. If the sleep
					// is interrupted, the wait just ends early and onPostExecute still checks
					// mIsShowing.
					Thread.sleep(TIMEOUT_TIME);
				} catch (InterruptedException e) {
					android.util.Log.w(getClass().getName(), e.getMessage());
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
                // Without this check, the dismissal would run on a popup the user has already
                // closed. The activity may have saved its state by now, so it allows state loss.
                if (mIsShowing) {
                    android.util.Log.v(getClass().getName(), "Timing out dialog");
                    dismissAllowingStateLoss();
                }
			};
		}.execute();
		
		return mRootView;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
