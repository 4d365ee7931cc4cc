package com.lanteren.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView subclass that holds one optional touch listener, set and read through a getter and
 * setter; the class itself only stores the listener.
 */
public class LVWebView extends WebView {

	private LVWebViewTouchListenter mLVTouchLitener ;
	
    /**
     * This two-argument constructor is the one Android uses when the view is inflated from an XML
     * layout.
     */
    public LVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callback that receives raw MotionEvents from this view.
     */
    public interface LVWebViewTouchListenter {
    	public void onLVWebViewTouchEvent(MotionEvent ev) ;
    }

	public LVWebViewTouchListenter getLVTouchLitener() {
		return mLVTouchLitener;
	}

	public void setLVTouchLitener(LVWebViewTouchListenter mLVTouchLitener) {
		this.mLVTouchLitener = mLVTouchLitener;
	}
	
}
