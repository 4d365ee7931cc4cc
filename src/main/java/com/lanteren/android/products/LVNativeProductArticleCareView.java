/*
 * A collapsible section that shows a product's care image. A title button toggles the expandable
 * area between visible and gone and swaps its left arrow to match. The product can be set before
 * or after inflation: setProduct always stores it, but it draws only once the image view exists,
 * and onFinishInflate replays it.
 */
package com.lanteren.android.products;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.helper.LVMediaHelper;
import com.lanteren.android.webservices.data.Product;

public class LVNativeProductArticleCareView extends LinearLayout
{
    private Button mTitleButton;
    private ViewGroup mExpandableView;

    private ImageView mImageView;

    private Product mProduct;

    private Context mContext;

    /**
     * The only constructor takes attributes, so the view is meant to be created from XML. The
     * context is kept for the screen-size and image lookups.
     */
    public LVNativeProductArticleCareView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mContext = context;
    }

    @Override
    public void onFinishInflate()
    {
        // Children exist only after inflation, so the button, expandable area and image are looked
        // up here and not in the constructor.
        super.onFinishInflate();

        mTitleButton = (Button) findViewById(R.id.button);
        mExpandableView = (ViewGroup) findViewById(R.id.layout_expandable);
        mImageView = (ImageView) findViewById(R.id.imageView);

        mTitleButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Visible goes to GONE with a right arrow, and any other state goes to VISIBLE
                // with a down arrow. An area that starts INVISIBLE is therefore opened on the
                // first click.
                if (mExpandableView.getVisibility() == View.VISIBLE)
                {
                    mExpandableView.setVisibility(View.GONE);

                    Drawable right = getResources().getDrawable(R.drawable.small_arrow_right);
                    mTitleButton.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
                }
                else
                {
                    mExpandableView.setVisibility(View.VISIBLE);

                    Drawable down = getResources().getDrawable(R.drawable.small_arrow_down);
                    mTitleButton.setCompoundDrawablesWithIntrinsicBounds(down, null, null, null);
                }
            }
        });

        // reset product
        setProduct(mProduct);
    }

    public void setProduct(Product product)
    {
        mProduct = product;

        // Does nothing until both a product and the inflated image view are present.
        if (mProduct == null || mImageView == null)
        {
            // nothing
        }
        else
        {
            // The image is requested at the full screen size in pixels instead of a fixed item
            // size.
            int width = DeviceInfoHelper.getScreenWidth(mContext);
            int height = DeviceInfoHelper.getScreenHeight(mContext);

            Bitmap bt = LVMediaHelper.getBitmap(mContext, mProduct.getCare_url(), width, height);

            if (bt != null)
            {
                mImageView.setImageBitmap(bt);
            }
            else
            {
                // A missing care image is only logged. No download is queued, so the image stays
                // blank until setProduct is called again with the file present.
                Log.v("image not found for " + mProduct.getCare_url());
            }
        }
    }

}
